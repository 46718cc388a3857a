/*
 * Binds the fragment_real_time_map layout, whose root must be a CoordinatorLayout, to typed fields
 * for its map, chip groups, buttons, info window and chart. Only the three-argument inflate is
 * offered. It inflates without attaching, optionally adds the root to parent, then calls bind.
 * bind looks up every required view by id in a fixed order and throws at the first absent one,
 * naming its resource. viewChartMask is wrapped in a nested ButtonActionBinding during that pass.
 * barrierBottomSheet, tvHistoryType and viewPullUpIndicator must exist for bind to succeed, but
 * they are not kept.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvinix.myair.R;
import com.ixvinix.myair.view.HorizontalChipGroup;
import com.ixvinix.myair.view.RealTimeMapInfoWindowView;
import com.ixvinix.myair.view.RealtimeMapFilterView;
import com.ixvinix.myair.view.StationHistoryBarChartView;

public final class RealTimeMapBinding {
  /**
   * Same object as coordinatorLayout; one is reached through getRoot, the other directly.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StationHistoryBarChartView barChartView;

  /**
   * Not a child lookup: bind fills this by casting the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HorizontalChipGroup chipGroupPolluter;

  @NonNull
  public final ConstraintLayout clInfoWindow;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final ConstraintLayout clPolluterContainer;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final FloatingActionButton fabRealTimeMapFilter;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final FloatingActionButton fabShareInfoWindow;

  /**
   * Typed only as View, so callers see no subclass methods on it.
   */
  @NonNull
  public final View fakeMarker;

  @NonNull
  public final HorizontalChipGroup hsRealTimeMapExtraLayers;

  @NonNull
  public final RealTimeMapInfoWindowView infoWindowView;

  /**
   * Holding the MapView here does not start it; the Maps SDK expects the host to forward lifecycle
   * calls such as onCreate and onResume to it.
   */
  @NonNull
  public final MapView mapViewRealTime;

  @NonNull
  public final LoadingDots pbLoading;

  @NonNull
  public final SearchView svRealTimeMapFragment;

  @NonNull
  public final HorizontalChipGroup topChipGroupAllPolluters;

  @NonNull
  public final TextView tvHistorySite;

  @NonNull
  public final TextView tvNoStationInfo;

  @NonNull
  public final TextView tvZoomLevel;

  /**
   * A nested binding, not a view. It is made by ButtonActionBinding.bind from the view with id
   * viewChartMask.
   */
  @NonNull
  public final ButtonActionBinding viewChartMask;

  @NonNull
  public final RealtimeMapFilterView viewRealTimeMapFilter;

  /**
   * barrierBottomSheet, tvHistoryType and viewPullUpIndicator are taken as arguments but not
   * assigned, so callers cannot reach them through this binding.
   */
  private RealTimeMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StationHistoryBarChartView barChartView, @NonNull Barrier barrierBottomSheet,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull HorizontalChipGroup chipGroupPolluter, @NonNull ConstraintLayout clInfoWindow,
      @NonNull ConstraintLayout clMap, @NonNull ConstraintLayout clPolluterContainer,
      @NonNull FloatingActionButton fabMyLocation,
      @NonNull FloatingActionButton fabRealTimeMapFilter,
      @NonNull FloatingActionButton fabShare, @NonNull FloatingActionButton fabShareInfoWindow,
      @NonNull View fakeMarker, @NonNull HorizontalChipGroup hsRealTimeMapExtraLayers,
      @NonNull RealTimeMapInfoWindowView infoWindowView, @NonNull MapView mapViewRealTime,
      @NonNull LoadingDots pbLoading, @NonNull SearchView svRealTimeMapFragment,
      @NonNull HorizontalChipGroup topChipGroupAllPolluters, @NonNull TextView tvHistorySite,
      @NonNull TextView tvHistoryType, @NonNull TextView tvNoStationInfo,
      @NonNull TextView tvZoomLevel, @NonNull ButtonActionBinding viewChartMask,
      @NonNull View viewPullUpIndicator,
      @NonNull RealtimeMapFilterView viewRealTimeMapFilter) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.coordinatorLayout = coordinatorLayout;
    this.chipGroupPolluter = chipGroupPolluter;
    this.clInfoWindow = clInfoWindow;
    this.clMap = clMap;
    this.clPolluterContainer = clPolluterContainer;
    this.fabMyLocation = fabMyLocation;
    this.fabRealTimeMapFilter = fabRealTimeMapFilter;
    this.fabShare = fabShare;
    this.fabShareInfoWindow = fabShareInfoWindow;
    this.fakeMarker = fakeMarker;
    this.hsRealTimeMapExtraLayers = hsRealTimeMapExtraLayers;
    this.infoWindowView = infoWindowView;
    this.mapViewRealTime = mapViewRealTime;
    this.pbLoading = pbLoading;
    this.svRealTimeMapFragment = svRealTimeMapFragment;
    this.topChipGroupAllPolluters = topChipGroupAllPolluters;
    this.tvHistorySite = tvHistorySite;
    this.tvNoStationInfo = tvNoStationInfo;
    this.tvZoomLevel = tvZoomLevel;
    this.viewChartMask = viewChartMask;
    this.viewRealTimeMapFilter = viewRealTimeMapFilter;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealTimeMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written, and id is set before each search. If, say, clMap is
    // absent, the check breaks with id equal to R.id.clMap, and clPolluterContainer and everything
    // after are never searched.
    missingId: {
      id = R.id.barChartView;
      StationHistoryBarChartView barChartView = rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      // A Barrier is a layout helper, not a drawn widget, but it is still required here.
      id = R.id.barrierBottomSheet;
      Barrier barrierBottomSheet = rootView.findViewById(id);
      if (barrierBottomSheet == null) {
        break missingId;
      }

      // The root cast happens partway through the lookups, so a root of another type throws
      // ClassCastException before chipGroupPolluter is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.chipGroupPolluter;
      HorizontalChipGroup chipGroupPolluter = rootView.findViewById(id);
      if (chipGroupPolluter == null) {
        break missingId;
      }

      id = R.id.clInfoWindow;
      ConstraintLayout clInfoWindow = rootView.findViewById(id);
      if (clInfoWindow == null) {
        break missingId;
      }

      id = R.id.clMap;
      ConstraintLayout clMap = rootView.findViewById(id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.clPolluterContainer;
      ConstraintLayout clPolluterContainer = rootView.findViewById(id);
      if (clPolluterContainer == null) {
        break missingId;
      }

      id = R.id.fabMyLocation;
      FloatingActionButton fabMyLocation = rootView.findViewById(id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.fabRealTimeMapFilter;
      FloatingActionButton fabRealTimeMapFilter = rootView.findViewById(id);
      if (fabRealTimeMapFilter == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = rootView.findViewById(id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.fabShareInfoWindow;
      FloatingActionButton fabShareInfoWindow = rootView.findViewById(id);
      if (fabShareInfoWindow == null) {
        break missingId;
      }

      // Found as a plain View; no narrower type is required for this id.
      id = R.id.fakeMarker;
      View fakeMarker = rootView.findViewById(id);
      if (fakeMarker == null) {
        break missingId;
      }

      id = R.id.hsRealTimeMapExtraLayers;
      HorizontalChipGroup hsRealTimeMapExtraLayers = rootView.findViewById(id);
      if (hsRealTimeMapExtraLayers == null) {
        break missingId;
      }

      id = R.id.infoWindowView;
      RealTimeMapInfoWindowView infoWindowView = rootView.findViewById(id);
      if (infoWindowView == null) {
        break missingId;
      }

      id = R.id.mapViewRealTime;
      MapView mapViewRealTime = rootView.findViewById(id);
      if (mapViewRealTime == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      LoadingDots pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.svRealTimeMapFragment;
      SearchView svRealTimeMapFragment = rootView.findViewById(id);
      if (svRealTimeMapFragment == null) {
        break missingId;
      }

      id = R.id.topChipGroupAllPolluters;
      HorizontalChipGroup topChipGroupAllPolluters = rootView.findViewById(id);
      if (topChipGroupAllPolluters == null) {
        break missingId;
      }

      id = R.id.tvHistorySite;
      TextView tvHistorySite = rootView.findViewById(id);
      if (tvHistorySite == null) {
        break missingId;
      }

      // Checked so that a missing tvHistoryType fails here, even though the constructor discards
      // it.
      id = R.id.tvHistoryType;
      TextView tvHistoryType = rootView.findViewById(id);
      if (tvHistoryType == null) {
        break missingId;
      }

      id = R.id.tvNoStationInfo;
      TextView tvNoStationInfo = rootView.findViewById(id);
      if (tvNoStationInfo == null) {
        break missingId;
      }

      id = R.id.tvZoomLevel;
      TextView tvZoomLevel = rootView.findViewById(id);
      if (tvZoomLevel == null) {
        break missingId;
      }

      id = R.id.viewChartMask;
      View viewChartMask = rootView.findViewById(id);
      if (viewChartMask == null) {
        break missingId;
      }
      // The nested binding is created as soon as viewChartMask is found, so it exists before
      // viewPullUpIndicator and viewRealTimeMapFilter are checked.
      ButtonActionBinding binding_viewChartMask = ButtonActionBinding.bind(viewChartMask);

      id = R.id.viewPullUpIndicator;
      View viewPullUpIndicator = rootView.findViewById(id);
      if (viewPullUpIndicator == null) {
        break missingId;
      }

      id = R.id.viewRealTimeMapFilter;
      RealtimeMapFilterView viewRealTimeMapFilter = rootView.findViewById(id);
      if (viewRealTimeMapFilter == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as coordinatorLayout.
      return new RealTimeMapBinding((CoordinatorLayout) rootView, barChartView, barrierBottomSheet,
          coordinatorLayout, chipGroupPolluter, clInfoWindow, clMap, clPolluterContainer,
          fabMyLocation, fabRealTimeMapFilter, fabShare, fabShareInfoWindow, fakeMarker,
          hsRealTimeMapExtraLayers, infoWindowView, mapViewRealTime, pbLoading, svRealTimeMapFragment,
          topChipGroupAllPolluters, tvHistorySite, tvHistoryType, tvNoStationInfo, tvZoomLevel,
          binding_viewChartMask, viewPullUpIndicator, viewRealTimeMapFilter);
    }
    // Reached only through a break, so id holds the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RealTimeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // fragment_real_time_map is inflated without attaching, so layout params come from parent when
    // it is given.
    View root = inflater.inflate(R.layout.fragment_real_time_map, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
