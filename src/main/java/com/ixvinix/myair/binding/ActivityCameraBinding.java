/*
 * Wraps the camera screen's layout, checking that the preview container, the back button and the
 * detection info widget all exist. Callers can then reach the back button and the widget through
 * fields that are never null. inflate creates the tree and passes it to bind, which either returns
 * a binding over the ConstraintLayout root or throws with the first missing id.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.library.view.DetectInfoWidget;

public final class ActivityCameraBinding {
  private final ConstraintLayout rootView;

  public final ImageButton ivBack;

  public final DetectInfoWidget widgetInfo;

  private ActivityCameraBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentCameraPreview, ImageButton ivBack,
      DetectInfoWidget widgetInfo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.widgetInfo = widgetInfo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own root for bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCameraBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentCameraPreview;
      FragmentContainerView fragmentCameraPreview = rootView.findViewById(id);
      if (fragmentCameraPreview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.widgetInfo;
      DetectInfoWidget widgetInfo = rootView.findViewById(id);
      if (widgetInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCameraBinding((ConstraintLayout) rootView, fragmentCameraPreview, ivBack,
          widgetInfo);
    }
    // Lookups stop at the first gap, so with both ivBack and widgetInfo missing only ivBack is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
