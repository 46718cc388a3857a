/*
 * Resizes a view by dragging one of its four corners, with touches mapped into the view's rotated
 * frame by ViewRotationUtils. On ACTION_DOWN, handleActionDown picks the corner within touchSlop
 * of the touch and stores it in activeScalePoint. On each ACTION_MOVE, computeScaleDelta turns the
 * finger delta into a scale change limited by the callback's min and max relative to its rotated
 * original bounds, and computeScaleCorrection adjusts it. applyScale then changes scaleX and
 * scaleY equally, shifts translation by half the size change with a direction chosen by rotation
 * quadrant, and reports to ScaleCallback.onScaleChanged.
 */
package com.ixvinix.myair.gesture;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvinix.myair.gesture.ScaleRotateTouchListener.ScalePoint.BottomLeft;
import com.ixvinix.myair.gesture.ScaleRotateTouchListener.ScalePoint.BottomRight;
import com.ixvinix.myair.gesture.ScaleRotateTouchListener.ScalePoint.TopLeft;
import com.ixvinix.myair.gesture.ScaleRotateTouchListener.ScalePoint.TopRight;
import com.ixvinix.myair.ui.util.AnimationsKt;
import com.ixvinix.myair.ui.util2.ViewRotationUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scales a view by dragging one of its corners, taking the view's rotation into account
 * and keeping it inside the callback's original bounds.
 */
public final class ScaleRotateTouchListener implements View.OnTouchListener {

    /**
     * Checked in both onTouch and handleScaleTouch; when false, no event is consumed.
     */
    private boolean enabled;

    /**
     * Half-width of the hit band around each edge in the rotated frame. For example, slop 20 with
     * an edge at 100 accepts x from 80 to 120.
     */
    private final float touchSlop;

    private final ScaleCallback scaleCallback;

    /**
     * Rotation-mapped touch point of the previous event, so each move delta is measured in the
     * view's rotated frame.
     */
    private float lastRawX;
    private float lastRawY;
    private long downTime;
    private boolean tapCandidate;

    public ScaleRotateTouchListener(boolean enabled, float touchSlop, @NonNull ScaleCallback onScaleListener) {
        this.enabled = enabled;
        this.touchSlop = touchSlop;
        this.scaleCallback = onScaleListener;
    }

    private boolean handleActionDown(View v, MotionEvent event) {
        // The view's screen location and the touch are both mapped through the view's rotation, so
        // the corners can be tested as an axis-aligned box.
        Point scrLocation = AnimationsKt.getScreenLocation(v);
        PointF viewLP = ViewRotationUtils.INSTANCE.mapPointForRotation(v, (float) scrLocation.x, (float) scrLocation.y);
        PointF touchP = ViewRotationUtils.INSTANCE.mapPointForRotation(v, event.getRawX(), event.getRawY());
        // Right and bottom edges come from the mapped top-left plus the scaled size.
        float viewRP = viewLP.x + v.getMeasuredWidth() * v.getScaleX();
        float viewBP = viewLP.y + v.getMeasuredHeight() * v.getScaleY();

        boolean isTouchLeft = touchP.x - touchSlop <= viewLP.x && touchP.x + touchSlop >= viewLP.x;
        boolean isTouchRight = touchP.x - touchSlop <= viewRP && touchP.x + touchSlop >= viewRP;
        boolean isTouchTop = touchP.y - touchSlop <= viewLP.y && touchP.y + touchSlop >= viewLP.y;
        boolean isTouchBottom = touchP.y - touchSlop <= viewBP && touchP.y + touchSlop >= viewBP;

        lastRawX = touchP.x;
        lastRawY = touchP.y;

        // The order settles ties when a small view puts the touch near several edges: top-left
        // wins, then top-right, bottom-right and bottom-left.
        if (isTouchLeft && isTouchTop) {
            activeScalePoint = TopLeft.INSTANCE;
        } else if (isTouchTop && isTouchRight) {
            activeScalePoint = TopRight.INSTANCE;
        } else if (isTouchRight && isTouchBottom) {
            activeScalePoint = BottomRight.INSTANCE;
        } else if (isTouchBottom && isTouchLeft) {
            activeScalePoint = BottomLeft.INSTANCE;
        } else {
            activeScalePoint = null;
        }

        Log.d(ScaleRotateTouchListener.class.getSimpleName(), "actionDown, scalePoint= " + activeScalePoint);
        // A miss leaves activeScalePoint null, so later moves in this gesture change nothing.
        return activeScalePoint != null;
    }

