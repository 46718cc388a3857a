/*
 * Gives typed references to the views of the fragment_measuring layout, whose root is a
 * ConstraintLayout. inflate builds the tree and feeds its root to bind, which resolves each
 * required ID in turn and constructs an instance only when every one is found; otherwise it throws
 * naming the first missing ID. The fragment container, linear rows, scroll view, rainbow image and
 * three divider views must exist. Only the button, image buttons, images and texts are kept as
 * fields. The root is also passed a second time as constraintLayout.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.ixvinix.myair.R;

public final class FragmentMeasuringBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMeasure;

  @NonNull
  public final ImageButton ibCamera;

  @NonNull
  public final ImageButton ibDeviceSettings;

  @NonNull
  public final ImageView ivMeasureTitle;

  @NonNull
  public final ImageView ivMeasuringIndex;

  @NonNull
  public final TextView tvMeasureComment;

  @NonNull
  public final TextView tvMeasureTitle;

  @NonNull
  public final TextView tvMeasureValue;

  @NonNull
  public final TextView tvPreMeasureMode;

  @NonNull
  public final TextView tvPreMeasureTime;

  @NonNull
  public final TextView tvPreMeasureValue;

  /**
   * Receives every resolved view in bind's lookup order but keeps only the published ones. Most
   * neighbouring parameters share a type, so reordering them without updating bind would still
   * compile and mismatch views.
   */
  private FragmentMeasuringBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMeasure,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull FragmentContainerView fcvBarChart, @NonNull ImageButton ibCamera,
      @NonNull ImageButton ibDeviceSettings, @NonNull ImageView ivMeasureTitle,
      @NonNull ImageView ivMeasuringIndex, @NonNull ImageView ivMeasuringRainbow,
      @NonNull LinearLayout llLastDetectMode, @NonNull LinearLayout llLastDetectTime,
      @NonNull LinearLayout llLastDetectValue, @NonNull ScrollView svRoot,
      @NonNull TextView tvMeasureComment, @NonNull TextView tvMeasureTitle,
      @NonNull TextView tvMeasureValue, @NonNull TextView tvPreMeasureMode,
      @NonNull TextView tvPreMeasureTime, @NonNull TextView tvPreMeasureValue,
      @NonNull View viewDividerFirst, @NonNull View viewDividerSecond,
      @NonNull View viewDividerThird) {
    this.rootView = rootView;
    this.btnMeasure = btnMeasure;
    this.ibCamera = ibCamera;
    this.ibDeviceSettings = ibDeviceSettings;
    this.ivMeasureTitle = ivMeasureTitle;
    this.ivMeasuringIndex = ivMeasuringIndex;
    this.tvMeasureComment = tvMeasureComment;
    this.tvMeasureTitle = tvMeasureTitle;
    this.tvMeasureValue = tvMeasureValue;
    this.tvPreMeasureMode = tvPreMeasureMode;
    this.tvPreMeasureTime = tvPreMeasureTime;
    this.tvPreMeasureValue = tvPreMeasureValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasuringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Adding to it happens below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_measuring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs on the new root, so a layout missing any required ID fails here rather than
    // later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentMeasuringBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so whenever a break leaves the labeled block it still holds
    // the ID that returned null.
    int id;
    missingId: {
      // IDs in this layout use snake_case resource names mapped to camelCase fields, so
      // R.id.btn_measure backs btnMeasure.
      id = R.id.btn_measure;
      Button btnMeasure = (Button) rootView.findViewById(id);
      if (btnMeasure == null) {
        break missingId;
      }

      // The root itself fills the constraintLayout slot without a lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException before fcvBarChart is searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.fcvBarChart;
      // Only the container's presence is checked; nothing in this class adds or finds a fragment
      // inside it.
      FragmentContainerView fcvBarChart = (FragmentContainerView) rootView.findViewById(id);
      if (fcvBarChart == null) {
        break missingId;
      }

      id = R.id.ibCamera;
      ImageButton ibCamera = (ImageButton) rootView.findViewById(id);
      if (ibCamera == null) {
        break missingId;
      }

      id = R.id.ibDeviceSettings;
      ImageButton ibDeviceSettings = (ImageButton) rootView.findViewById(id);
      if (ibDeviceSettings == null) {
        break missingId;
      }

      id = R.id.iv_measure_title;
      ImageView ivMeasureTitle = (ImageView) rootView.findViewById(id);
      if (ivMeasureTitle == null) {
        break missingId;
      }

      id = R.id.iv_measuring_index;
      ImageView ivMeasuringIndex = (ImageView) rootView.findViewById(id);
      if (ivMeasuringIndex == null) {
        break missingId;
      }

      id = R.id.iv_measuring_rainbow;
      ImageView ivMeasuringRainbow = (ImageView) rootView.findViewById(id);
      if (ivMeasuringRainbow == null) {
        break missingId;
      }

      id = R.id.ll_last_detect_mode;
      LinearLayout llLastDetectMode = (LinearLayout) rootView.findViewById(id);
      if (llLastDetectMode == null) {
        break missingId;
      }

      id = R.id.ll_last_detect_time;
      LinearLayout llLastDetectTime = (LinearLayout) rootView.findViewById(id);
      if (llLastDetectTime == null) {
        break missingId;
      }

      id = R.id.ll_last_detect_value;
      LinearLayout llLastDetectValue = (LinearLayout) rootView.findViewById(id);
      if (llLastDetectValue == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = (ScrollView) rootView.findViewById(id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tv_measure_comment;
      TextView tvMeasureComment = (TextView) rootView.findViewById(id);
      if (tvMeasureComment == null) {
        break missingId;
      }

      id = R.id.tv_measure_title;
      TextView tvMeasureTitle = (TextView) rootView.findViewById(id);
      if (tvMeasureTitle == null) {
        break missingId;
      }

      id = R.id.tv_measure_value;
      TextView tvMeasureValue = (TextView) rootView.findViewById(id);
      if (tvMeasureValue == null) {
        break missingId;
      }

      id = R.id.tv_pre_measure_mode;
      TextView tvPreMeasureMode = (TextView) rootView.findViewById(id);
      if (tvPreMeasureMode == null) {
        break missingId;
      }

      id = R.id.tv_pre_measure_time;
      TextView tvPreMeasureTime = (TextView) rootView.findViewById(id);
      if (tvPreMeasureTime == null) {
        break missingId;
      }

      id = R.id.tv_pre_measure_value;
      TextView tvPreMeasureValue = (TextView) rootView.findViewById(id);
      if (tvPreMeasureValue == null) {
        break missingId;
      }

      id = R.id.view_divider_first;
      // The dividers are looked up as plain Views, since bind only checks that they are present.
      View viewDividerFirst = rootView.findViewById(id);
      if (viewDividerFirst == null) {
        break missingId;
      }

      id = R.id.view_divider_second;
      View viewDividerSecond = rootView.findViewById(id);
      if (viewDividerSecond == null) {
        break missingId;
      }

      id = R.id.view_divider_third;
      View viewDividerThird = rootView.findViewById(id);
      if (viewDividerThird == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. For example, if view_divider_third were missing,
      // every earlier lookup would have run and id would name view_divider_third at the throw.
      return new FragmentMeasuringBinding((ConstraintLayout) rootView, btnMeasure, constraintLayout,
          fcvBarChart, ibCamera, ibDeviceSettings, ivMeasureTitle, ivMeasuringIndex,
          ivMeasuringRainbow, llLastDetectMode, llLastDetectTime, llLastDetectValue, svRoot,
          tvMeasureComment, tvMeasureTitle, tvMeasureValue, tvPreMeasureMode, tvPreMeasureTime,
          tvPreMeasureValue, viewDividerFirst, viewDividerSecond, viewDividerThird);
    }
    // getResourceName converts the numeric id into the resource's readable name, so the
    // NullPointerException message identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
