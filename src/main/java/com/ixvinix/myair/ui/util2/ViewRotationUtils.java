/*
 * Maps points and rectangles between a rotated view and unrotated display coordinates, choosing by
 * quarter turn after bringing the angle into the range 0 to 360 degrees.
 */
package com.ixvinix.myair.ui.util2;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

public final class ViewRotationUtils {
    public static final ViewRotationUtils INSTANCE = new ViewRotationUtils();

    private ViewRotationUtils() {
    }

    public final PointF mapPointForRotation(View view, float x, float y) {
        PointF pointf;

        Resources resources = view.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Adding 360 before the remainder brings angles down to -360 into range, so -90 becomes
        // 270; below -360 the result stays negative and the point is returned unchanged.
        float rotation = (view.getRotation() + 360.0f) % 360.0f;
        if (0.0f <= rotation && rotation < 90.0f) {
            pointf = new PointF(x, y);
        } else if (90.0f <= rotation && rotation < 180.0f) {
            // Example: at 90 degrees on a 1080-pixel-wide display, (100, 200) maps to (200, 980).
            pointf = new PointF(y, ((float) displayMetrics.widthPixels) - x);
        } else if (180.0f <= rotation && rotation < 270.0f) {
            pointf = new PointF(((float) displayMetrics.widthPixels) - x, ((float) displayMetrics.heightPixels) - y);
        } else if (270.0f <= rotation && rotation < 360.0f) {
            // At 270 degrees the display height is used instead, since x and y swap roles the
            // other way.
            pointf = new PointF(((float) displayMetrics.heightPixels) - y, x);
        } else {
            pointf = new PointF(x, y);
        }
        return pointf;
    }

    /**
     * Quarter turns swap the horizontal and vertical edges; half turns and no turn return the same
     * RectF instance, not a copy.
     */
    public final RectF rotateRect(float rotation, RectF rectF) {
        RectF rectF2;
        float rotation2 = (rotation + 360.0f) % 360.0f;
        if (0.0f <= rotation2 && rotation2 < 90.0f) {
            rectF2 = rectF;
        } else if (90.0f <= rotation2 && rotation2 < 180.0f) {
            rectF2 = new RectF(rectF.top, rectF.left, rectF.bottom, rectF.right);
        } else if (180.0f <= rotation2 && rotation2 < 270.0f) {
            rectF2 = rectF;
        } else if (270.0f <= rotation2 && rotation2 < 360.0f) {
            rectF2 = new RectF(rectF.top, rectF.left, rectF.bottom, rectF.right);
        } else {
            rectF2 = rectF;
        }
        return rectF2;
    }

    /**
     * The bounds of rectF after the view is turned by rotation degrees, as rotateRect gives them.
     */
    public final RectF getRotatedBounds(float rotation, RectF rectF) {
        return rotateRect(rotation, rectF);
    }
}