    private boolean handleMove(View v, MotionEvent event) {
        ScalePoint sp = activeScalePoint;
        if (sp != null) {
            PointF rotationEvent = ViewRotationUtils.INSTANCE.mapPointForRotation(v, event.getRawX(), event.getRawY());
            float rawDX = rotationEvent.x - lastRawX;
            float rawDY = rotationEvent.y - lastRawY;
            // Holds the clamped delta from computeScaleDelta; applyScaleDelta then runs it through
            // computeScaleCorrection before scaling.
            float scaleCorrection = computeScaleDelta(v, sp, rawDX, rawDY);
            applyScaleDelta(v, sp, scaleCorrection);

            // Stored only after scaling, so the next delta is measured from this event.
            lastRawX = rotationEvent.x;
            lastRawY = rotationEvent.y;
            return true;
        }
        return false;
    }

    /**
     * 根據"點到哪個角以及水平移動還是垂直移動"來計算縮放的scale，並限制在最小與最大縮放之間。
     * <p>
     * - 點到左上角向左或向上移動變大，否則變小；
     * - 點到右上角向右或向上變大，否則變小；
     * - 點到左下角向左或向下變大，否則變小；
     * - 點到右下角向右或向下變大，否則變小；
     */
    private float computeScaleDelta(View v, ScalePoint sp, float dx, float dy) {
        // The larger finger movement picks the axis, so dx=12, dy=-5 counts as horizontal. The
        // delta is the movement as a fraction of the unscaled size, so 12 px on a 240 px-wide view
        // gives 0.05.
        boolean horizontalMode = Math.abs(dx) >= Math.abs(dy);
        float scaleDelta = dx / v.getMeasuredWidth();
        float scaleDeltaV = dy / v.getMeasuredHeight();

        if (Intrinsics.areEqual(sp, BottomRight.INSTANCE)) {
            scaleDelta = horizontalMode ? scaleDelta : scaleDeltaV;
        } else if (Intrinsics.areEqual(sp, BottomLeft.INSTANCE)) {
            scaleDelta = horizontalMode ? -scaleDelta : scaleDeltaV;
        } else if (Intrinsics.areEqual(sp, TopLeft.INSTANCE)) {
            scaleDelta = horizontalMode ? -scaleDelta : -scaleDeltaV;
        } else if (Intrinsics.areEqual(sp, TopRight.INSTANCE)) {
            scaleDelta = horizontalMode ? scaleDelta : -scaleDeltaV;
        }

        float rotationDegrees = v.getRotation();
        RectF originalBound = scaleCallback.getOriginalBounds();
        // Scale limits come from how many times the unscaled view fits into the rotated original
        // bounds on the tighter axis. Example: bounds 600x400 and a 200x100 view give rw 3 and rh
        // 4. With target scales 0.5 and 1, the allowed range is 1.5 to 3.
        RectF rotatedOriginalBound = ViewRotationUtils.INSTANCE.rotateRect(rotationDegrees, originalBound);

        float ow = rotatedOriginalBound.width();
        float oh = rotatedOriginalBound.height();
        float vw = v.getMeasuredWidth();
        float vh = v.getMeasuredHeight();

        float rw = ow / vw;
        float rh = oh / vh;

        float maxScale = Math.min(rw, rh) * scaleCallback.getTargetMaxScale();
        float minScale = Math.min(rw, rh) * scaleCallback.getTargetMinScale();

        float scale = v.getScaleX();
        // Returns a change, not a scale: scaleX 2.8 with delta 0.5 and max 3 returns 0.2. Only
        // scaleX is read, and applyScale adds the same delta to both axes.
        return Math.min(Math.max(scale + scaleDelta, minScale), maxScale) - scale;
    }

