/*
 * Binds the view_combined_chart layout to its chart, the label and value texts for average,
 * maximum and minimum, and a highlight view. inflate creates the hierarchy and hands its root to
 * bind, which checks twelve ids in order and either constructs the binding or throws, naming the
 * first missing one. The barrier and the three LinearLayout rows are required but not stored, so
 * callers change row text through the label and value fields.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.CustomCombinedChart;

public final class CombinedChartViewBinding {
  @NonNull
  public final CustomCombinedChart combinedChart;

  @NonNull
  public final TextView avgLabel;

  @NonNull
  public final TextView avgValue;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final View highlightView;

  /**
   * Only the chart, the six texts and the highlight view are kept. The root, the barrier and the
   * row containers are not stored beyond this call.
   */
  private CombinedChartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCombinedChartMarker, @NonNull CustomCombinedChart combinedChart,
      @NonNull LinearLayout llCombinedChartAvg, @NonNull LinearLayout llCombinedChartMax,
      @NonNull LinearLayout llCombinedChartMin, @NonNull TextView tvCombinedChartAvgLabel,
      @NonNull TextView tvCombinedChartAvgValue, @NonNull TextView tvCombinedChartMaxLabel,
      @NonNull TextView tvCombinedChartMaxValue, @NonNull TextView tvCombinedChartMinLabel,
      @NonNull TextView tvCombinedChartMinValue, @NonNull View viewCombinedChartHighlight) {
    // The fields drop the tvCombinedChart prefix; for example, tvCombinedChartMaxValue is stored
    // as maxValue.
    this.combinedChart = combinedChart;
    this.avgLabel = tvCombinedChartAvgLabel;
    this.avgValue = tvCombinedChartAvgValue;
    this.maxLabel = tvCombinedChartMaxLabel;
    this.maxValue = tvCombinedChartMaxValue;
    this.minLabel = tvCombinedChartMinLabel;
    this.minValue = tvCombinedChartMinValue;
    this.highlightView = viewCombinedChartHighlight;
  }

  @NonNull
  public static CombinedChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root, which bind casts. A true
    // flag attaches the view here and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_combined_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinedChartViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the failing id, skipping
    // construction. Only the first missing view is reported, so fixing it can expose the next one.
    missingId: {
      id = R.id.barrierCombinedChartMarker;
      Barrier barrierCombinedChartMarker = rootView.findViewById(id);
      if (barrierCombinedChartMarker == null) {
        break missingId;
      }

      id = R.id.combined_chart;
      CustomCombinedChart combinedChart = rootView.findViewById(id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.llCombinedChartAvg;
      LinearLayout llCombinedChartAvg = rootView.findViewById(id);
      if (llCombinedChartAvg == null) {
        break missingId;
      }

      id = R.id.llCombinedChartMax;
      LinearLayout llCombinedChartMax = rootView.findViewById(id);
      if (llCombinedChartMax == null) {
        break missingId;
      }

      id = R.id.llCombinedChartMin;
      LinearLayout llCombinedChartMin = rootView.findViewById(id);
      if (llCombinedChartMin == null) {
        break missingId;
      }

      id = R.id.tvCombinedChartAvgLabel;
      TextView tvCombinedChartAvgLabel = rootView.findViewById(id);
      if (tvCombinedChartAvgLabel == null) {
        break missingId;
      }

      id = R.id.tvCombinedChartAvgValue;
      TextView tvCombinedChartAvgValue = rootView.findViewById(id);
      if (tvCombinedChartAvgValue == null) {
        break missingId;
      }

      id = R.id.tvCombinedChartMaxLabel;
      TextView tvCombinedChartMaxLabel = rootView.findViewById(id);
      if (tvCombinedChartMaxLabel == null) {
        break missingId;
      }

      id = R.id.tvCombinedChartMaxValue;
      TextView tvCombinedChartMaxValue = rootView.findViewById(id);
      if (tvCombinedChartMaxValue == null) {
        break missingId;
      }

      id = R.id.tvCombinedChartMinLabel;
      TextView tvCombinedChartMinLabel = rootView.findViewById(id);
      if (tvCombinedChartMinLabel == null) {
        break missingId;
      }

      id = R.id.tvCombinedChartMinValue;
      TextView tvCombinedChartMinValue = rootView.findViewById(id);
      if (tvCombinedChartMinValue == null) {
        break missingId;
      }

      // viewCombinedChartHighlight is looked up as a plain View, so any view type with that id
      // satisfies the check.
      id = R.id.viewCombinedChartHighlight;
      View viewCombinedChartHighlight = rootView.findViewById(id);
      if (viewCombinedChartHighlight == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return views. The root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new CombinedChartViewBinding((ConstraintLayout) rootView,
          barrierCombinedChartMarker, combinedChart, llCombinedChartAvg, llCombinedChartMax,
          llCombinedChartMin, tvCombinedChartAvgLabel, tvCombinedChartAvgValue,
          tvCombinedChartMaxLabel, tvCombinedChartMaxValue, tvCombinedChartMinLabel,
          tvCombinedChartMinValue, viewCombinedChartHighlight);
    }
    // getResourceName converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
