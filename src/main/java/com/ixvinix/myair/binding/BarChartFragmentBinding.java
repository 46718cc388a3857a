/*
 * Binds the bar_chart_fragment layout to typed fields, including two nested bindings built from
 * included child views. inflate creates the hierarchy and calls bind, which looks up each id in
 * order and wraps the refresh and mask children in their own binding classes. It then either
 * builds the object or throws for the first missing id. Only the grid, the info icon, the chart
 * view and the refresh binding are kept; the other views are checked for presence only.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.view.BarChartView;

public final class BarChartFragmentBinding {
  /**
   * Alias of refreshLayout: the constructor sets it to the same RefreshViewBinding instance.
   */
  public final RefreshViewBinding layoutRefresh;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView historyInfoIcon;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final RefreshViewBinding refreshLayout;

  private BarChartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFragmentMyRecordHistory, @NonNull GridLayout gridLayout,
      @NonNull ImageView ivHistoryInfo, @NonNull BarChartView barChartView,
      @NonNull RefreshViewBinding refreshLayout, @NonNull TextView tvHistory,
      @NonNull TextView tvHistoryDesc, @NonNull TextView tvHistoryLegend,
      @NonNull ButtonActionBinding fullMask, @NonNull View viewHistoryDivider) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.historyInfoIcon = ivHistoryInfo;
    this.barChartView = barChartView;
    this.refreshLayout = refreshLayout;
    // Reads refreshLayout after it is assigned above. Moving this line earlier would read a blank
    // final field and fail to compile.
    this.layoutRefresh = this.refreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root instead of parent. When the flag
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bar_chart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrierFragmentMyRecordHistory;
      Barrier barrierFragmentMyRecordHistory = rootView.findViewById(id);
      if (barrierFragmentMyRecordHistory == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.ivHistoryInfo;
      ImageView ivHistoryInfo = rootView.findViewById(id);
      if (ivHistoryInfo == null) {
        break missingId;
      }

      id = R.id.layoutBarChart;
      BarChartView barChartView = rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      View layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }
      // The child view found under layoutRefresh is handed to RefreshViewBinding.bind, so the
      // nested binding sees only that subtree. This runs before the later ids are checked, even if
      // one of them then turns out to be missing.
      RefreshViewBinding refreshLayout = RefreshViewBinding.bind(layoutRefresh);

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHistoryDesc;
      TextView tvHistoryDesc = rootView.findViewById(id);
      if (tvHistoryDesc == null) {
        break missingId;
      }

      id = R.id.tvHistoryLegend;
      TextView tvHistoryLegend = rootView.findViewById(id);
      if (tvHistoryLegend == null) {
        break missingId;
      }

      id = R.id.viewBleMask;
      View viewBleMask = rootView.findViewById(id);
      if (viewBleMask == null) {
        break missingId;
      }
      // viewBleMask is wrapped as a ButtonActionBinding and passed to the constructor as fullMask,
      // which does not keep it.
      ButtonActionBinding fullMask = ButtonActionBinding.bind(viewBleMask);

      id = R.id.viewHistoryDivider;
      View viewHistoryDivider = rootView.findViewById(id);
      if (viewHistoryDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new BarChartFragmentBinding((ConstraintLayout) rootView,
          barrierFragmentMyRecordHistory, gridLayout, ivHistoryInfo, barChartView, refreshLayout,
          tvHistory, tvHistoryDesc, tvHistoryLegend, fullMask, viewHistoryDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
