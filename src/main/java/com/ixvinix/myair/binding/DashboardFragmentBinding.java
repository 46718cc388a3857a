/*
 * Binds the dashboard_ui_fragment layout to its dashboard view and station name view. inflate
 * creates the hierarchy and calls bind, which requires both ids and throws, naming the first
 * missing one.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.feature.dashboard.DashboardView;
import com.ixvinix.myair.view.SimpleTwoLineText;

public final class DashboardFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashboardView dashboardView;

  @NonNull
  public final SimpleTwoLineText stationNameView;

  private DashboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardView dashboardView, @NonNull SimpleTwoLineText stationNameView) {
    this.rootView = rootView;
    this.dashboardView = dashboardView;
    this.stationNameView = stationNameView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root rather than parent. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dashboard_ui_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id set to the missing id.
    missingId: {
      id = R.id.dashboardView;
      DashboardView dashboardView = rootView.findViewById(id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.viewStationName;
      SimpleTwoLineText viewStationName = rootView.findViewById(id);
      if (viewStationName == null) {
        break missingId;
      }

      // The viewStationName lookup becomes the stationNameView field. The root must be a
      // ConstraintLayout or the cast throws.
      return new DashboardFragmentBinding((ConstraintLayout) rootView, dashboardView,
          viewStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
