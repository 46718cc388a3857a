/*
 * Moves a view by finger drag and keeps its visible, scaled area inside a bounds rectangle. It
 * also turns a short press into a click. onTouch forwards events to handleTouch only while
 * enabled. ACTION_DOWN records the raw touch point and the time, and each ACTION_MOVE adds the raw
 * finger delta to the view's position and passes the result to moveView. An ACTION_UP within 200
 * ms of the down calls performClick. moveView chooses one of three clamp routines by the view's
 * rotation quadrant, and each one clamps x and y against the stored bounds, or the parent's bounds
 * when none are set.
 */
package com.ixvinix.myair.gesture;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvinix.myair.ui.util.AnimationsKt;

public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Rectangle the view is clamped into. When it is null, every clamp call fetches the parent's
     * bounds from AnimationsKt.getParentViewBounds instead.
     */
    private RectF bounds;
    /**
     * Checked by onTouch; when false, every event returns false and the listener consumes nothing.
     */
    private boolean enabled;

    public DragTouchListener(boolean enabled, RectF bounds) {
        this.enabled = enabled;
        this.bounds = bounds;
    }

    /**
     * Raw screen coordinates of the previous event, so each move applies only the finger travel
     * since then.
     */
    private float lastRawX;
    private float lastRawY;

    /**
     * Wall-clock time of ACTION_DOWN, used to tell a tap from a drag.
     */
    private long downTime;

    private float scaledWidth;
    private float scaledHeight;

    private boolean handleTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on down lets this listener keep receiving the MOVE and UP events of
            // the gesture.
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                scaledWidth = v.getMeasuredWidth() * v.getScaleX();
                scaledHeight = v.getMeasuredHeight() * v.getScaleY();

                float widthDiff = scaledWidth - v.getMeasuredWidth();
                float heightDiff = scaledHeight - v.getMeasuredHeight();

                float pivotXProportion = v.getPivotX() / v.getMeasuredWidth();
                float pivotYProportion = v.getPivotY() / v.getMeasuredHeight();

                float ltAdj = widthDiff * pivotXProportion;
                float topAdj = heightDiff * pivotYProportion;

                downTime = System.currentTimeMillis();

                return true;
            case MotionEvent.ACTION_MOVE:
                // New position is the current position plus the raw finger movement. For example,
                // a view at x=100 with rawX going from 300 to 315 is asked to move to x=115 before
                // clamping.
                float x = v.getX() + event.getRawX() - lastRawX;
                float y = v.getY() + event.getRawY() - lastRawY;

                moveView(v, x, y);

                // Updated after the move so the next delta is measured from this event, not from
                // the down point.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;

            case MotionEvent.ACTION_UP:
                // Taps are judged by time only: a release within 200 ms clicks even if the finger
                // moved.
                if (System.currentTimeMillis() - downTime < 200) {
                    v.performClick();
                }
                break;
        }
        // UP and every other action, including cancel, return false.
        return false;
    }

    /**
     * Used for rotations in [0,90) and [180,270). After scaling about the pivot, the visual left
     * edge is x - ltAdjX, and padding scaled by the same factor may hang outside the bounds.
     * Example: width 100, scaleX 2 and pivotX 50 give scaledWidth 200 and ltAdjX 50, so the visual
     * left edge sits at x - 50.
     */
    private void clampPosition(View v, float x, float y) {
        float scaledWidth = v.getMeasuredWidth() * v.getScaleX();
        float scaledHeight = v.getMeasuredHeight() * v.getScaleY();
        float ltAdjX = (scaledWidth - v.getMeasuredWidth()) * (v.getPivotX() / v.getMeasuredWidth());
        float ltAdjY = (scaledHeight - v.getMeasuredHeight()) * (v.getPivotY() / v.getMeasuredHeight());
        float lpAdj = v.getPaddingLeft() * v.getScaleX();
        float rpAdj = v.getPaddingRight() * v.getScaleX();
        float tpAdj = v.getPaddingTop() * v.getScaleY();
        float bpAdj = v.getPaddingBottom() * v.getScaleY();

        RectF vBound = bounds;
        if (vBound == null) {
            Rect bounds = AnimationsKt.getParentViewBounds(v);
            vBound = new RectF(bounds);
        }

        // The right edge is tested first; if the view is wider than the bounds, only the right
        // clamp applies.
        if (x - rpAdj - ltAdjX + scaledWidth > vBound.right) {
            // Solves the right-edge test as an equality, so the visual right edge minus its right
            // padding lands on bounds.right.
            x = vBound.right + rpAdj + ltAdjX - scaledWidth;
        } else if (x + lpAdj - ltAdjX < vBound.left) {
            x = vBound.left - lpAdj + ltAdjX;
        }
        v.setX(x);

        if (y - bpAdj - ltAdjY + scaledHeight > vBound.bottom) {
            y = vBound.bottom + bpAdj + ltAdjY - scaledHeight;
        } else if (y + tpAdj - ltAdjY < vBound.top) {
            y = vBound.top - tpAdj + ltAdjY;
        }
        v.setY(y);
    }

    /**
     * Used for rotations in [270,360). It predicts the screen position by adding the requested
     * shift (qx, qy) to AnimationsKt.getScreenLocation. Here the x extent uses the scaled height
     * and the y extent the scaled width. Top padding guards the left edge, bottom padding the
     * right, right padding the top and left padding the bottom.
     */
    private void clampPositionAt270(View v, float x, float y) {
        float scaledWidth = v.getMeasuredWidth() * v.getScaleX();
        float scaledHeight = v.getMeasuredHeight() * v.getScaleY();

        float lpAdj = v.getPaddingLeft() * v.getScaleX();
        float rpAdj = v.getPaddingRight() * v.getScaleX();
        float tpAdj = v.getPaddingTop() * v.getScaleY();
        float bpAdj = v.getPaddingBottom() * v.getScaleY();

        RectF vBound = bounds;
        if (vBound == null) {
            Rect bounds = AnimationsKt.getParentViewBounds(v);
            vBound = new RectF(bounds);
        }

        Point scrLocation = AnimationsKt.getScreenLocation(v);
        // Shift this move asks for, relative to the view's current x.
        float qx = x - v.getX(); // 增量
        float qy = y - v.getY();

        if (scrLocation.x + tpAdj + qx < vBound.left) {
            // scrLocation.x - v.getX() is the offset between the view's x and its screen point, so
            // subtracting it turns a target screen coordinate into a value for setX.
            x = vBound.left - tpAdj - (scrLocation.x - v.getX());
        } else if (scrLocation.x - bpAdj + qx + scaledHeight > vBound.right) {
            x = vBound.right + bpAdj - scaledHeight - (scrLocation.x - v.getX());
        }
        v.setX(x);

        if (scrLocation.y + rpAdj + qy - scaledWidth < vBound.top) {
            y = vBound.top - rpAdj + scaledWidth - (scrLocation.y - v.getY());
        } else if (scrLocation.y - lpAdj + qy > vBound.bottom) {
            y = vBound.bottom + lpAdj - (scrLocation.y - v.getY());
        }
        v.setY(y);
    }

    /**
     * Counterpart of clampPositionAt270 for rotations in [90,180). The screen point is compared
     * with the right and top edges directly, scaledHeight is subtracted for the left edge and
     * scaledWidth is added for the bottom. Top padding guards the right edge and left padding the
     * top.
     */
    private void clampPositionAt90(View v, float x, float y) {
        float scaledWidth = v.getMeasuredWidth() * v.getScaleX();
        float scaledHeight = v.getMeasuredHeight() * v.getScaleY();

        float lpAdj = v.getPaddingLeft() * v.getScaleX();
        float rpAdj = v.getPaddingRight() * v.getScaleX();
        float tpAdj = v.getPaddingTop() * v.getScaleY();
        float bpAdj = v.getPaddingBottom() * v.getScaleY();

        RectF vBound = bounds;
        if (vBound == null) {
            Rect bounds = AnimationsKt.getParentViewBounds(v);
            vBound = new RectF(bounds);
        }

        Point scrLocation = AnimationsKt.getScreenLocation(v);
        float qx = x - v.getX(); // 增量
        float qy = y - v.getY();

        if (scrLocation.x - tpAdj + qx > vBound.right) {
            x = vBound.right + tpAdj - (scrLocation.x - v.getX());
        } else if (scrLocation.x + bpAdj + qx - scaledHeight < vBound.left) {
            x = vBound.left - bpAdj + scaledHeight - (scrLocation.x - v.getX());
        }
        v.setX(x);

        if (scrLocation.y - rpAdj + qy + scaledWidth > vBound.bottom) {
            y = vBound.bottom + rpAdj - scaledWidth - (scrLocation.y - v.getY());
        } else if (scrLocation.y + lpAdj + qy < vBound.top) {
            y = vBound.top - lpAdj - (scrLocation.y - v.getY());
        }
        v.setY(y);
    }

    /**
     * Can also be called directly to place a view at x,y with the same clamping a drag gets.
     */
    public final void moveView(@NonNull View view, float x, float y) {
        // Maps the rotation into [0,360) for inputs from -360 upward, so -90 becomes 270. Below
        // -360 the result stays negative, no branch matches and the view is not moved.
        float degrees = (view.getRotation() + 360) % 360;

        // The [180,270) range shares the clamp used for [0,90).
        if ((degrees >= 0 && degrees < 90) || (degrees >= 180 && degrees < 270)) {
            clampPosition(view, x, y);
        } else if (degrees >= 90 && degrees < 180) {
            clampPositionAt90(view, x, y);
        } else if (degrees >= 270 && degrees < 360) {
            clampPositionAt270(view, x, y);
        }
    }

    public final void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Passing null makes each clamp use the parent's bounds.
     */
    public final void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return enabled ? handleTouch(v, event) : false;
    }
}
