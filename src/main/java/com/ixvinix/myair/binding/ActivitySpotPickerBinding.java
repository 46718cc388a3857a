/*
 * Binds the activity_spot_picker view tree. It checks that a title container, a back image, a map
 * fragment container, a tab bar and a title text all exist before it exposes the back image and
 * the root. inflate creates the views from the layout and hands the root to bind. bind can also be
 * used on a tree that was inflated elsewhere. A missing child ends bind with a
 * NullPointerException that carries that child's resource name; a partly filled binding is never
 * returned.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvinix.myair.R;

/**
 * Binding class for the layout
 * (@layout/activity_spot_picker).
 */
public final class ActivitySpotPickerBinding {
  /**
   * Alias of ivBack, set in the constructor to the same ImageView.
   */
  public final ImageView backButton;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  private ActivitySpotPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTvTitle, @NonNull ImageView ivBack,
      @NonNull FragmentContainerView realTimeMapFragment, @NonNull TabLayout tabMain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.backButton = ivBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpotPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only gives the root its layout params here. Attaching is left to the
    // check that follows.
    View root = inflater.inflate(R.layout.activity_spot_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and id keeps the one last tried. If both iv_back and
      // tab_main are missing, the message names iv_back only.
      id = R.id.cl_tv_title;
      ConstraintLayout clTvTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.realTimeMapFragment;
      FragmentContainerView realTimeMapFragment = (FragmentContainerView) rootView.findViewById(id);
      if (realTimeMapFragment == null) {
        break missingId;
      }

      id = R.id.tab_main;
      TabLayout tabMain = (TabLayout) rootView.findViewById(id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed. A missing child
      // is therefore reported before a root of another type could raise ClassCastException.
      return new ActivitySpotPickerBinding((ConstraintLayout) rootView, clTvTitle, ivBack,
          realTimeMapFragment, tabMain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
