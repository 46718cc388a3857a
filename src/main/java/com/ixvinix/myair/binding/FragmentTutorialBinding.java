/*
 * Binds the fragment_tutorial layout, giving typed access to its finish button, two images and the
 * title and description texts. bind requires nine children, including a description container, two
 * guidelines and a divider, and throws on the first one missing. Three views are exposed under two
 * field names each, so either name reaches the same object.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ixvinix.myair.R;

public final class FragmentTutorialBinding {
  /**
   * Alias of btnFinish, assigned from the same constructor argument.
   */
  public final Button btnFragmentTutorialFinish;

  /**
   * Alias of tvTutorialDesc.
   */
  public final TextView tvFragmentTutorialDesc;

  /**
   * Alias of tvTutorialTitle.
   */
  public final TextView tvFragmentTutorialTitle;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final ImageView ivTutorialDesc;

  @NonNull
  public final TextView tvTutorialDesc;

  @NonNull
  public final TextView tvTutorialTitle;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull ConstraintLayout containerTutorialDesc, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ImageView ivTutorial,
      @NonNull ImageView ivTutorialDesc, @NonNull TextView tvTutorialDesc,
      @NonNull TextView tvTutorialTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivTutorial = ivTutorial;
    this.ivTutorialDesc = ivTutorialDesc;
    this.tvTutorialDesc = tvTutorialDesc;
    this.tvTutorialTitle = tvTutorialTitle;
    // The aliases are filled from the same arguments as the fields above, so both names always
    // refer to one view, and a change made through either is seen through the other.
    this.btnFragmentTutorialFinish = btnFinish;
    this.tvFragmentTutorialDesc = tvTutorialDesc;
    this.tvFragmentTutorialTitle = tvTutorialTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point here, so callers must pass parent and attachToParent; with
   * attachToParent true the parent must be non-null for addView.
   */
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, reported if it is missing
    int id;
    missingId: {
      // The local btnFinish is filled from R.id.btnFragmentTutorialFinish; local names and
      // resource IDs differ throughout, so trace a field to its ID through these lookups.
      id = R.id.btnFragmentTutorialFinish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.containerTutorialDescFragmentTutorial;
      ConstraintLayout containerTutorialDesc = rootView.findViewById(id);
      if (containerTutorialDesc == null) {
        break missingId;
      }

      // Guidelines are required children too; removing one from the layout makes bind throw even
      // though no field holds it.
      id = R.id.guidelineFragmentTutorialBegin;
      Guideline guidelineBegin = rootView.findViewById(id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guidelineFragmentTutorialEnd;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.ivFragmentTutorial;
      ImageView ivTutorial = rootView.findViewById(id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.ivFragmentTutorialDesc;
      ImageView ivTutorialDesc = rootView.findViewById(id);
      if (ivTutorialDesc == null) {
        break missingId;
      }

      id = R.id.tvFragmentTutorialDesc;
      TextView tvTutorialDesc = rootView.findViewById(id);
      if (tvTutorialDesc == null) {
        break missingId;
      }

      id = R.id.tvFragmentTutorialTitle;
      TextView tvTutorialTitle = rootView.findViewById(id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      id = R.id.viewFragmentTutorialDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens here, only after all nine lookups succeed.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, btnFinish,
          containerTutorialDesc, guidelineBegin, guidelineEnd, ivTutorial, ivTutorialDesc,
          tvTutorialDesc, tvTutorialTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException carrying the full resource name, for example
    // "com.ixvinix.myair:id/btnFragmentTutorialFinish".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
