/*
 * Wraps an inflated activity_photo view tree so callers can reach its toolbar and root without
 * their own findViewById calls. inflate builds the views and passes the root to bind. bind checks
 * the required children by id and either returns a binding or throws, naming the first id it could
 * not find. A binding holds only final references, so it never queries the tree again.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixvinix.myair.R;

/**
 * Binding class for the layout
 * (@layout/activity_photo).
 */
public final class ActivityPhotoBinding {
  /**
   * Second name for the Toolbar held in topToolBar: the constructor assigns it from that field, so
   * both point to one view.
   */
  public final Toolbar toolbar;

  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final Toolbar topToolBar;

  private ActivityPhotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout photoFragmentContainer,
      @NonNull Toolbar topToolBar) {
    this.coordinatorRoot = rootView;
    this.topToolBar = topToolBar;
    this.toolbar = this.topToolBar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return coordinatorRoot;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing the inflater's own attach lets parent supply layout params to
    // the root. The addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root must itself be a CoordinatorLayout. Any other type throws ClassCastException
      // before either child lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.flActivityPhotoContainer;
      FrameLayout photoFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (photoFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tbActivityGallery;
      Toolbar topToolBar = (Toolbar) rootView.findViewById(id);
      if (topToolBar == null) {
        break missingId;
      }

      return new ActivityPhotoBinding(coordinatorLayout, coordinatorLayout,
          photoFragmentContainer, topToolBar);
    }
    // Reached only through a break, when id still holds the lookup that failed. For example, a
    // missing toolbar gives the resource name of tbActivityGallery in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
