package com.ixvinix.myair.chart.callback;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

/**
 * Chart touch listener that tells its Refreshable when the chart has come to rest: when a touch
 * ends without a fling, or when the fling's deceleration has run out.
 */
public final class DecelerationTouchListener extends BarLineChartTouchListener {

    private Refreshable refreshable;

    public DecelerationTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }

    public final void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // super runs first so the fling velocity it sets on ACTION_UP is visible to the check
        // below.
        boolean handled = super.onTouch(v, event);
        int action = event.getActionMasked();
        // No velocity left after the finger lifts means no fling follows, so the chart is at rest.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isDecelerating()) {
            refresh();
        }
        return handled;
    }

    @Override
    public void computeScroll() {
        // Read before super, so refresh fires only on the call where the velocity drops to zero,
        // not on every frame.
        boolean wasDecelerating = isDecelerating();
        super.computeScroll();
        if (wasDecelerating && !isDecelerating()) {
            refresh();
        }
    }

    private boolean isDecelerating() {
        // Zero on both axes means no fling is running.
        return mDecelerationVelocity.x != 0f || mDecelerationVelocity.y != 0f;
    }

    private void refresh() {
        // Nothing is notified until setRefreshable has been called.
        if (refreshable != null) {
            refreshable.refresh();
        }
    }
}