    /**
     * 縮放補差：對scaleDelta的修正。若縮放後被拖動的角所在的邊超出邊界，
     * 改以該邊到邊界的距離算出縮放量；否則原樣返回scaleDelta。
     */
    private float computeScaleCorrection(View v, ScalePoint sp, float scaleDelta) {
        // Predicts the box after the change by growing the current scaled size by (1 + scaleDelta)
        // and spreading half the growth to each side. For example, w=200 and delta 0.1 give
        // targetW 220 and targetWAdj 10.
        Point scrLocation = AnimationsKt.getScreenLocation(v);
        PointF viewLP = ViewRotationUtils.INSTANCE.mapPointForRotation(v, scrLocation.x, scrLocation.y);

        float rotationDegrees = v.getRotation();
        RectF originalBound = scaleCallback.getOriginalBounds();
        RectF rotatedOriginalBound = ViewRotationUtils.INSTANCE.rotateRect(rotationDegrees, originalBound);


        float scale = 1 + scaleDelta;
        float w = v.getMeasuredWidth() * v.getScaleX();
        float h = v.getMeasuredHeight() * v.getScaleY();

        float targetW = w * scale;
        float targetH = h * scale;
        float targetWAdj = (targetW - w) / 2;
        float targetHAdj = (targetH - h) / 2;

        float vlp = viewLP.x;
        boolean isLeftOverflow = vlp - targetWAdj < rotatedOriginalBound.left;
        boolean isTopOverflow = viewLP.y - targetHAdj < rotatedOriginalBound.top;
        boolean isRightOverflow = vlp + targetWAdj + targetW > rotatedOriginalBound.right;
        boolean isBottomOverflow = viewLP.y + targetHAdj + targetH > rotatedOriginalBound.bottom;

        float sdx;
        float sdy;
        // Only the dragged corner's two edges are checked, the horizontal one first. When neither
        // overflows, the input delta is returned unchanged.
        if (Intrinsics.areEqual(sp, BottomRight.INSTANCE)) {
            if (isRightOverflow) {
                // On overflow the delta is rebuilt as the distance from the mapped left to the
                // bound, divided by the unscaled width. For example, right bound 500, mapped left
                // 100, width 200 and scaleX 1.8 give 2.0, which ends as a change of 0.2.
                sdx = rotatedOriginalBound.right - viewLP.x;
                scaleDelta = sdx / v.getMeasuredWidth();
            } else if (isBottomOverflow) {
                sdy = rotatedOriginalBound.bottom - viewLP.y;
                scaleDelta = sdy / v.getMeasuredHeight();
            } else {
                return scaleDelta;
            }
        } else if (Intrinsics.areEqual(sp, BottomLeft.INSTANCE)) {
            if (isLeftOverflow) {
                // For left and top overflow, the distance runs from the bound to the view's
                // current far edge, which is the mapped position plus the scaled size.
                sdx = viewLP.x + w - rotatedOriginalBound.left;
                scaleDelta = sdx / v.getMeasuredWidth();
            } else if (isBottomOverflow) {
                sdy = rotatedOriginalBound.bottom - viewLP.y;
                scaleDelta = sdy / v.getMeasuredHeight();
            } else {
                return scaleDelta;
            }
        } else if (Intrinsics.areEqual(sp, TopLeft.INSTANCE)) {
            if (isLeftOverflow) {
                sdx = viewLP.x + w - rotatedOriginalBound.left;
                scaleDelta = sdx / v.getMeasuredWidth();
            } else if (isTopOverflow) {
                sdy = viewLP.y + h - rotatedOriginalBound.top;
                scaleDelta = sdy / v.getMeasuredHeight();
            } else {
                return scaleDelta;
            }
        } else if (Intrinsics.areEqual(sp, TopRight.INSTANCE)) {
            if (isRightOverflow) {
                sdx = rotatedOriginalBound.right - viewLP.x;
                scaleDelta = sdx / v.getMeasuredWidth();
            } else if (isTopOverflow) {
                sdy = viewLP.y + h - rotatedOriginalBound.top;
                scaleDelta = sdy / v.getMeasuredHeight();
            } else {
                return scaleDelta;
            }
        }
        // Turns the absolute scale built in an overflow branch into a change from the current
        // scaleX.
        scaleDelta -= v.getScaleX();

        return scaleDelta;
    }

