/*
 * Binds the fragment_base layout, with its title bar, tab layout, view pager and full-screen mask,
 * to typed fields. inflate creates the hierarchy and calls bind. bind checks each id in order,
 * wraps the mask child in a ButtonActionBinding, and either constructs the binding or throws,
 * naming the first missing id. The constructor stores every view except tabArrowLayout under a
 * short name and again under a name that mirrors its id, so both field sets point at the same
 * objects.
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

import com.google.android.material.tabs.TabLayout;
import com.ixvinix.myair.R;
import com.ixvinix.myair.view.NonSwipeableViewPager;

public final class BaseFragmentBinding {
  /**
   * The eight fields without annotations are aliases filled in the constructor from the matching
   * annotated fields. For example, viewPagerMain holds the same pager as viewPager.
   */
  public final NonSwipeableViewPager viewPagerMain;

  public final ImageView ivInfoIconMainFragment;

  public final ButtonActionBinding viewFullMask;

  public final ImageView ivBackIconMainFragment;

  public final TabLayout tabMainFragment;

  public final TextView tvTitleMainFragment;

  public final ImageView ivTitleMainFragment;

  public final ConstraintLayout clTvTitleMainFragment;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayout tabArrowLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonActionBinding fullMask;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private BaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTvTitleMainFragment, @NonNull ImageView ivBackIconMainFragment,
      @NonNull ImageView ivInfoIconMainFragment, @NonNull ImageView ivTitleMainFragment,
      @NonNull LinearLayout tabArrowLayout, @NonNull TabLayout tabMainFragment,
      @NonNull TextView tvTitleMainFragment, @NonNull ButtonActionBinding fullMask,
      @NonNull NonSwipeableViewPager viewPagerMain) {
    this.rootView = rootView;
    this.titleLayout = clTvTitleMainFragment;
    this.backIcon = ivBackIconMainFragment;
    this.infoIcon = ivInfoIconMainFragment;
    this.titleImage = ivTitleMainFragment;
    this.tabArrowLayout = tabArrowLayout;
    this.tabLayout = tabMainFragment;
    this.titleText = tvTitleMainFragment;
    this.fullMask = fullMask;
    this.viewPager = viewPagerMain;
    // These alias assignments read fields set just above. Moving them before those lines would
    // read blank final fields and fail to compile.
    this.viewPagerMain = viewPager;
    this.ivInfoIconMainFragment = infoIcon;
    // Unlike its neighbours, this alias reads the parameter rather than the field, which is the
    // same ButtonActionBinding either way.
    this.viewFullMask = fullMask;
    this.ivBackIconMainFragment = backIcon;
    this.tabMainFragment = tabLayout;
    this.tvTitleMainFragment = titleText;
    this.ivTitleMainFragment = titleImage;
    this.clTvTitleMainFragment = titleLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout's root instead of parent, and bind casts that root.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the failed id, skipping
    // construction. Lookups stop at the first gap.
    missingId: {
      id = R.id.cl_tv_title_main_fragment;
      ConstraintLayout clTvTitleMainFragment = rootView.findViewById(id);
      if (clTvTitleMainFragment == null) {
        break missingId;
      }

      id = R.id.iv_back_icon_main_fragment;
      ImageView ivBackIconMainFragment = rootView.findViewById(id);
      if (ivBackIconMainFragment == null) {
        break missingId;
      }

      id = R.id.iv_info_icon_main_fragment;
      ImageView ivInfoIconMainFragment = rootView.findViewById(id);
      if (ivInfoIconMainFragment == null) {
        break missingId;
      }

      id = R.id.iv_title_main_fragment;
      ImageView ivTitleMainFragment = rootView.findViewById(id);
      if (ivTitleMainFragment == null) {
        break missingId;
      }

      id = R.id.tab_arrow_layout;
      LinearLayout tabArrowLayout = rootView.findViewById(id);
      if (tabArrowLayout == null) {
        break missingId;
      }

      id = R.id.tab_main_fragment;
      TabLayout tabMainFragment = rootView.findViewById(id);
      if (tabMainFragment == null) {
        break missingId;
      }

      id = R.id.tv_title_main_fragment;
      TextView tvTitleMainFragment = rootView.findViewById(id);
      if (tvTitleMainFragment == null) {
        break missingId;
      }

      id = R.id.viewFullMask;
      View viewFullMask = rootView.findViewById(id);
      if (viewFullMask == null) {
        break missingId;
      }
      // The found view is wrapped by ButtonActionBinding.bind before the pager is checked, so the
      // wrapping happens even when the pager id then turns out to be missing.
      ButtonActionBinding fullMask = ButtonActionBinding.bind(viewFullMask);

      id = R.id.view_pager_main;
      NonSwipeableViewPager viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException.
      return new BaseFragmentBinding((ConstraintLayout) rootView, clTvTitleMainFragment,
          ivBackIconMainFragment, ivInfoIconMainFragment, ivTitleMainFragment, tabArrowLayout,
          tabMainFragment, tvTitleMainFragment, fullMask, viewPagerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
