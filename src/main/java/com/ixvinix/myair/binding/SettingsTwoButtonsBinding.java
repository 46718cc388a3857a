/*
 * Binds the view_settings_with_two_buttons layout into a caller-supplied parent and exposes its
 * two buttons and title text. inflate adds the layout's content to parent and then runs bind on
 * parent itself, so the lookups search the whole parent. No root is kept, so there is no getRoot.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvinix.myair.R;

public final class SettingsTwoButtonsBinding {
  @NonNull
  public final Button btnSettingsAction1;

  @NonNull
  public final Button btnSettingsAction2;

  @NonNull
  public final TextView tvSettingsTitle;

  /**
   * rootView is only received; with no field for it, the binding cannot hand back the container.
   */
  private SettingsTwoButtonsBinding(@NonNull View rootView, @NonNull Button btnSettingsAction1,
      @NonNull Button btnSettingsAction2, @NonNull TextView tvSettingsTitle) {
    this.btnSettingsAction1 = btnSettingsAction1;
    this.btnSettingsAction2 = btnSettingsAction2;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @NonNull
  public static SettingsTwoButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order first button, second button, title. The first absent one ends
    // the block with its id in id.
    missingId: {
      id = R.id.btnSettingsAction1;
      Button btnSettingsAction1 = rootView.findViewById(id);
      if (btnSettingsAction1 == null) {
        break missingId;
      }

      id = R.id.btnSettingsAction2;
      Button btnSettingsAction2 = rootView.findViewById(id);
      if (btnSettingsAction2 == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = rootView.findViewById(id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      return new SettingsTwoButtonsBinding(rootView, btnSettingsAction1, btnSettingsAction2,
          tvSettingsTitle);
    }
    // Reached only through a break; getResourceName turns that id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.view_settings_with_two_buttons, parent);
    // bind searches from parent, not from a new root; the views are found anywhere in the parent's
    // subtree.
    return bind(parent);
  }
}
