// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.utils.MPPointF;

/** Drags the chart's touch matrix with the finger, and after a fling keeps moving it with a decaying speed. */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    protected Matrix mMatrix;
    protected Matrix mSavedMatrix = new Matrix();
    protected MPPointF mTouchStartPoint = new MPPointF();
    protected float mDragTriggerDist;
    protected VelocityTracker mVelocityTracker;
    protected long mDecelerationLastTime = 0;
    protected MPPointF mDecelerationCurrentPoint = new MPPointF();
    protected MPPointF mDecelerationVelocity = new MPPointF();

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        this.mMatrix = touchMatrix;
        this.mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        if (!mChart.isDragEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                stopDeceleration();
                mSavedMatrix.set(mMatrix);
                mTouchStartPoint.x = event.getX();
                mTouchStartPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    // Only the horizontal offset is applied; the library drags on both axes as
                    // enabled and also handles pinch zoom, taps and highlighting, which this stub
                    // ignores.
                    performDrag(event.getX() - mTouchStartPoint.x);
                } else if (Math.abs(event.getX() - mTouchStartPoint.x) > mDragTriggerDist) {
                    mTouchMode = DRAG;
                    mLastGesture = ChartGesture.DRAG;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewConfiguration configuration = ViewConfiguration.get(mChart.getContext());
                mVelocityTracker.computeCurrentVelocity(1000, configuration.getScaledMaximumFlingVelocity());
                float velocityX = mVelocityTracker.getXVelocity();
                // No check of the chart's drag-deceleration setting here, unlike the library, so
                // any drag fast enough keeps gliding.
                if (mTouchMode == DRAG && Math.abs(velocityX) > configuration.getScaledMinimumFlingVelocity()) {
                    mDecelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
                    mDecelerationCurrentPoint.x = event.getX();
                    mDecelerationCurrentPoint.y = event.getY();
                    mDecelerationVelocity.x = velocityX;
                    mChart.postInvalidateOnAnimation();
                }
                mTouchMode = NONE;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                endAction(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void performDrag(float dX) {
        mMatrix.set(mSavedMatrix);
        mMatrix.postTranslate(dX, 0f);
        mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
    }

    public void stopDeceleration() {
        mDecelerationVelocity.x = 0f;
        mDecelerationVelocity.y = 0f;
    }

    public void computeScroll() {
        if (mDecelerationVelocity.x == 0f) {
            return;
        }
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // Fixed at 0.9 in this stub; the library uses the chart's drag deceleration friction
        // coefficient, 0.9 by default.
        mDecelerationVelocity.x *= 0.9f;
        float timeInterval = (currentTime - mDecelerationLastTime) / 1000f;
        mDecelerationCurrentPoint.x += mDecelerationVelocity.x * timeInterval;
        performDrag(mDecelerationCurrentPoint.x - mTouchStartPoint.x);
        mDecelerationLastTime = currentTime;
        if (Math.abs(mDecelerationVelocity.x) >= 0.01f) {
            mChart.postInvalidateOnAnimation();
        } else {
            mChart.calculateOffsets();
            mChart.postInvalidate();
            stopDeceleration();
        }
    }
}
