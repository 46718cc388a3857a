/*
 * Finds each required child of the inflated profile layout once, so callers reach views through
 * fields instead of repeated findViewById calls. inflate builds the view tree and hands its root
 * to bind. bind looks the IDs up in declaration order and stops at the first absent one, throwing
 * a NullPointerException that names that resource. The binding only holds references to the views.
 * getRoot returns the layout's top view, which is what a caller places on screen.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvinix.myair.R;

/**
 * View binding for fragment_my_profile (MyProfileFragment): the profile picture, the member's fields with
 * their edit icons, reset password, logout and the mask shown while logging out.
 */
public final class FragmentMyProfileBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the only view getRoot exposes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null once an instance exists, because bind calls the
   * constructor only after all twenty lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout clThumbnail;

  @NonNull
  public final FrameLayout flThumbnail;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final ImageView ivEditMail;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final TextView tvIsRider;

  @NonNull
  public final ImageView ivIsRider;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final TextView logout;

  @NonNull
  public final FrameLayout maskViewDoingLogoutMyProfile;

  @NonNull
  public final ImageView ivDoingLogoutIndicator;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a view it
   * actually found.
   */
  private FragmentMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clThumbnail,
      @NonNull FrameLayout flThumbnail,
      @NonNull ImageView ivThumbnail,
      @NonNull TextView tvAccount,
      @NonNull TextView tvName,
      @NonNull TextView tvEmail,
      @NonNull ImageView ivEditMail,
      @NonNull TextView tvSex,
      @NonNull ImageView ivSex,
      @NonNull TextView tvYear,
      @NonNull ImageView ivYear,
      @NonNull TextView tvIsRider,
      @NonNull ImageView ivIsRider,
      @NonNull TextView tvCountry,
      @NonNull ImageView ivCountry,
      @NonNull TextView tvCity,
      @NonNull ImageView ivCity,
      @NonNull TextView resetPassword,
      @NonNull TextView logout,
      @NonNull FrameLayout maskViewDoingLogoutMyProfile,
      @NonNull ImageView ivDoingLogoutIndicator) {
    this.rootView = rootView;
    this.clThumbnail = clThumbnail;
    this.flThumbnail = flThumbnail;
    this.ivThumbnail = ivThumbnail;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.ivEditMail = ivEditMail;
    this.tvSex = tvSex;
    this.ivSex = ivSex;
    this.tvYear = tvYear;
    this.ivYear = ivYear;
    this.tvIsRider = tvIsRider;
    this.ivIsRider = ivIsRider;
    this.tvCountry = tvCountry;
    this.ivCountry = ivCountry;
    this.tvCity = tvCity;
    this.ivCity = ivCity;
    this.resetPassword = resetPassword;
    this.logout = logout;
    this.maskViewDoingLogoutMyProfile = maskViewDoingLogoutMyProfile;
    this.ivDoingLogoutIndicator = ivDoingLogoutIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not resolved against a
    // container. Use the three-argument form when the real parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root rather than
    // the parent. bind needs that root to cast it to ConstraintLayout, and attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path after the block can name the view that
    // was not found.
    int id;
    // A labeled block: any failed lookup breaks out to the error path and skips the constructor.
    // Reaching the return means every view was found.
    missingId: {
      id = R.id.clThumbnail;
      // findViewById searches the whole subtree, so the view may sit at any depth under rootView.
      // If two views share the ID, the first one found is taken.
      ConstraintLayout clThumbnail = rootView.findViewById(id);
      if (clThumbnail == null) {
        break missingId;
      }

      id = R.id.flThumbnail;
      FrameLayout flThumbnail = rootView.findViewById(id);
      if (flThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.ivEditMail;
      ImageView ivEditMail = rootView.findViewById(id);
      if (ivEditMail == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.ivYear;
      ImageView ivYear = rootView.findViewById(id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.tvIsRider;
      TextView tvIsRider = rootView.findViewById(id);
      if (tvIsRider == null) {
        break missingId;
      }

      id = R.id.ivIsRider;
      ImageView ivIsRider = rootView.findViewById(id);
      if (ivIsRider == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ImageView ivCountry = rootView.findViewById(id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.ivCity;
      ImageView ivCity = rootView.findViewById(id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      TextView resetPassword = rootView.findViewById(id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.maskViewDoingLogoutMyProfile;
      FrameLayout maskViewDoingLogoutMyProfile = rootView.findViewById(id);
      if (maskViewDoingLogoutMyProfile == null) {
        break missingId;
      }

      id = R.id.ivDoingLogoutIndicator;
      ImageView ivDoingLogoutIndicator = rootView.findViewById(id);
      if (ivDoingLogoutIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Binding any other kind of
      // root throws ClassCastException here.
      return new FragmentMyProfileBinding((ConstraintLayout) rootView, clThumbnail,
          flThumbnail,
          ivThumbnail,
          tvAccount,
          tvName,
          tvEmail,
          ivEditMail,
          tvSex,
          ivSex,
          tvYear,
          ivYear,
          tvIsRider,
          ivIsRider,
          tvCountry,
          ivCountry,
          tvCity,
          ivCity,
          resetPassword,
          logout,
          maskViewDoingLogoutMyProfile,
          ivDoingLogoutIndicator);
    }
    // getResourceName yields the full name in package:type/entry form. For example, when tvCity is
    // absent the message ends with id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception, so a layout that lost a view fails loudly at bind time rather
    // than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
