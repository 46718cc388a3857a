/*
 * Wraps the record screen's layout, whose root is a SwipeRefreshLayout holding a scroll view,
 * history texts, a bar chart, two PM row items and an included action view. bind checks twelve ids
 * in a fixed order, takes the swipe layout from the root itself, and binds the included view
 * through ButtonActionBinding before it builds the object. inflate creates the tree and delegates
 * to bind. A failed lookup throws rather than leaving a field null.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.view.BarChartView;
import com.ixvinix.myair.view.PmRowItemView;

public final class FragmentMyRecordBinding {
  /**
   * When built by bind this is the same SwipeRefreshLayout object as rootView and
   * swipeRefreshLayout, since bind passes the root in as the swipe layout.
   */
  public final SwipeRefreshLayout swipeLayout;

  private final SwipeRefreshLayout rootView;

  public final GridLayout gridLayout;

  public final ImageView ivHistoryInfo;

  public final BarChartView layoutBarChart;

  public final PmRowItemView pmRowItemViewDetect;

  public final PmRowItemView pmRowItemViewNearBy;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding for the included action view, created from the view found under R.id.viewMask.
   */
  public final ButtonActionBinding viewMask;

  private FragmentMyRecordBinding(SwipeRefreshLayout rootView,
      Barrier barrierFragmentMyRecordHistory, GridLayout gridLayout,
      ImageView ivHistoryInfo, BarChartView layoutBarChart,
      PmRowItemView pmRowItemViewDetect, PmRowItemView pmRowItemViewNearBy,
      NestedScrollView scrollview, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvHistory, TextView tvHistoryDesc,
      TextView tvHistoryLegend, View viewHistoryDivider,
      ButtonActionBinding viewMask) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.ivHistoryInfo = ivHistoryInfo;
    this.layoutBarChart = layoutBarChart;
    this.pmRowItemViewDetect = pmRowItemViewDetect;
    this.pmRowItemViewNearBy = pmRowItemViewNearBy;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewMask = viewMask;
    this.swipeLayout = swipeRefreshLayout;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentMyRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the SwipeRefreshLayout itself and not parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyRecordBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order decides which id the exception reports: with gridLayout and tvHistory both missing,
      // the search stops at gridLayout.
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
      BarChartView layoutBarChart = rootView.findViewById(id);
      if (layoutBarChart == null) {
        break missingId;
      }

      id = R.id.pmRowItemViewDetect;
      PmRowItemView pmRowItemViewDetect = rootView.findViewById(id);
      if (pmRowItemViewDetect == null) {
        break missingId;
      }

      id = R.id.pmRowItemViewNearBy;
      PmRowItemView pmRowItemViewNearBy = rootView.findViewById(id);
      if (pmRowItemViewNearBy == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it gets no id lookup or null check. The cast
      // throws ClassCastException if the root is another type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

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

      id = R.id.viewHistoryDivider;
      View viewHistoryDivider = rootView.findViewById(id);
      if (viewHistoryDivider == null) {
        break missingId;
      }

      id = R.id.viewMask;
      // Looked up as a plain View because it is bound on its own on the next step.
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }
      // Anything ButtonActionBinding.bind throws leaves this method unchanged; it is not turned
      // into the missing-id exception below.
      ButtonActionBinding viewBinding_viewMask = ButtonActionBinding.bind(viewMask);

      return new FragmentMyRecordBinding((SwipeRefreshLayout) rootView,
          barrierFragmentMyRecordHistory, gridLayout, ivHistoryInfo, layoutBarChart,
          pmRowItemViewDetect, pmRowItemViewNearBy, scrollview, swipeRefreshLayout, tvHistory,
          tvHistoryDesc, tvHistoryLegend, viewHistoryDivider, viewBinding_viewMask);
    }
    // Only reached by a break, with id holding the first absent view; the message gives its
    // resource name as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
