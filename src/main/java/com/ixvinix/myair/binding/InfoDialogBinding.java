/*
 * Binds the info_dialog layout, exposing the close button, cancel and logo images, a scroll view,
 * three text views and a web view. bind checks nine children, including the title container, and
 * returns a holder only when all are found; otherwise a NullPointerException names the first
 * missing ID. The one-argument inflate delegates with a null parent and no attaching.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class InfoDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivCancelIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ScrollView svSubSection;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMainSection;

  @NonNull
  public final TextView tvSubSection;

  @NonNull
  public final WebView wvSubSection;

  private InfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView ivCancelIcon, @NonNull ImageView ivLogo, @NonNull RelativeLayout rlTvTitle,
      @NonNull ScrollView svSubSection, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvMainSection, @NonNull TextView tvSubSection,
      @NonNull WebView wvSubSection) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivCancelIcon = ivCancelIcon;
    this.ivLogo = ivLogo;
    this.svSubSection = svSubSection;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMainSection = tvMainSection;
    this.tvSubSection = tvSubSection;
    this.wvSubSection = wvSubSection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout parameters, and false keeps the
    // addView branch from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the root is added to parent at most once, by the
    // branch below.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_cancel_icon;
      ImageView ivCancelIcon = rootView.findViewById(id);
      if (ivCancelIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The title container is checked like the others; a layout without it fails here with its ID
      // named.
      id = R.id.rl_tv_title;
      RelativeLayout rlTvTitle = rootView.findViewById(id);
      if (rlTvTitle == null) {
        break missingId;
      }

      id = R.id.sv_sub_section;
      ScrollView svSubSection = rootView.findViewById(id);
      if (svSubSection == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_section;
      TextView tvMainSection = rootView.findViewById(id);
      if (tvMainSection == null) {
        break missingId;
      }

      id = R.id.tv_sub_section;
      TextView tvSubSection = rootView.findViewById(id);
      if (tvSubSection == null) {
        break missingId;
      }

      // The WebView is looked up last, so a missing web view is reported only when every earlier
      // child is present.
      id = R.id.wv_sub_section;
      WebView wvSubSection = rootView.findViewById(id);
      if (wvSubSection == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new InfoDialogBinding((ConstraintLayout) rootView, btnClose, ivCancelIcon, ivLogo,
          rlTvTitle, svSubSection, tvDialogTitle, tvMainSection, tvSubSection, wvSubSection);
    }
    // For a missing close button, id is R.id.btn_close and the message ends with its full name, in
    // the form package:id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
