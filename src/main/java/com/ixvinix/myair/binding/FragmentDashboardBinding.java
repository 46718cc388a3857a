/*
 * Gives typed references to the views of the fragment_dashboard layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands its root to bind. bind looks up each
 * required ID in a fixed order, wraps the included bar-chart layout in its own
 * StationHistoryBarChartBinding, and builds an instance only when every lookup succeeds. Barriers,
 * guidelines, a Space and one TextView must be present but are not kept as fields, so the fields
 * expose only the interactive and content views. The object holds no other state, and callers read
 * its final fields after construction.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvinix.myair.R;
import com.ixvinix.myair.view.HorizontalChipGroup;
import com.ixvinix.myair.view.RoundedTabLayout;
import com.ixvinix.myair.view.SimpleTwoLineText;

public final class FragmentDashboardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalChipGroup chipGroupPolluter;

  @NonNull
  public final ViewPager2 dashboardViewPager;

  /**
   * A nested binding, not a View; the included layout's views are reached through its own fields.
   */
  @NonNull
  public final StationHistoryBarChartBinding historyBarChartView;

  @NonNull
  public final ImageButton ibAddAttention;

  @NonNull
  public final ImageButton ibCamera;

  @NonNull
  public final RecyclerView rlPollutionIngredientView;

  @NonNull
  public final ShimmerFrameLayout shimmerHistoryPolluter;

  @NonNull
  public final ShimmerFrameLayout shimmerPolluter;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RoundedTabLayout tabLayoutTimeType;

  @NonNull
  public final TextView tvHistoryType;

  @NonNull
  public final SimpleTwoLineText viewCurrentLocation;

  @NonNull
  public final SimpleTwoLineText viewLastDetect;

  /**
   * Takes every view bind resolved, in lookup order, but stores only the ones published as fields.
   * The positional order must match the call in bind, since several neighbouring parameters share
   * a type and a swap would still compile.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTopArea, @NonNull HorizontalChipGroup chipGroupPolluter,
      @NonNull ViewPager2 dashboardViewPager, @NonNull Guideline guidelineTextEnd,
      @NonNull Guideline guidelineTextStart, @NonNull Guideline guidelineTop,
      @NonNull StationHistoryBarChartBinding historyBarChartView,
      @NonNull ImageButton ibAddAttention, @NonNull ImageButton ibCamera,
      @NonNull RecyclerView rlPollutionIngredientView,
      @NonNull ShimmerFrameLayout shimmerHistoryPolluter,
      @NonNull ShimmerFrameLayout shimmerPolluter,
      @NonNull Space spaceNegativePollutionMarginTop,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RoundedTabLayout tabLayoutTimeType,
      @NonNull TextView tvHistory, @NonNull TextView tvHistoryType,
      @NonNull SimpleTwoLineText viewCurrentLocation,
      @NonNull SimpleTwoLineText viewLastDetect) {
    this.rootView = rootView;
    this.chipGroupPolluter = chipGroupPolluter;
    this.dashboardViewPager = dashboardViewPager;
    this.historyBarChartView = historyBarChartView;
    this.ibAddAttention = ibAddAttention;
    this.ibCamera = ibCamera;
    this.rlPollutionIngredientView = rlPollutionIngredientView;
    this.shimmerHistoryPolluter = shimmerHistoryPolluter;
    this.shimmerPolluter = shimmerPolluter;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayoutTimeType = tabLayoutTimeType;
    this.tvHistoryType = tvHistoryType;
    this.viewCurrentLocation = viewCurrentLocation;
    this.viewLastDetect = viewLastDetect;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that match it. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still throws on this fresh root if the layout lacks a required ID, so the layout and
    // this binding must be changed together.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it, and
    // only a full run reaches the return inside. For example, if barrierTopArea resolves but
    // chipGroupPolluter does not, the break leaves id set to R.id.chipGroupPolluter and the
    // exception reports that name, while later IDs are never checked.
    missingId: {
      id = R.id.barrierTopArea;
      Barrier barrierTopArea = (Barrier) rootView.findViewById(id);
      if (barrierTopArea == null) {
        break missingId;
      }

      id = R.id.chipGroupPolluter;
      HorizontalChipGroup chipGroupPolluter = (HorizontalChipGroup) rootView.findViewById(id);
      if (chipGroupPolluter == null) {
        break missingId;
      }

      id = R.id.dashboardViewPager;
      ViewPager2 dashboardViewPager = (ViewPager2) rootView.findViewById(id);
      if (dashboardViewPager == null) {
        break missingId;
      }

      id = R.id.guidelineTextEnd;
      Guideline guidelineTextEnd = (Guideline) rootView.findViewById(id);
      if (guidelineTextEnd == null) {
        break missingId;
      }

      id = R.id.guidelineTextStart;
      Guideline guidelineTextStart = (Guideline) rootView.findViewById(id);
      if (guidelineTextStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.historyBarChartView;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // bound as a whole.
      View historyBarChartView = rootView.findViewById(id);
      if (historyBarChartView == null) {
        break missingId;
      }
      // The nested bind runs before ibAddAttention is looked up. Anything it throws surfaces ahead
      // of later missing IDs and does not pass through this method's error path.
      StationHistoryBarChartBinding binding_historyBarChartView = StationHistoryBarChartBinding.bind(historyBarChartView);

      id = R.id.ibAddAttention;
      ImageButton ibAddAttention = (ImageButton) rootView.findViewById(id);
      if (ibAddAttention == null) {
        break missingId;
      }

      id = R.id.ibCamera;
      ImageButton ibCamera = (ImageButton) rootView.findViewById(id);
      if (ibCamera == null) {
        break missingId;
      }

      id = R.id.rlPollutionIngredientView;
      RecyclerView rlPollutionIngredientView = (RecyclerView) rootView.findViewById(id);
      if (rlPollutionIngredientView == null) {
        break missingId;
      }

      id = R.id.shimmerHistoryPolluter;
      ShimmerFrameLayout shimmerHistoryPolluter = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerHistoryPolluter == null) {
        break missingId;
      }

      id = R.id.shimmerPolluter;
      ShimmerFrameLayout shimmerPolluter = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerPolluter == null) {
        break missingId;
      }

      id = R.id.spaceNegativePollutionMarginTop;
      Space spaceNegativePollutionMarginTop = (Space) rootView.findViewById(id);
      if (spaceNegativePollutionMarginTop == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutTimeType;
      RoundedTabLayout tabLayoutTimeType = (RoundedTabLayout) rootView.findViewById(id);
      if (tabLayoutTimeType == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = (TextView) rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHistoryType;
      TextView tvHistoryType = (TextView) rootView.findViewById(id);
      if (tvHistoryType == null) {
        break missingId;
      }

      id = R.id.viewCurrentLocation;
      SimpleTwoLineText viewCurrentLocation = (SimpleTwoLineText) rootView.findViewById(id);
      if (viewCurrentLocation == null) {
        break missingId;
      }

      id = R.id.viewLastDetect;
      SimpleTwoLineText viewLastDetect = (SimpleTwoLineText) rootView.findViewById(id);
      if (viewLastDetect == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException after all lookups pass.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, barrierTopArea,
          chipGroupPolluter, dashboardViewPager, guidelineTextEnd, guidelineTextStart, guidelineTop,
          binding_historyBarChartView, ibAddAttention, ibCamera, rlPollutionIngredientView,
          shimmerHistoryPolluter, shimmerPolluter, spaceNegativePollutionMarginTop,
          swipeRefreshLayout, tabLayoutTimeType, tvHistory, tvHistoryType, viewCurrentLocation,
          viewLastDetect);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    // Failure is reported by throwing rather than by returning null, so callers never receive a
    // partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
