/*
 * Line chart whose viewport center, move and zoom calls go through a ChartViewportController,
 * which queues its own custom jobs in place of the LineChart ones. Each override that has an axis
 * argument checks it for null, then forwards all arguments unchanged to the helper.
 */
package com.ixvinix.myair.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import kotlin.jvm.internal.Intrinsics;

public final class CustomLineChart extends LineChart {
    /**
     * The field initializer runs after the LineChart constructor returns, so helper stays null for
     * the whole of that constructor.
     */
    private final ChartViewportController helper = new ChartViewportController(this);

   public CustomLineChart(Context context,  AttributeSet attrs) {
      // Constructor used when inflating from layout; it passes a default style of 0.
      this(context, attrs, 0);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public CustomLineChart(Context context, AttributeSet attrs,  int defStyleAttr) {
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
      // Has no axis to check, so it forwards x directly.
      this.helper.moveViewToX(xValue);
   }

   @Override
   public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
      Intrinsics.checkNotNullParameter(axis, "axis");
      this.helper.zoom(scaleX, scaleY, x, y, axis);
   }
}
