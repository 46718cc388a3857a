/*
 * Binds the fragment_ble_connection_fail layout to the two buttons and two text views that callers
 * use. bind also requires an image, a pair-record text and a title to be present. The inflate
 * method creates the hierarchy and passes its root to bind, which checks the seven ids in order
 * and either builds the binding or throws, naming the first missing one.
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

import com.ixvinix.myair.R;

public final class BleConnectionFailFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button rematchButton;

  @NonNull
  public final Button tutorialVideoButton;

  @NonNull
  public final TextView bluetoothSettingText;

  @NonNull
  public final TextView moreInfoText;

  /**
   * ivImage, tvRemovePairRecord and tvTitle are not kept. The four stored fields take shorter
   * names; for example, btnRematch becomes rematchButton.
   */
  private BleConnectionFailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRematch, @NonNull Button btnTutorialVideo, @NonNull ImageView ivImage,
      @NonNull TextView tvGoToBluetoothSetting, @NonNull TextView tvMoreInfo,
      @NonNull TextView tvRemovePairRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rematchButton = btnRematch;
    this.tutorialVideoButton = btnTutorialVideo;
    this.bluetoothSettingText = tvGoToBluetoothSetting;
    this.moreInfoText = tvMoreInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleConnectionFailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root for bind to cast. A true flag
    // attaches the view manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ble_connection_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleConnectionFailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw, leaving id at the id that failed.
    missingId: {
      id = R.id.btnRematch;
      Button btnRematch = rootView.findViewById(id);
      if (btnRematch == null) {
        break missingId;
      }

      id = R.id.btnTutorialVideo;
      Button btnTutorialVideo = rootView.findViewById(id);
      if (btnTutorialVideo == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvGoToBluetoothSetting;
      TextView tvGoToBluetoothSetting = rootView.findViewById(id);
      if (tvGoToBluetoothSetting == null) {
        break missingId;
      }

      id = R.id.tvMoreInfo;
      TextView tvMoreInfo = rootView.findViewById(id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvRemovePairRecord;
      TextView tvRemovePairRecord = rootView.findViewById(id);
      if (tvRemovePairRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BleConnectionFailFragmentBinding((ConstraintLayout) rootView, btnRematch,
          btnTutorialVideo, ivImage, tvGoToBluetoothSetting, tvMoreInfo, tvRemovePairRecord,
          tvTitle);
    }
    // The resource name for id makes the message name the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
