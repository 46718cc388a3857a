// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Draws the text at (x, y), shifted by the anchor fractions of its width and height. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        // angleDegrees is ignored; the library rotates by it.
        float width = paint.measureText(text);
        float height = paint.getTextSize();
        c.drawText(text, x - width * anchor.x, y + height * (1f - anchor.y), paint);
    }
}
