/*
 * Gives typed references to the two texts of the view_pm_row_item_error layout, whose root is a
 * ConstraintLayout. bind checks the description and title IDs in that order and throws naming the
 * first one missing; inflate creates the tree and delegates to bind.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class ViewPmRowItemErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPmRowItemErrorDesc;

  @NonNull
  public final TextView tvPmRowItemErrorTitle;

  /**
   * rootLayout receives the same object as rootView and is not stored.
   */
  private ViewPmRowItemErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvPmRowItemErrorDesc, @NonNull TextView tvPmRowItemErrorTitle) {
    this.rootView = rootView;
    this.tvPmRowItemErrorDesc = tvPmRowItemErrorDesc;
    this.tvPmRowItemErrorTitle = tvPmRowItemErrorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPmRowItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is inflated detached and then
    // added to it by hand.
    View root = inflater.inflate(R.layout.view_pm_row_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPmRowItemErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before either
      // text is looked up.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.tvPmRowItemErrorDesc;
      TextView tvPmRowItemErrorDesc = (TextView) rootView.findViewById(id);
      if (tvPmRowItemErrorDesc == null) {
        break missingId;
      }

      id = R.id.tvPmRowItemErrorTitle;
      TextView tvPmRowItemErrorTitle = (TextView) rootView.findViewById(id);
      if (tvPmRowItemErrorTitle == null) {
        break missingId;
      }

      return new ViewPmRowItemErrorBinding((ConstraintLayout) rootView, rootView0,
          tvPmRowItemErrorDesc, tvPmRowItemErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
