/*
 * Binds the fragment_record layout, whose root must be a SwipeRefreshLayout, to typed fields for
 * its record texts, info icons and combined chart. bind searches a fixed list of ids and throws at
 * the first one not found, naming it. Several looked-up views are checked but not kept: barriers,
 * a guideline, the warning icon, the map container, the scroll view, some texts and a divider. The
 * root is exposed three ways, as rootView through getRoot, as recordRoot and as swipeLayout. The
 * chart is exposed both as layoutCombinedChart and as combinedChart.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.view.CombinedChartView;

public final class RecordBinding {
  /**
   * Assigned from recordRoot, which bind sets to the root itself.
   */
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Same object as layoutCombinedChart.
   */
  public final CombinedChartView combinedChart;

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivMapInfo;

  @NonNull
  public final ImageView ivTrendInfo;

  @NonNull
  public final CombinedChartView layoutCombinedChart;

  /**
   * Not found by id: bind casts the root view into this, so it equals getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout recordRoot;

  @NonNull
  public final TextView tvAverageValue;

  @NonNull
  public final TextView tvDayRecord;

  @NonNull
  public final TextView tvMapRational;

  @NonNull
  public final TextView tvMonthRecord;

  @NonNull
  public final TextView tvTrendDesc;

  @NonNull
  public final TextView tvWeekRecord;

  /**
   * Parameter names do not always match the ids they came from. barrierLifeMapTitle comes from
   * barrierFragmentRecordLifeMapTitle, layoutMap from mapContainer, layoutRecord from scroll_view
   * and view from view_divide_line. Only the image, text, chart and root arguments are stored.
   */
  private RecordBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Barrier barrierLifeMapTitle,
      @NonNull Barrier barrierFragmentRecordTrendLegend, @NonNull Barrier barrierTrend,
      @NonNull Guideline guideline, @NonNull ImageView ivMapInfo, @NonNull ImageView ivTrendInfo,
      @NonNull ImageView ivWarning, @NonNull CombinedChartView layoutCombinedChart,
      @NonNull FrameLayout layoutMap, @NonNull NestedScrollView layoutRecord,
      @NonNull SwipeRefreshLayout recordRoot, @NonNull TextView tvAverageValue,
      @NonNull TextView tvAverageValueTitle, @NonNull TextView tvDayRecord,
      @NonNull TextView tvMapRational, @NonNull TextView tvMapTitle,
      @NonNull TextView tvMonthRecord, @NonNull TextView tvNoValue,
      @NonNull TextView tvNoteTable, @NonNull TextView tvTrendDesc,
      @NonNull TextView tvWeekRecord, @NonNull View view) {
    this.rootView = rootView;
    this.ivMapInfo = ivMapInfo;
    this.ivTrendInfo = ivTrendInfo;
    this.layoutCombinedChart = layoutCombinedChart;
    this.recordRoot = recordRoot;
    this.tvAverageValue = tvAverageValue;
    this.tvDayRecord = tvDayRecord;
    this.tvMapRational = tvMapRational;
    this.tvMonthRecord = tvMonthRecord;
    this.tvTrendDesc = tvTrendDesc;
    this.tvWeekRecord = tvWeekRecord;
    this.swipeLayout = recordRoot;
    this.combinedChart = layoutCombinedChart;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if mapContainer is absent, the break leaves id as R.id.mapContainer, and the
    // cast and every text lookup after it are skipped.
    missingId: {
      id = R.id.barrierFragmentRecordLifeMapTitle;
      Barrier barrierLifeMapTitle = rootView.findViewById(id);
      if (barrierLifeMapTitle == null) {
        break missingId;
      }

      id = R.id.barrierFragmentRecordTrendLegend;
      Barrier barrierFragmentRecordTrendLegend = rootView.findViewById(id);
      if (barrierFragmentRecordTrendLegend == null) {
        break missingId;
      }

      id = R.id.barrier_trend_desc;
      Barrier barrierTrend = rootView.findViewById(id);
      if (barrierTrend == null) {
        break missingId;
      }

      id = R.id.guidelineFragmentRecordTrendBottom;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivMapInfo;
      ImageView ivMapInfo = rootView.findViewById(id);
      if (ivMapInfo == null) {
        break missingId;
      }

      id = R.id.ivTrendInfo;
      ImageView ivTrendInfo = rootView.findViewById(id);
      if (ivTrendInfo == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = rootView.findViewById(id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layoutCombinedChart;
      CombinedChartView layoutCombinedChart = rootView.findViewById(id);
      if (layoutCombinedChart == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout layoutMap = rootView.findViewById(id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView layoutRecord = rootView.findViewById(id);
      if (layoutRecord == null) {
        break missingId;
      }

      // The cast sits after the scroll_view lookup, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException there, not the missing-view error.
      SwipeRefreshLayout recordRoot = (SwipeRefreshLayout) rootView;

      id = R.id.tvAverageValue;
      TextView tvAverageValue = rootView.findViewById(id);
      if (tvAverageValue == null) {
        break missingId;
      }

      id = R.id.tvAverageValueTitle;
      TextView tvAverageValueTitle = rootView.findViewById(id);
      if (tvAverageValueTitle == null) {
        break missingId;
      }

      id = R.id.tvDayRecord;
      TextView tvDayRecord = rootView.findViewById(id);
      if (tvDayRecord == null) {
        break missingId;
      }

      id = R.id.tvMapRational;
      TextView tvMapRational = rootView.findViewById(id);
      if (tvMapRational == null) {
        break missingId;
      }

      id = R.id.tvMapTitle;
      TextView tvMapTitle = rootView.findViewById(id);
      if (tvMapTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthRecord;
      TextView tvMonthRecord = rootView.findViewById(id);
      if (tvMonthRecord == null) {
        break missingId;
      }

      id = R.id.tvNoValue;
      TextView tvNoValue = rootView.findViewById(id);
      if (tvNoValue == null) {
        break missingId;
      }

      id = R.id.tvNoteTable;
      TextView tvNoteTable = rootView.findViewById(id);
      if (tvNoteTable == null) {
        break missingId;
      }

      id = R.id.tvTrendDesc;
      TextView tvTrendDesc = rootView.findViewById(id);
      if (tvTrendDesc == null) {
        break missingId;
      }

      id = R.id.tvWeekRecord;
      TextView tvWeekRecord = rootView.findViewById(id);
      if (tvWeekRecord == null) {
        break missingId;
      }

      // The last required view; it is passed to the constructor's view parameter, which does not
      // store it.
      id = R.id.view_divide_line;
      View viewDivideLine = rootView.findViewById(id);
      if (viewDivideLine == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as recordRoot.
      return new RecordBinding((SwipeRefreshLayout) rootView, barrierLifeMapTitle,
          barrierFragmentRecordTrendLegend, barrierTrend, guideline, ivMapInfo, ivTrendInfo,
          ivWarning, layoutCombinedChart, layoutMap, layoutRecord, recordRoot, tvAverageValue,
          tvAverageValueTitle, tvDayRecord, tvMapRational, tvMapTitle, tvMonthRecord, tvNoValue,
          tvNoteTable, tvTrendDesc, tvWeekRecord, viewDivideLine);
    }
    // Reached only through a break; the message carries the resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // fragment_record is inflated detached and added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
