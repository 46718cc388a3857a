/*
 * Inflates the view_station_history_bar_chart layout and exposes its chart and date-time label.
 * bind looks up both children, throws a NullPointerException naming the first missing one, and
 * requires the root to be a ConstraintLayout.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.CustomBarChart;
import com.ixvinix.myair.view.SimpleDrawTextView;

public final class ViewStationHistoryBarChartBinding {
  @NonNull
  public final CustomBarChart barChart;

  @NonNull
  public final SimpleDrawTextView tvDateTime;

  private ViewStationHistoryBarChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBarChart barChart, @NonNull SimpleDrawTextView tvDateTime) {
    this.barChart = barChart;
    this.tvDateTime = tvDateTime;
  }

  @NonNull
  public static ViewStationHistoryBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; only the explicit addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_station_history_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationHistoryBarChartBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.barChart;
      CustomBarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      SimpleDrawTextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      // The root cast runs here, after both lookups, so a missing child is reported before a wrong
      // root type.
      return new ViewStationHistoryBarChartBinding((ConstraintLayout) rootView, barChart,
          tvDateTime);
    }
    // If tvDateTime is missing, id is R.id.tvDateTime and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
