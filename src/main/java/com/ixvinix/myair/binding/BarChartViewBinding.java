/*
 * Binds the view_bar_chart layout to its chart and end icon. inflate creates the hierarchy and
 * passes its root to bind, which requires both ids and throws, naming the first one it cannot
 * find.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.CustomBarChart;

public final class BarChartViewBinding {
  @NonNull
  public final CustomBarChart chart;

  @NonNull
  public final ImageView endIcon;

  /**
   * The root argument is not stored; only chart and endIcon are kept.
   */
  private BarChartViewBinding(@NonNull ConstraintLayout rootView, @NonNull CustomBarChart chart,
      @NonNull ImageView endIcon) {
    this.chart = chart;
    this.endIcon = endIcon;
  }

  @NonNull
  public static BarChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id holding the failing id, so only the first
    // absent view is named.
    missingId: {
      id = R.id.bar_chart;
      CustomBarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivBarChartEnd;
      ImageView endIcon = rootView.findViewById(id);
      if (endIcon == null) {
        break missingId;
      }

      // bind still casts the root to ConstraintLayout, so a root of another type throws
      // ClassCastException.
      return new BarChartViewBinding((ConstraintLayout) rootView, chart, endIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
