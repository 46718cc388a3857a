/*
 * Gives typed references to the views of the fragment_life layout, whose root is itself a
 * SwipeRefreshLayout. inflate creates the tree and passes its root to bind, which checks required
 * IDs in a fixed order and builds an instance only when all of them resolve. The swipe layout is
 * not searched for by ID but is taken from the root, so getRoot, swipeRefreshLayout and
 * swipeLayout all return one object. Containers, guidelines, a barrier, the scroll view and the
 * label texts must exist but are not stored.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.view.LineChartView;
import com.ixvinix.myair.view.PmRowItemView;

public final class FragmentLifeBinding {
  /**
   * Set from the same argument as swipeRefreshLayout in the constructor, so it is another name for
   * the root view.
   */
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivCompareInfo;

  @NonNull
  public final LineChartView layoutLineChart;

  @NonNull
  public final PmRowItemView pmRowItemViewAverage;

  @NonNull
  public final PmRowItemView pmRowItemViewExcessDays;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCompareValue;

  @NonNull
  public final TextView tvSuggestion;

  /**
   * Stores a subset of the resolved views. The argument order follows bind's lookup order and must
   * stay aligned with the call there.
   */
  private FragmentLifeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Barrier barrierFragmentLifeCompare, @NonNull ConstraintLayout clCompare,
      @NonNull ConstraintLayout clSuggestion,
      @NonNull Guideline guidelineFragmentLifeSuggestionEnd,
      @NonNull Guideline guidelineFragmentLifeSuggestionStart, @NonNull ImageView ivCompareInfo,
      @NonNull LineChartView layoutLineChart, @NonNull PmRowItemView pmRowItemViewAverage,
      @NonNull PmRowItemView pmRowItemViewExcessDays, @NonNull NestedScrollView scrollview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCompareLabel,
      @NonNull TextView tvCompareLegend, @NonNull TextView tvCompareValue,
      @NonNull TextView tvSuggestion, @NonNull TextView tvSuggestionLabel) {
    this.rootView = rootView;
    this.ivCompareInfo = ivCompareInfo;
    this.layoutLineChart = layoutLineChart;
    this.pmRowItemViewAverage = pmRowItemViewAverage;
    this.pmRowItemViewExcessDays = pmRowItemViewExcessDays;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCompareValue = tvCompareValue;
    this.tvSuggestion = tvSuggestion;
    this.swipeLayout = swipeRefreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true it must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, break leaves id naming that view and control jumps to the exception
    // after the block. For example, if everything up to clCompare resolves but clSuggestion is
    // absent, the message carries clSuggestion's resource name.
    missingId: {
      id = R.id.barrierFragmentLifeCompare;
      Barrier barrierFragmentLifeCompare = (Barrier) rootView.findViewById(id);
      if (barrierFragmentLifeCompare == null) {
        break missingId;
      }

      id = R.id.clCompare;
      ConstraintLayout clCompare = (ConstraintLayout) rootView.findViewById(id);
      if (clCompare == null) {
        break missingId;
      }

      id = R.id.clSuggestion;
      ConstraintLayout clSuggestion = (ConstraintLayout) rootView.findViewById(id);
      if (clSuggestion == null) {
        break missingId;
      }

      id = R.id.guidelineFragmentLifeSuggestionEnd;
      Guideline guidelineFragmentLifeSuggestionEnd = (Guideline) rootView.findViewById(id);
      if (guidelineFragmentLifeSuggestionEnd == null) {
        break missingId;
      }

      id = R.id.guidelineFragmentLifeSuggestionStart;
      Guideline guidelineFragmentLifeSuggestionStart = (Guideline) rootView.findViewById(id);
      if (guidelineFragmentLifeSuggestionStart == null) {
        break missingId;
      }

      id = R.id.ivCompareInfo;
      ImageView ivCompareInfo = (ImageView) rootView.findViewById(id);
      if (ivCompareInfo == null) {
        break missingId;
      }

      id = R.id.layoutLineChart;
      LineChartView layoutLineChart = (LineChartView) rootView.findViewById(id);
      if (layoutLineChart == null) {
        break missingId;
      }

      id = R.id.pmRowItemViewAverage;
      PmRowItemView pmRowItemViewAverage = (PmRowItemView) rootView.findViewById(id);
      if (pmRowItemViewAverage == null) {
        break missingId;
      }

      id = R.id.pmRowItemViewExcessDays;
      PmRowItemView pmRowItemViewExcessDays = (PmRowItemView) rootView.findViewById(id);
      if (pmRowItemViewExcessDays == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = (NestedScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // Taken from the root instead of through findViewById, so it needs no null check. A root of
      // another type throws ClassCastException here, before the tvCompare lookups run.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvCompareLabel;
      TextView tvCompareLabel = (TextView) rootView.findViewById(id);
      if (tvCompareLabel == null) {
        break missingId;
      }

      id = R.id.tvCompareLegend;
      TextView tvCompareLegend = (TextView) rootView.findViewById(id);
      if (tvCompareLegend == null) {
        break missingId;
      }

      id = R.id.tvCompareValue;
      TextView tvCompareValue = (TextView) rootView.findViewById(id);
      if (tvCompareValue == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = (TextView) rootView.findViewById(id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvSuggestionLabel;
      TextView tvSuggestionLabel = (TextView) rootView.findViewById(id);
      if (tvSuggestionLabel == null) {
        break missingId;
      }

      // The root is passed twice, once here and once as swipeRefreshLayout, so both constructor
      // parameters hold the same view.
      return new FragmentLifeBinding((SwipeRefreshLayout) rootView, barrierFragmentLifeCompare,
          clCompare, clSuggestion, guidelineFragmentLifeSuggestionEnd,
          guidelineFragmentLifeSuggestionStart, ivCompareInfo, layoutLineChart,
          pmRowItemViewAverage, pmRowItemViewExcessDays, scrollview, swipeRefreshLayout,
          tvCompareLabel, tvCompareLegend, tvCompareValue, tvSuggestion, tvSuggestionLabel);
    }
    // Reached only through a break. getResourceName turns the failing numeric ID into a readable
    // name for the NullPointerException message, so no partly bound instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
