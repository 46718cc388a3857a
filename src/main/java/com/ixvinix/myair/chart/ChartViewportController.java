/*
 * Each method turns a requested target into the value for the top-left corner of the visible
 * window, gets a job from the matching factory and queues it with addViewportJob, so the chart
 * applies it later rather than during the call. The visible span on an axis is the full axis range
 * divided by the current scale, and half of that span shifts a target from the corner to the
 * center. The animated variants also read the value currently under the content's top-left corner
 * as the animation start, then give that point back to its pool.
 */
package com.ixvinix.myair.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixvinix.myair.chart.extensions.AxisRangeKt;
import com.ixvinix.myair.chart.job.CustomAnimatedMoveViewJob;
import com.ixvinix.myair.chart.job.CustomMoveViewJob;
import com.ixvinix.myair.chart.job.CustomZoomJob;

import kotlin.jvm.internal.Intrinsics;

// Moves and zooms a chart's viewport by posting custom viewport jobs to it.
public final class ChartViewportController {
    /**
     * The one chart whose viewport handler, x axis and per-axis transformers every job uses.
     */
    private final BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart;

    public ChartViewportController(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {
        Intrinsics.checkNotNullParameter(chart, "chart");
        this.chart = chart;
    }

    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        Intrinsics.checkNotNullParameter(axis, "axis");
        // Visible y span: for example, a y range of 40 at scaleY 2 shows 20 units.
        float yAxisRange = AxisRangeKt.getAxisRange(this.chart, axis);
        ViewPortHandler viewPortHandler = this.chart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "chart.viewPortHandler");
        float yInView = yAxisRange / viewPortHandler.getScaleY();
        float xAxisRange = this.chart.getXAxis().mAxisRange;
        viewPortHandler = this.chart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "chart.viewPortHandler");
        float xInView = xAxisRange / viewPortHandler.getScaleX();
        // The job takes the window's top-left corner, so x moves left and y moves up by half the
        // visible span. For example, an x range of 100 at scaleX 2 shows 50 units, so centering on
        // x 60 puts the left edge at 35.
        CustomMoveViewJob job = CustomMoveViewJob.Factory.obtain(this.chart.getViewPortHandler(), xValue - xInView / (float)2, yValue + yInView / (float)2, this.chart.getTransformer(axis), this.chart);
        // When the factory returns null, nothing is queued and the call has no effect.
        if (job != null) {
            this.chart.addViewportJob(job);
        }
    }

    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        Intrinsics.checkNotNullParameter(axis, "axis");
        // Start point of the animation, read before the job is queued, so it reflects the view at
        // the moment of the call.
        MPPointD origin = this.chart.getValuesByTouchPoint(this.chart.getViewPortHandler().contentLeft(), this.chart.getViewPortHandler().contentTop(), axis);
        float yAxisRange = AxisRangeKt.getAxisRange(this.chart, axis);
        ViewPortHandler viewPortHandler = this.chart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "chart.viewPortHandler");
        float yInView = yAxisRange / viewPortHandler.getScaleY();
        float xAxisRange = this.chart.getXAxis().mAxisRange;
        viewPortHandler = this.chart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "chart.viewPortHandler");
        float xInView = xAxisRange / viewPortHandler.getScaleX();
        CustomAnimatedMoveViewJob job = CustomAnimatedMoveViewJob.Factory.obtain(this.chart.getViewPortHandler(), xValue - xInView / (float)2, yValue + yInView / (float)2, this.chart.getTransformer(axis), this.chart, (float)origin.x, (float)origin.y, duration);
        if (job != null) {
            this.chart.addViewportJob(job);
        }

        // Returned to the pool only after its x and y were copied into the job as floats; origin
        // must not be read after this.
        MPPointD.recycleInstance(origin);
    }

    public void centerViewToY(float yValue, YAxis.AxisDependency axis) {
        Intrinsics.checkNotNullParameter(axis, "axis");
        float yAxisRange = AxisRangeKt.getAxisRange(this.chart, axis);
        ViewPortHandler viewPortHandler = this.chart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "chart.viewPortHandler");
        float yInView = yAxisRange / viewPortHandler.getScaleY();
        // Only y is centered; x is passed as 0 rather than taken from the current view.
        CustomMoveViewJob job = CustomMoveViewJob.Factory.obtain(this.chart.getViewPortHandler(), 0.0F, yValue + yInView / (float)2, this.chart.getTransformer(axis), this.chart);
        if (job != null) {
            this.chart.addViewportJob(job);
        }
    }

    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        Intrinsics.checkNotNullParameter(axis, "axis");
        float yAxisRange = AxisRangeKt.getAxisRange(this.chart, axis);
        ViewPortHandler viewPortHandler = this.chart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "chart.viewPortHandler");
        float yInView = yAxisRange / viewPortHandler.getScaleY();
        // x is used as given for the left edge, while y is shifted so that it lands at the
        // vertical center.
        CustomMoveViewJob job = CustomMoveViewJob.Factory.obtain(this.chart.getViewPortHandler(), xValue, yValue + yInView / (float)2, this.chart.getTransformer(axis), this.chart);
        if (job != null) {
            this.chart.addViewportJob(job);
        }
    }

    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        Intrinsics.checkNotNullParameter(axis, "axis");
        MPPointD origin = this.chart.getValuesByTouchPoint(this.chart.getViewPortHandler().contentLeft(), this.chart.getViewPortHandler().contentTop(), axis);
        float yAxisRange = AxisRangeKt.getAxisRange(this.chart, axis);
        ViewPortHandler viewPortHandler = this.chart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "chart.viewPortHandler");
        float yInView = yAxisRange / viewPortHandler.getScaleY();
        // Same target as moveViewTo, reached by animating from origin over duration.
        CustomAnimatedMoveViewJob job = CustomAnimatedMoveViewJob.Factory.obtain(this.chart.getViewPortHandler(), xValue, yValue + yInView / (float)2, this.chart.getTransformer(axis), this.chart, (float)origin.x, (float)origin.y, duration);
        if (job != null) {
            this.chart.addViewportJob(job);
        }

        MPPointD.recycleInstance(origin);
    }

    public void moveViewToX(float xValue) {
        // Always uses the LEFT axis transformer and a y of 0, so only x carries meaning.
        CustomMoveViewJob job = CustomMoveViewJob.Factory.obtain(this.chart.getViewPortHandler(), xValue, 0.0F, this.chart.getTransformer(YAxis.AxisDependency.LEFT), this.chart);
        if (job != null) {
            this.chart.addViewportJob(job);
        }
    }

    public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
        Intrinsics.checkNotNullParameter(axis, "axis");
        // The scale factors and the point (x, y) go to the job unchanged; the axis is passed both
        // for its transformer and to the job itself.
        CustomZoomJob job = CustomZoomJob.Factory.obtain(this.chart.getViewPortHandler(), scaleX, scaleY, x, y, this.chart.getTransformer(axis), axis, this.chart);
        if (job != null) {
            this.chart.addViewportJob(job);
        }
    }
}
