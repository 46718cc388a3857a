/*
 * Wraps the BLE device screen's layout and makes sure its six required child views exist, keeping
 * the back and info image views for callers. inflate builds the view tree and passes it to bind.
 * bind looks up each id in a fixed order and either returns a binding over the ConstraintLayout
 * root or throws. A binding is only constructed after every lookup succeeds, so its fields are
 * never null.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvinix.myair.R;

public final class ActivityBleDeviceBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivInfo;

  private ActivityBleDeviceBinding(ConstraintLayout rootView,
      ConstraintLayout clTab, FragmentContainerView fcvBleDevice,
      ImageView ivBack, ImageView ivInfo, TextView ivTitle,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout parameters are not resolved against any container,
   * and nothing is attached.
   */
  public static ActivityBleDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBleDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so root is always the layout's own
    // root and never parent, which is what bind needs. parent must be non-null when attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBleDeviceBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clTab;
      ConstraintLayout clTab = rootView.findViewById(id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.fcvBleDevice;
      FragmentContainerView fcvBleDevice = rootView.findViewById(id);
      if (fcvBleDevice == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      TextView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityBleDeviceBinding((ConstraintLayout) rootView, clTab, fcvBleDevice, ivBack,
          ivInfo, ivTitle, tabLayout);
    }
    // Reached only through a break. The message names the first missing id in lookup order: if
    // ivInfo and tabLayout are both absent, only ivInfo is reported, in the form
    // package:id/ivInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
