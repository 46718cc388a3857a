/*
 * Binds the activity_location_picker layout, whose root must be a CoordinatorLayout, to typed
 * fields. bind finds each required view by id in a fixed order and throws, naming the id, at the
 * first one that is absent. The marker-info view is wrapped in its own ViewLocationInfoBinding as
 * soon as it is found. Each view is exposed under two field names, a short one and a long one,
 * both holding the same object.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvinix.myair.R;

public final class LocationPickerBinding {
  /**
   * Short names from here down refer to the same objects as the long-named fields below; the
   * constructor assigns both from one argument each.
   */
  public final MapView mapView;

  public final ImageButton exitButton;

  public final FloatingActionButton myLocationButton;

  public final ViewLocationInfoBinding markerInfoBinding;

  public final SearchView searchView;

  /**
   * Exposed only through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view, built by ViewLocationInfoBinding.bind on the found
   * marker-info view.
   */
  @NonNull
  public final ViewLocationInfoBinding bsActivityLocationPickerMarkerInfo;

  @NonNull
  public final ImageButton btnActivityLocationPickerExit;

  @NonNull
  public final FloatingActionButton fabActivityLocationPickerMyLocation;

  @NonNull
  public final MapView mvActivityLocationPickerMap;

  @NonNull
  public final SearchView searchViewActivityLocationPicker;

  /**
   * coordinatorLayout is the root cast again and is not stored; rootView already holds that
   * object.
   */
  private LocationPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewLocationInfoBinding bsActivityLocationPickerMarkerInfo,
      @NonNull ImageButton btnActivityLocationPickerExit,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton fabActivityLocationPickerMyLocation,
      @NonNull MapView mvActivityLocationPickerMap,
      @NonNull SearchView searchViewActivityLocationPicker) {
    this.rootView = rootView;
    this.bsActivityLocationPickerMarkerInfo = bsActivityLocationPickerMarkerInfo;
    this.btnActivityLocationPickerExit = btnActivityLocationPickerExit;
    this.fabActivityLocationPickerMyLocation = fabActivityLocationPickerMyLocation;
    this.mvActivityLocationPickerMap = mvActivityLocationPickerMap;
    this.searchViewActivityLocationPicker = searchViewActivityLocationPicker;
    this.mapView = mvActivityLocationPickerMap;
    this.exitButton = btnActivityLocationPickerExit;
    this.myLocationButton = fabActivityLocationPickerMyLocation;
    this.markerInfoBinding = bsActivityLocationPickerMarkerInfo;
    this.searchView = searchViewActivityLocationPicker;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in this order: marker info, exit button, my-location button, map, search
    // view. The id of the first absent one is the one reported.
    missingId: {
      id = R.id.bsActivityLocationPickerMarkerInfo;
      View bsActivityLocationPickerMarkerInfo = rootView.findViewById(id);
      if (bsActivityLocationPickerMarkerInfo == null) {
        break missingId;
      }
      // The nested binding is built before the exit button is checked, so it is created even when
      // a later lookup then fails.
      ViewLocationInfoBinding binding_bsActivityLocationPickerMarkerInfo = ViewLocationInfoBinding.bind(bsActivityLocationPickerMarkerInfo);

      id = R.id.btnActivityLocationPickerExit;
      ImageButton btnActivityLocationPickerExit = rootView.findViewById(id);
      if (btnActivityLocationPickerExit == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before the remaining views are looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fabActivityLocationPickerMyLocation;
      FloatingActionButton fabActivityLocationPickerMyLocation = rootView.findViewById(id);
      if (fabActivityLocationPickerMyLocation == null) {
        break missingId;
      }

      id = R.id.mvActivityLocationPickerMap;
      MapView mvActivityLocationPickerMap = rootView.findViewById(id);
      if (mvActivityLocationPickerMap == null) {
        break missingId;
      }

      id = R.id.searchViewActivityLocationPicker;
      SearchView searchViewActivityLocationPicker = rootView.findViewById(id);
      if (searchViewActivityLocationPicker == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both casts yield the same
      // object.
      return new LocationPickerBinding((CoordinatorLayout) rootView,
          binding_bsActivityLocationPickerMarkerInfo, btnActivityLocationPickerExit,
          coordinatorLayout, fabActivityLocationPickerMyLocation, mvActivityLocationPickerMap,
          searchViewActivityLocationPicker);
    }
    // Reached only by a break, with id still holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_location_picker. parent only supplies layout params here;
    // the view is added to it below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument inflate passes false, so
      // it skips this.
      parent.addView(root);
    }
    return bind(root);
  }
}
