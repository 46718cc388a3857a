/*
 * Gives typed access to the views of the activity_interested_spot layout. inflate builds the view
 * tree and hands its root to bind. bind looks up each required view by id and fails with the
 * resource name of the first one it cannot find. The title container, list, tabs and title text
 * are checked but not kept. backButton and mainLayout refer to the same objects as ivBack and
 * llMain.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvinix.myair.R;

public final class ActivityInterestedSpotBinding {
  /**
   * Set from the same constructor argument as ivBack, so both names refer to one ImageView.
   */
  public final ImageView backButton;

  /**
   * Set from the same argument as llMain.
   */
  public final LinearLayout mainLayout;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvNearBySpot;

  /**
   * Accepts every looked-up view but stores only some; clTvTitle, rvPlaces, tabMain and tvTitle
   * are dropped here.
   */
  private ActivityInterestedSpotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTvTitle, @NonNull ImageView ivBack,
      @NonNull LinearLayout llMain, @NonNull RecyclerView rvPlaces, @NonNull TabLayout tabMain,
      @NonNull TextView tvNearBySpot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llMain = llMain;
    this.tvNearBySpot = tvNearBySpot;
    this.backButton = ivBack;
    this.mainLayout = llMain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestedSpotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if iv_back is found but ll_main is not, the third check breaks with id equal to
    // R.id.ll_main, and the later lookups never run.
    missingId: {
      id = R.id.cl_tv_title;
      ConstraintLayout clTvTitle = rootView.findViewById(id);
      if (clTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rv_places;
      RecyclerView rvPlaces = rootView.findViewById(id);
      if (rvPlaces == null) {
        break missingId;
      }

      id = R.id.tab_main;
      TabLayout tabMain = rootView.findViewById(id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tv_nearBySpot;
      TextView tvNearBySpot = rootView.findViewById(id);
      if (tvNearBySpot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityInterestedSpotBinding((ConstraintLayout) rootView, clTvTitle, ivBack, llMain,
          rvPlaces, tabMain, tvNearBySpot, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityInterestedSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestedSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it; attaching,
    // when asked, happens separately below.
    View root = inflater.inflate(R.layout.activity_interested_spot, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload passes false and
      // never gets here.
      parent.addView(root);
    }
    return bind(root);
  }
}
