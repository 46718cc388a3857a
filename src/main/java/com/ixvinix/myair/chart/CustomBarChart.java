/*
 * Bar chart that sends each viewport move, center and zoom call to a ChartViewportController, so
 * these calls are queued as the custom jobs that the helper builds instead of the BarChart ones.
 * Each override that takes an axis checks it for null and then delegates with the same arguments.
 */
package com.ixvinix.myair.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;

import kotlin.jvm.internal.Intrinsics;

public final class CustomBarChart extends BarChart {
    /**
     * Built by the field initializer, which runs after the BarChart constructor returns, so helper
     * is still null while that constructor runs.
     */
    private final ChartViewportController helper = new ChartViewportController(this);

   public CustomBarChart(Context context, AttributeSet attrs) {
      // Layout-inflation constructor; delegates with a default style of 0.
      this(context, attrs, 0);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public CustomBarChart(Context context, AttributeSet attrs,  int defStyleAttr) {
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
      // Takes no axis, so there is nothing to check before delegating.
      this.helper.moveViewToX(xValue);
   }

   @Override
   public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.zoom(scaleX, scaleY, x, y, axis);
   }
}
