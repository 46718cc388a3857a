/*
 * Combined chart that routes its viewport center, move and zoom calls through a
 * ChartViewportController, so they become the helper's custom queued jobs instead of the
 * CombinedChart ones. Each override checks its axis argument for null where there is one, then
 * passes every argument through unchanged.
 */
package com.ixvinix.myair.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCombinedChart extends CombinedChart {
    /**
     * Assigned by the field initializer only after the CombinedChart constructor has returned, so
     * helper is null during that constructor.
     */
    private final ChartViewportController helper = new ChartViewportController(this);

   public CustomCombinedChart(Context context,  AttributeSet attrs) {
      // Constructor used by layout inflation; it forwards with a default style of 0.
      this(context, attrs, 0);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public CustomCombinedChart(Context context, AttributeSet attrs,  int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.centerViewTo(xValue, yValue, axis);
   }

   @Override
   public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.centerViewToAnimated(xValue, yValue, axis, duration);
   }

   @Override
   public void centerViewToY(float yValue, YAxis.AxisDependency axis) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.centerViewToY(yValue, axis);
   }

   @Override
   public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.moveViewTo(xValue, yValue, axis);
   }

   @Override
   public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.moveViewToAnimated(xValue, yValue, axis, duration);
   }

   @Override
   public void moveViewToX(float xValue) {
      // No axis parameter here, so it delegates without a null check.
      this.helper.moveViewToX(xValue);
   }

   @Override
   public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.zoom(scaleX, scaleY, x, y, axis);
   }
}
