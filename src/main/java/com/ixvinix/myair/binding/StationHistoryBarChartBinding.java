/*
 * Wraps an existing bar chart container view: bind finds the chart view and the mask view beneath
 * it and wraps the mask with ButtonActionBinding.bind. There is no inflate method and the holder
 * keeps no root reference, so the caller keeps the view it passed in.
 */
package com.ixvinix.myair.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.view.StationHistoryBarChartView;

public final class StationHistoryBarChartBinding {
  /**
   * Same object as barChartView, set from one argument.
   */
  public final StationHistoryBarChartView chartView;

  @NonNull
  public final StationHistoryBarChartView barChartView;

  @NonNull
  public final ButtonActionBinding viewChartMask;

  private StationHistoryBarChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull StationHistoryBarChartView barChartView,
      @NonNull ConstraintLayout viewContainerDisableBarChart,
      @NonNull ButtonActionBinding viewChartMask) {
    this.barChartView = barChartView;
    this.viewChartMask = viewChartMask;
    this.chartView = barChartView;
  }

  @NonNull
  public static StationHistoryBarChartBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.barChartView;
      StationHistoryBarChartView barChartView = rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout between the two lookups, so a wrong root type is
      // reported only when the chart view exists.
      ConstraintLayout viewContainerDisableBarChart = (ConstraintLayout) rootView;

      id = R.id.viewChartMask;
      View viewChartMask = rootView.findViewById(id);
      if (viewChartMask == null) {
        break missingId;
      }
      // Any exception from ButtonActionBinding.bind passes straight out of this method.
      ButtonActionBinding binding_viewChartMask = ButtonActionBinding.bind(viewChartMask);

      return new StationHistoryBarChartBinding((ConstraintLayout) rootView, barChartView,
          viewContainerDisableBarChart, binding_viewChartMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
