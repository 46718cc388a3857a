/*
 * Turns ScaleGestureDetector callbacks into stepped zoom events. The span at gesture start is the
 * baseline, and only when the finger span has moved past the callback's trigger step is a step
 * reported with its direction. The baseline then moves to the current span, so a slow pinch fires
 * one event per step rather than one per frame.
 */
package com.ixvinix.myair.ui.gesture;

import android.view.ScaleGestureDetector;

import java.util.Objects;

public final class PinchZoomListener implements ScaleGestureDetector.OnScaleGestureListener {

    public interface ScaleCallbacks {
        /** 當 span 變化達到觸發門檻時被呼叫 */
        void onScaleStep(ScaleGestureDetector detector, float spanDelta);

        /** 當捏合手勢開始，可在此進行初始化 */
        void onScaleStart();

        /** 當捏合手勢結束，可在此進行收尾 */
        void onScaleStop();

        /**
         * 取得觸發縮放的變化量門檻。
         * 當前後兩次 span 差值的絕對值大於此門檻時，才會執行 onScaleStep 與 onZoomIn/onZoomOut。
         */
        float getTriggerStep();

        void onZoomIn();
        void onZoomOut();
    }

    private final ScaleCallbacks scaleExecutor;
    private float previousSpan;

    public PinchZoomListener(ScaleCallbacks scaleExecutor) {
        this.scaleExecutor = Objects.requireNonNull(scaleExecutor, "scaleExecutor cannot be null");
    }
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Objects.requireNonNull(detector, "detector cannot be null");

        float spanDiff = detector.getCurrentSpan() - previousSpan;
        // Strict test: with previousSpan 100 and step 20, a span of 120 does nothing while 121
        // fires with delta 21 and a zoom-in.
        if (Math.abs(spanDiff) > scaleExecutor.getTriggerStep()) {
            scaleExecutor.onScaleStep(detector, detector.getCurrentSpan() - previousSpan);

            if (spanDiff > 0) {
                scaleExecutor.onZoomIn();   // 放大
            } else if (spanDiff < 0) {
                scaleExecutor.onZoomOut();  // 縮小
            }

            previousSpan = detector.getCurrentSpan();
            return true;
        }
        // Below the step the baseline stays put, so a slow pinch builds up until it crosses; false
        // tells the detector the event was unhandled.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Objects.requireNonNull(detector, "detector cannot be null");

        scaleExecutor.onScaleStart();
        previousSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaleExecutor.onScaleStop();
    }
}
