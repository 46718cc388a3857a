/*
 * Binds the activity_tutorial view tree: a ConstraintLayout root that holds a LinearLayout
 * indicator strip and a ViewPager. inflate creates the views and calls bind. bind casts the root
 * first, then requires both children by id. The root is exposed both through getRoot and through
 * the public tutorialLayout field, and the two refer to the same object.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixvinix.myair.R;

/**
 * Binding class for the layout
 * (@layout/activity_tutorial).
 */
public final class ActivityTutorialBinding {
  /**
   * Alias of indicatorLayout, assigned from it in the constructor, so both fields reach one
   * LinearLayout.
   */
  public final LinearLayout llActivityTutorialIndicator;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tutorialLayout;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ViewPager tutorialPager;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tutorialLayout, @NonNull LinearLayout indicatorLayout,
      @NonNull ViewPager tutorialPager) {
    this.rootView = rootView;
    this.tutorialLayout = tutorialLayout;
    this.indicatorLayout = indicatorLayout;
    this.tutorialPager = tutorialPager;
    this.llActivityTutorialIndicator = indicatorLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches the root, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is the tutorial layout itself. A root that is not a ConstraintLayout fails with
      // ClassCastException before either child is searched.
      ConstraintLayout tutorialLayout = (ConstraintLayout) rootView;

      id = R.id.llActivityTutorialIndicator;
      LinearLayout indicatorLayout = (LinearLayout) rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerActivityTutorial;
      ViewPager tutorialPager = (ViewPager) rootView.findViewById(id);
      if (tutorialPager == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and tutorialLayout return one instance.
      return new ActivityTutorialBinding(tutorialLayout, tutorialLayout,
          indicatorLayout, tutorialPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
