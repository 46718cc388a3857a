/*
 * Holds typed references to the views of the activity_map layout: the exit button, two floating
 * action buttons, the info window container, a marker view and the map view. bind looks the views
 * up in a fixed order and stops at the first null, reporting that ID in a NullPointerException.
 * The child at infoWindowView is passed to InfoWindowBinding.bind, so that holder's own checks
 * also apply here, and its missing-ID error can surface from this call.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvinix.myair.R;

public final class ActivityMapBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnActivityMapExit;

  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final FloatingActionButton btnShareMap;

  @NonNull
  public final ConstraintLayout clInfoWindow;

  @NonNull
  public final View fakeMarker;

  /**
   * Nested holder for the info window subtree, built from the view found at R.id.infoWindowView
   * rather than inflated separately.
   */
  @NonNull
  public final InfoWindowBinding infoWindowView;

  @NonNull
  public final MapView mvActivityMap;

  private ActivityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnActivityMapExit, @NonNull FloatingActionButton btnMyLocation,
      @NonNull FloatingActionButton btnShareMap, @NonNull ConstraintLayout rootMap,
      @NonNull ConstraintLayout clInfoWindow, @NonNull View fakeMarker,
      @NonNull InfoWindowBinding infoWindowView, @NonNull MapView mvActivityMap,
      @NonNull TextView tvActivityMapTitle) {
    this.rootView = rootView;
    this.btnActivityMapExit = btnActivityMapExit;
    this.btnMyLocation = btnMyLocation;
    this.btnShareMap = btnShareMap;
    this.clInfoWindow = clInfoWindow;
    this.fakeMarker = fakeMarker;
    this.infoWindowView = infoWindowView;
    this.mvActivityMap = mvActivityMap;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added to parent
    // here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.btnActivityMapExit;
      ImageButton btnActivityMapExit = rootView.findViewById(id);
      if (btnActivityMapExit == null) {
        break missingId;
      }

      id = R.id.btnMyLocation;
      FloatingActionButton btnMyLocation = rootView.findViewById(id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btnShareMap;
      FloatingActionButton btnShareMap = rootView.findViewById(id);
      if (btnShareMap == null) {
        break missingId;
      }

      // The cast happens after three lookups, so with a missing button the missing-ID error wins
      // over a wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.clInfoWindow;
      ConstraintLayout clInfoWindow = rootView.findViewById(id);
      if (clInfoWindow == null) {
        break missingId;
      }

      id = R.id.fakeMarker;
      View fakeMarker = rootView.findViewById(id);
      if (fakeMarker == null) {
        break missingId;
      }

      id = R.id.infoWindowView;
      View infoWindowView = rootView.findViewById(id);
      if (infoWindowView == null) {
        break missingId;
      }
      // Runs before the map and title lookups, so a failure inside the info window surfaces from
      // InfoWindowBinding.bind before those IDs are checked.
      InfoWindowBinding binding_infoWindowView = InfoWindowBinding.bind(infoWindowView);

      id = R.id.mvActivityMap;
      MapView mvActivityMap = rootView.findViewById(id);
      if (mvActivityMap == null) {
        break missingId;
      }

      // The title is checked like every other child, so a layout without it fails here.
      id = R.id.tvActivityMapTitle;
      TextView tvActivityMapTitle = rootView.findViewById(id);
      if (tvActivityMapTitle == null) {
        break missingId;
      }

      return new ActivityMapBinding((ConstraintLayout) rootView, btnActivityMapExit, btnMyLocation,
          btnShareMap, rootLayout, clInfoWindow, fakeMarker, binding_infoWindowView, mvActivityMap,
          tvActivityMapTitle);
    }
    // id is the lookup that returned null; for example, a missing map view gives a message ending
    // in the full resource name of mvActivityMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