    /**
     * Corner chosen on ACTION_DOWN and kept for the rest of the gesture; it is null when the down
     * missed every corner.
     */
    private ScalePoint activeScalePoint;

    private boolean handleScaleTouch(View v, MotionEvent event) {
        if (enabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tapCandidate = false;
                    // Down resets the tap flag and starts the tap timer before corner detection.
                    downTime = System.currentTimeMillis();
                    return handleActionDown(v, event);
                case MotionEvent.ACTION_MOVE:
                    return handleMove(v, event);
                case MotionEvent.ACTION_UP:
                    if (tapCandidate && System.currentTimeMillis() - downTime < 200) {
                        v.performClick();
                    }
                    break;
            }
            tapCandidate = false;
        }
        return false;
    }

    /**
     * Each scaleShift helper adds the same delta to both scale axes and moves translation by (qw,
     * qh). Left subtracts from x, Right adds to x, Up subtracts from y and Down adds to y.
     */
    private void scaleShiftLeftDown(View v, float scale, float qw, float qh) {
        v.setScaleX(v.getScaleX() + scale);
        v.setScaleY(v.getScaleY() + scale);
        v.setTranslationX(v.getTranslationX() - qw);
        v.setTranslationY(v.getTranslationY() + qh);
    }

    private void scaleShiftRightDown(View v, float scale, float qw, float qh) {
        v.setScaleX(v.getScaleX() + scale);
        v.setScaleY(v.getScaleY() + scale);
        v.setTranslationX(v.getTranslationX() + qw);
        v.setTranslationY(v.getTranslationY() + qh);
    }

    private void scaleShiftLeftUp(View v, float scale, float qw, float qh) {
        v.setScaleX(v.getScaleX() + scale);
        v.setScaleY(v.getScaleY() + scale);
        v.setTranslationX(v.getTranslationX() - qw);
        v.setTranslationY(v.getTranslationY() - qh);
    }

    private void scaleShiftRightUp(View v, float scale, float qw, float qh) {
        v.setScaleX(v.getScaleX() + scale);
        v.setScaleY(v.getScaleY() + scale);
        v.setTranslationX(v.getTranslationX() + qw);
        v.setTranslationY(v.getTranslationY() - qh);
    }

    public final void applyScaleDelta(@NonNull View v, @NonNull ScalePoint sp, float scaleDelta) {
        // The bound-corrected delta replaces the input, so callers of this public method get the
        // same overflow handling as a drag.
        scaleDelta = computeScaleCorrection(v, sp, scaleDelta);

        applyScale(v, sp, scaleDelta);
    }

    public final void rescaleToBounds(@NonNull View v, @NonNull ScalePoint sp) {
        // With zero movement, computeScaleDelta returns only the clamp adjustment; for example,
        // scale 3.4 with max 3 gives -0.4. This path skips computeScaleCorrection.
        float scaleDelta = computeScaleDelta(v, sp, 0, 0);

        applyScale(v, sp, scaleDelta);
    }

    public final void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public final void applyScale(@NonNull View v, @NonNull ScalePoint sp, float scaleDelta) {
        // Half the unscaled size times the delta, so width 200 and delta 0.1 give qw 10.
        float qw = v.getMeasuredWidth() * scaleDelta / 2;
        float qh = v.getMeasuredHeight() * scaleDelta / 2;
        // Below -360 the value stays negative and no branch matches, so the view is not scaled but
        // the callback is still notified.
        float degrees = (v.getRotation() + 360) % 360;

        if (Intrinsics.areEqual(sp, BottomLeft.INSTANCE)) {
            // Each quarter turn moves a corner to the next helper. At 90-180 and 270-360, qh and
            // qw are passed swapped, matching width and height lying along the other screen axis.
            if (degrees >= 0 && degrees < 90) {
                scaleShiftLeftDown(v, scaleDelta, qw, qh);
            } else if (degrees >= 90 && degrees < 180) {
                scaleShiftLeftUp(v, scaleDelta, qh, qw);
            } else if (degrees >= 180 && degrees < 270) {
                scaleShiftRightUp(v, scaleDelta, qw, qh);
            } else if (degrees >= 270 && degrees < 360) {
                scaleShiftRightDown(v, scaleDelta, qh, qw);
            }
        } else if (Intrinsics.areEqual(sp, BottomRight.INSTANCE)) {
            if (degrees >= 0 && degrees < 90) {
                scaleShiftRightDown(v, scaleDelta, qw, qh);
            } else if (degrees >= 90 && degrees < 180) {
                scaleShiftLeftDown(v, scaleDelta, qh, qw);
            } else if (degrees >= 180 && degrees < 270) {
                scaleShiftLeftUp(v, scaleDelta, qw, qh);
            } else if (degrees >= 270 && degrees < 360) {
                scaleShiftRightUp(v, scaleDelta, qh, qw);
            }
        } else if (Intrinsics.areEqual(sp, TopLeft.INSTANCE)) {
            if (degrees >= 0 && degrees < 90) {
                scaleShiftLeftUp(v, scaleDelta, qw, qh);
            } else if (degrees >= 90 && degrees < 180) {
                scaleShiftRightUp(v, scaleDelta, qh, qw);
            } else if (degrees >= 180 && degrees < 270) {
                scaleShiftRightDown(v, scaleDelta, qw, qh);
            } else if (degrees >= 270 && degrees < 360) {
                scaleShiftLeftDown(v, scaleDelta, qh, qw);
            }
        } else if (Intrinsics.areEqual(sp, TopRight.INSTANCE)) {
            if (degrees >= 0 && degrees < 90) {
                scaleShiftRightUp(v, scaleDelta, qw, qh);
            } else if (degrees >= 90 && degrees < 180) {
                scaleShiftRightDown(v, scaleDelta, qh, qw);
            } else if (degrees >= 180 && degrees < 270) {
                scaleShiftLeftDown(v, scaleDelta, qw, qh);
            } else if (degrees >= 270 && degrees < 360) {
                scaleShiftLeftUp(v, scaleDelta, qh, qw);
            }
        }

        // Reports the same delta that was just added to the view's scale.
        scaleCallback.onScaleChanged(sp, scaleDelta);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return enabled ? handleScaleTouch(v, event) : false;
    }

    /**
     * Supplies the scaling limits and reference rectangle. The target max and min are multiples of
     * how well the unscaled view fits the rotated original bounds, and onScaleChanged receives
     * each applied delta.
     */
    public interface ScaleCallback {

        float getTargetMaxScale();

        float getTargetMinScale();

        @NonNull
        RectF getOriginalBounds();

        void onScaleChanged(@NonNull ScalePoint point, float scaleDelta);
    }

    /**
     * Four singleton corners behind a private constructor; the code compares them with
     * Intrinsics.areEqual against each INSTANCE.
     */
    public static abstract class ScalePoint {
        private ScalePoint() {
        }

        public static final class TopLeft extends ScalePoint {
            public static final TopLeft INSTANCE = new TopLeft();

            private TopLeft() {
                super();
            }
        }

        public static final class TopRight extends ScalePoint {
            public static final TopRight INSTANCE = new TopRight();

            private TopRight() {
                super();
            }
        }

        public static final class BottomRight extends ScalePoint {
            public static final BottomRight INSTANCE = new BottomRight();

            private BottomRight() {
                super();
            }
        }

        public static final class BottomLeft extends ScalePoint {
            public static final BottomLeft INSTANCE = new BottomLeft();

            private BottomLeft() {
                super();
            }
        }
    }
}
