/*
 * Wraps an already inflated layout whose root is a FrameLayout holding a Button with ID btnAction,
 * giving typed access to both. Instances come only from bind.
 */
package com.ixvinix.myair.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixvinix.myair.R;

public final class ButtonActionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  private ButtonActionBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonActionBinding bind(@NonNull View rootView) {
    // A missing btnAction fails here with the ID's resource name in the message; a root that is
    // not a FrameLayout fails at the cast below.
    Button btnAction = (Button) rootView.findViewById(R.id.btnAction);
    if (btnAction == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnAction);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ButtonActionBinding((FrameLayout) rootView, btnAction);
  }
}
