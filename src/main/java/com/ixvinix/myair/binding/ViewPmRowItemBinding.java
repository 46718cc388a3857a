/*
 * Gives typed references to the views of the view_pm_row_item layout, whose root must be a
 * FrameLayout. inflate builds the tree and passes the root to bind, which resolves ten required
 * IDs in a fixed order and constructs an instance only when all are found. The two barriers and
 * the root are checked or cast but not stored, and there is no getRoot, so callers keep their own
 * reference to the root view. The viewStubPmRowItemError field holds a ViewStub, whose content
 * appears only once it is inflated.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class ViewPmRowItemBinding {
  @NonNull
  public final ConstraintLayout clPmRowItemContent;

  @NonNull
  public final ImageView ivPmRowItemInfoIcon;

  @NonNull
  public final TextView tvPmRowItemDescMain;

  @NonNull
  public final TextView tvPmRowItemDescSub;

  @NonNull
  public final TextView tvPmRowItemExtraNote;

  @NonNull
  public final TextView tvPmRowItemTitle;

  @NonNull
  public final View viewPmRowItemStatusIcon;

  /**
   * A placeholder ViewStub; its layout is created only when inflate or setVisibility is called on
   * it. After that, this reference no longer sits in the view hierarchy.
   */
  @NonNull
  public final ViewStub viewStubPmRowItemError;

  /**
   * Receives the root and both barriers but stores only the eight content views. The argument
   * order must match the call in bind.
   */
  private ViewPmRowItemBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierPmRowItemBottom, @NonNull Barrier barrierPmRowItemTop,
      @NonNull ConstraintLayout clPmRowItemContent, @NonNull ImageView ivPmRowItemInfoIcon,
      @NonNull TextView tvPmRowItemDescMain, @NonNull TextView tvPmRowItemDescSub,
      @NonNull TextView tvPmRowItemExtraNote, @NonNull TextView tvPmRowItemTitle,
      @NonNull View viewPmRowItemStatusIcon, @NonNull ViewStub viewStubPmRowItemError) {
    this.clPmRowItemContent = clPmRowItemContent;
    this.ivPmRowItemInfoIcon = ivPmRowItemInfoIcon;
    this.tvPmRowItemDescMain = tvPmRowItemDescMain;
    this.tvPmRowItemDescSub = tvPmRowItemDescSub;
    this.tvPmRowItemExtraNote = tvPmRowItemExtraNote;
    this.tvPmRowItemTitle = tvPmRowItemTitle;
    this.viewPmRowItemStatusIcon = viewPmRowItemStatusIcon;
    this.viewStubPmRowItemError = viewStubPmRowItemError;
  }

  @NonNull
  public static ViewPmRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. When attachToParent is true, parent must be non-null for
    // the explicit addView.
    View root = inflater.inflate(R.layout.view_pm_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPmRowItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view, so the error reports the first
    // missing ID. For example, with both barriers present but clPmRowItemContent absent, the
    // message names clPmRowItemContent.
    missingId: {
      id = R.id.barrierPmRowItemBottom;
      Barrier barrierPmRowItemBottom = (Barrier) rootView.findViewById(id);
      if (barrierPmRowItemBottom == null) {
        break missingId;
      }

      id = R.id.barrierPmRowItemTop;
      Barrier barrierPmRowItemTop = (Barrier) rootView.findViewById(id);
      if (barrierPmRowItemTop == null) {
        break missingId;
      }

      id = R.id.clPmRowItemContent;
      ConstraintLayout clPmRowItemContent = (ConstraintLayout) rootView.findViewById(id);
      if (clPmRowItemContent == null) {
        break missingId;
      }

      id = R.id.ivPmRowItemInfoIcon;
      ImageView ivPmRowItemInfoIcon = (ImageView) rootView.findViewById(id);
      if (ivPmRowItemInfoIcon == null) {
        break missingId;
      }

      id = R.id.tvPmRowItemDescMain;
      TextView tvPmRowItemDescMain = (TextView) rootView.findViewById(id);
      if (tvPmRowItemDescMain == null) {
        break missingId;
      }

      id = R.id.tvPmRowItemDescSub;
      TextView tvPmRowItemDescSub = (TextView) rootView.findViewById(id);
      if (tvPmRowItemDescSub == null) {
        break missingId;
      }

      id = R.id.tvPmRowItemExtraNote;
      TextView tvPmRowItemExtraNote = (TextView) rootView.findViewById(id);
      if (tvPmRowItemExtraNote == null) {
        break missingId;
      }

      id = R.id.tvPmRowItemTitle;
      TextView tvPmRowItemTitle = (TextView) rootView.findViewById(id);
      if (tvPmRowItemTitle == null) {
        break missingId;
      }

      id = R.id.viewPmRowItemStatusIcon;
      // Typed as a plain View; bind only requires that it is present.
      View viewPmRowItemStatusIcon = rootView.findViewById(id);
      if (viewPmRowItemStatusIcon == null) {
        break missingId;
      }

      id = R.id.viewStubPmRowItemError;
      ViewStub viewStubPmRowItemError = (ViewStub) rootView.findViewById(id);
      if (viewStubPmRowItemError == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on the root's type and runs after all lookups. A
      // wrong root fails with ClassCastException only once every ID was found.
      return new ViewPmRowItemBinding((FrameLayout) rootView, barrierPmRowItemBottom,
          barrierPmRowItemTop, clPmRowItemContent, ivPmRowItemInfoIcon, tvPmRowItemDescMain,
          tvPmRowItemDescSub, tvPmRowItemExtraNote, tvPmRowItemTitle, viewPmRowItemStatusIcon,
          viewStubPmRowItemError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
