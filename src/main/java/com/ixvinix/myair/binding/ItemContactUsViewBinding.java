/*
 * Binds the item_contact_us_view view tree. It holds a contact form with text inputs and their
 * TextInputLayout wrappers, cancel, dismiss and submit buttons, a loading mask with a progress
 * bar, and a panel shown after a successful submit. inflate builds the tree, and bind looks up
 * every view by id; it stops with a NullPointerException that names the first id it cannot find.
 * Most views are published twice, once under a descriptive name and once under a name that matches
 * the layout id. Both fields of each pair are assigned from one constructor argument, so they
 * reach the same widget. The class has no getRoot, so callers keep their own reference to the
 * FrameLayout root.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvinix.myair.R;

public final class ItemContactUsViewBinding {
  /**
   * This block of id-named fields mirrors the descriptively named fields below. The constructor
   * fills each one from its descriptive counterpart after that counterpart is set.
   */
  public final TextInputEditText etContactUsOpinionDesc;

  public final TextInputEditText etContactUsUserEmail;

  public final TextInputEditText etContactUsUserPhone;

  public final TextInputEditText etContactUsUsername;

  /**
   * Typed as plain View to match the untyped lookup in bind, so the layout may use any view class
   * at this id.
   */
  public final View flContactUsLoadingMask;

  public final LinearLayout llContactUsForm;

  public final ConstraintLayout llContactUsSubmitSuccess;

  public final TextInputLayout tilContactUsOpinionCategory;

  public final TextInputLayout tilContactUsOpinionDesc;

  public final TextInputLayout tilContactUsUserEmail;

  public final TextInputLayout tilContactUsUserPhone;

  public final TextInputLayout tilContactUsUserTitle;

  public final TextInputLayout tilContactUsUsername;

  public final TextView tvContactUsOpinionCategory;

  /**
   * Holds a TextInputEditText. bind casts the view at id tvContactUsUserTitle to that type, so the
   * layout must declare that class there.
   */
  public final TextInputEditText tvContactUsUserTitle;

  /**
   * The descriptively named fields start here. Each is marked non-null, and bind only constructs a
   * binding after all of its lookups succeed, so none of them is null.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button submitFormButton;

  @NonNull
  public final TextInputEditText opinionDescInput;

  @NonNull
  public final TextInputEditText userEmailInput;

  @NonNull
  public final TextInputEditText userPhoneInput;

  @NonNull
  public final TextInputEditText usernameInput;

  /**
   * Kept as plain View because bind takes flContactUsLoadingMask without a cast.
   */
  @NonNull
  public final View loadingMask;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ConstraintLayout submitSuccessLayout;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final TextInputLayout opinionCategoryLayout;

  @NonNull
  public final TextInputLayout opinionDescLayout;

  @NonNull
  public final TextInputLayout userEmailLayout;

  @NonNull
  public final TextInputLayout userPhoneLayout;

  @NonNull
  public final TextInputLayout userTitleLayout;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextView opinionCategoryLabel;

  @NonNull
  public final TextInputEditText userTitleInput;

  /**
   * Another plain View, taken from viewContactUsOpinionCategoryUnderline without a cast.
   */
  @NonNull
  public final View opinionCategoryUnderline;

  /**
   * The parameters come in the same order as the argument list built at the end of bind. A view
   * added to one must be added to the other at the same position.
   */
  private ItemContactUsViewBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
      @NonNull Button dismissButton, @NonNull Button submitFormButton,
      @NonNull TextInputEditText opinionDescInput, @NonNull TextInputEditText userEmailInput,
      @NonNull TextInputEditText userPhoneInput, @NonNull TextInputEditText usernameInput,
      @NonNull View loadingMask, @NonNull LinearLayout formLayout,
      @NonNull ConstraintLayout submitSuccessLayout, @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull TextInputLayout opinionCategoryLayout, @NonNull TextInputLayout opinionDescLayout,
      @NonNull TextInputLayout userEmailLayout, @NonNull TextInputLayout userPhoneLayout,
      @NonNull TextInputLayout userTitleLayout, @NonNull TextInputLayout usernameLayout,
      @NonNull TextView opinionCategoryLabel, @NonNull TextView sentText,
      @NonNull TextView thanksText, @NonNull TextView userEmailLabel,
      @NonNull TextView userPhoneLabel, @NonNull TextInputEditText userTitleInput,
      @NonNull TextView usernameLabel, @NonNull View opinionCategoryUnderline) {
    this.cancelButton = cancelButton;
    this.dismissButton = dismissButton;
    this.submitFormButton = submitFormButton;
    this.opinionDescInput = opinionDescInput;
    this.userEmailInput = userEmailInput;
    this.userPhoneInput = userPhoneInput;
    this.usernameInput = usernameInput;
    this.loadingMask = loadingMask;
    this.formLayout = formLayout;
    this.submitSuccessLayout = submitSuccessLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.opinionCategoryLayout = opinionCategoryLayout;
    this.opinionDescLayout = opinionDescLayout;
    this.userEmailLayout = userEmailLayout;
    this.userPhoneLayout = userPhoneLayout;
    this.userTitleLayout = userTitleLayout;
    this.usernameLayout = usernameLayout;
    this.opinionCategoryLabel = opinionCategoryLabel;
    this.userTitleInput = userTitleInput;
    this.opinionCategoryUnderline = opinionCategoryUnderline;
    // The alias fields copy from the descriptive fields assigned above, so this block has to stay
    // after those assignments.
    this.etContactUsOpinionDesc = this.opinionDescInput;
    this.etContactUsUserEmail = this.userEmailInput;
    this.etContactUsUserPhone = this.userPhoneInput;
    this.etContactUsUsername = this.usernameInput;
    this.flContactUsLoadingMask = this.loadingMask;
    this.llContactUsForm = this.formLayout;
    this.llContactUsSubmitSuccess = this.submitSuccessLayout;
    this.tilContactUsOpinionCategory = this.opinionCategoryLayout;
    this.tilContactUsOpinionDesc = this.opinionDescLayout;
    this.tilContactUsUserEmail = this.userEmailLayout;
    this.tilContactUsUserPhone = this.userPhoneLayout;
    this.tilContactUsUserTitle = this.userTitleLayout;
    this.tilContactUsUsername = this.usernameLayout;
    this.tvContactUsOpinionCategory = this.opinionCategoryLabel;
    this.tvContactUsUserTitle = this.userTitleInput;
  }

  @NonNull
  public static ItemContactUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here. The parent, if given, only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_contact_us_view, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException, not
    // with the missing-view message.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run from top to bottom, and id always holds the one most recently tried. Example:
      // if btnContactUsDismiss and tvContactUsSent are both absent, the cancel button is found,
      // the dismiss lookup fails, and the message carries the resource name of
      // btnContactUsDismiss.
      id = R.id.btnContactUsCancel;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnContactUsDismiss;
      Button dismissButton = (Button) rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.btnContactUsSubmitForm;
      Button submitFormButton = (Button) rootView.findViewById(id);
      if (submitFormButton == null) {
        break missingId;
      }

      id = R.id.etContactUsOpinionDesc;
      TextInputEditText opinionDescInput = (TextInputEditText) rootView.findViewById(id);
      if (opinionDescInput == null) {
        break missingId;
      }

      id = R.id.etContactUsUserEmail;
      TextInputEditText userEmailInput = (TextInputEditText) rootView.findViewById(id);
      if (userEmailInput == null) {
        break missingId;
      }

      id = R.id.etContactUsUserPhone;
      TextInputEditText userPhoneInput = (TextInputEditText) rootView.findViewById(id);
      if (userPhoneInput == null) {
        break missingId;
      }

      id = R.id.etContactUsUsername;
      TextInputEditText usernameInput = (TextInputEditText) rootView.findViewById(id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.flContactUsLoadingMask;
      // No cast here, so any view type is accepted at this id.
      View loadingMask = rootView.findViewById(id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.llContactUsForm;
      LinearLayout formLayout = (LinearLayout) rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.llContactUsSubmitSuccess;
      ConstraintLayout submitSuccessLayout = (ConstraintLayout) rootView.findViewById(id);
      if (submitSuccessLayout == null) {
        break missingId;
      }

      id = R.id.pbContactUsLoading;
      // The view must be a ContentLoadingProgressBar. Another class raises ClassCastException
      // instead of the missing-id error.
      ContentLoadingProgressBar loadingProgressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tilContactUsOpinionCategory;
      TextInputLayout opinionCategoryLayout = (TextInputLayout) rootView.findViewById(id);
      if (opinionCategoryLayout == null) {
        break missingId;
      }

      id = R.id.tilContactUsOpinionDesc;
      TextInputLayout opinionDescLayout = (TextInputLayout) rootView.findViewById(id);
      if (opinionDescLayout == null) {
        break missingId;
      }

      id = R.id.tilContactUsUserEmail;
      TextInputLayout userEmailLayout = (TextInputLayout) rootView.findViewById(id);
      if (userEmailLayout == null) {
        break missingId;
      }

      id = R.id.tilContactUsUserPhone;
      TextInputLayout userPhoneLayout = (TextInputLayout) rootView.findViewById(id);
      if (userPhoneLayout == null) {
        break missingId;
      }

      id = R.id.tilContactUsUserTitle;
      TextInputLayout userTitleLayout = (TextInputLayout) rootView.findViewById(id);
      if (userTitleLayout == null) {
        break missingId;
      }

      id = R.id.tilContactUsUsername;
      TextInputLayout usernameLayout = (TextInputLayout) rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.tvContactUsOpinionCategory;
      TextView opinionCategoryLabel = (TextView) rootView.findViewById(id);
      if (opinionCategoryLabel == null) {
        break missingId;
      }

      // These text views are required like all the others. If any one is absent, bind ends with
      // its id in the message.
      id = R.id.tvContactUsSent;
      TextView sentText = (TextView) rootView.findViewById(id);
      if (sentText == null) {
        break missingId;
      }

      id = R.id.tvContactUsThanks;
      TextView thanksText = (TextView) rootView.findViewById(id);
      if (thanksText == null) {
        break missingId;
      }

      id = R.id.tvContactUsUserEmailLabel;
      TextView userEmailLabel = (TextView) rootView.findViewById(id);
      if (userEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvContactUsUserPhoneLabel;
      TextView userPhoneLabel = (TextView) rootView.findViewById(id);
      if (userPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvContactUsUserTitle;
      // The cast requires an edit field at this id, not a plain TextView.
      TextInputEditText userTitleInput = (TextInputEditText) rootView.findViewById(id);
      if (userTitleInput == null) {
        break missingId;
      }

      id = R.id.tvContactUsUsernameLabel;
      TextView usernameLabel = (TextView) rootView.findViewById(id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.viewContactUsOpinionCategoryUnderline;
      View opinionCategoryUnderline = rootView.findViewById(id);
      if (opinionCategoryUnderline == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after every lookup has succeeded. A
      // root of another type throws ClassCastException here.
      return new ItemContactUsViewBinding((FrameLayout) rootView, cancelButton, dismissButton,
          submitFormButton, opinionDescInput, userEmailInput, userPhoneInput, usernameInput,
          loadingMask, formLayout, submitSuccessLayout, loadingProgressBar, opinionCategoryLayout,
          opinionDescLayout, userEmailLayout, userPhoneLayout, userTitleLayout, usernameLayout,
          opinionCategoryLabel, sentText, thanksText, userEmailLabel, userPhoneLabel, userTitleInput,
          usernameLabel, opinionCategoryUnderline);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
