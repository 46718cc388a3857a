/*
 * Wraps an already-inflated settings screen whose root is a ScrollView, giving callers typed,
 * final references to its child views so they never repeat id lookups. Callers either use inflate,
 * which builds the layout and then delegates, or call bind directly on an existing root. bind
 * looks up every expected id in turn, stops at the first one that is absent and reports it by
 * resource name. When all are found, it hands them to the private constructor, which keeps only a
 * subset as public fields; the rest must exist but are not stored.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holds view references for the settings layout. Instances come only from inflate or bind, since
 * the constructor is private and expects every view to be non-null already.
 */
public final class BleSettingBinding {
  /**
   * Root of the bound hierarchy, held as a ScrollView because bind casts the view it was given; it
   * is exposed through getRoot rather than as a public field.
   */
  private final ScrollView rootView;

  /**
   * Every public field is assigned once in the constructor and is non-null whenever a binding
   * exists, because bind creates no instance if any lookup returns null; callers can dereference
   * them without checks.
   */
  public final Button btnDismatchBleDevice;

  public final Button btnUpgradeFirmware;

  public final ConstraintLayout clWisdomMeasure;

  public final ImageView ivBleDeviceBatteryLevel;

  public final ImageView ivBleDeviceConnecting;

  public final ImageView ivDangerousInfo;

  public final ImageView ivLostAlertInfo;

  public final ImageView ivWisdomInfo;

  public final LinearLayout layoutAutoDetect;

  public final RelativeLayout rlMorningAutoDetect;

  public final RelativeLayout rlNightAutoDetect;

  /**
   * Typed as the third-party IndicatorSeekBar, so a layout element of another class under this id
   * fails the lookup in bind with a ClassCastException rather than a missing-view error.
   */
  public final IndicatorSeekBar seekBarDangerLevel;

  /**
   * Four android.widget.Switch toggles; their checked state lives only in the views themselves,
   * and nothing in this class caches, reads or persists it.
   */
  public final Switch switchAutoDetect;

  public final Switch switchLocationMeasure;

  public final Switch switchLostAlert;

  public final Switch switchOutdoorAirNotify;

  /**
   * Text views hold whatever strings callers set; this class never writes to any view and only
   * hands out references.
   */
  public final TextView tvBleDeviceBatteryLevel;

  public final TextView tvBleDeviceConnecting;

  public final TextView tvBleDeviceName;

  public final TextView tvBleProductId;

  public final TextView tvDescAqNotifyNotEnabled;

  public final TextView tvDescLocationNotEnabled;

  public final TextView tvDescLostNotifyNotEnabled;

  public final TextView tvDescNotConnected;

  public final TextView tvFirmwareVersion;

  public final TextView tvMorningAutoDetectRepeatRate;

  public final TextView tvNightAutoDetectRepeatRate;

  public final TextView tvUnknownBatteryLevel;

  /**
   * Declared as plain View, so any widget class under this id satisfies the lookup, and only base
   * View methods are available without a further cast.
   */
  public final View viewDisableSetAutoDetect;

  /**
   * Parameters arrive in the same order bind looks the ids up in, which is alphabetical by id
   * name. Positions must match the call in bind exactly, since many parameters share a type and a
   * swapped pair would still compile.
   */
  private BleSettingBinding(ScrollView rootView, Barrier barrierDetect,
      Button btnDismatchBleDevice, Button btnUpgradeFirmware,
      RelativeLayout clDangerAlert, RelativeLayout clDeviceInfo,
      RelativeLayout clDevicePairing, RelativeLayout clFirmwareVersion,
      RelativeLayout clLostAlert, ConstraintLayout clWisdomMeasure,
      ImageView ivBleDeviceBatteryLevel, ImageView ivBleDeviceConnecting,
      ImageView ivBleSettingOutdoor, ImageView ivClock,
      ImageView ivDangerousInfo, ImageView ivHuman, ImageView ivLostAlert,
      ImageView ivLostAlertInfo, ImageView ivMyairMachineIntro,
      ImageView ivWisdomInfo, LinearLayout layoutAutoDetect,
      LinearLayout layoutBatteryLevel, LinearLayout layoutDeviceModelName,
      LinearLayout layoutDeviceProductId, LinearLayout layoutGattConnectStatus,
      RelativeLayout rlMorningAutoDetect, RelativeLayout rlNightAutoDetect,
      IndicatorSeekBar seekBarDangerLevel, Space spaceBatteryLevel,
      Space spaceDangerousInfo, Space spaceDevicePairing,
      Space spaceFirmwareVersion, Space spaceFront, Space spaceLostAlert,
      Space spaceLostAlert2, Space spaceLostAlert3, Space spaceMiddle,
      Space spaceWisdomMeasure1, Space spaceWisdomMeasure2,
      Space spaceWisdomMeasure3, Space spaceWisdomMeasure4,
      Switch switchAutoDetect, Switch switchLocationMeasure,
      Switch switchLostAlert, Switch switchOutdoorAirNotify,
      TextView tvBleDeviceBatteryLevel, TextView tvBleDeviceConnecting,
      TextView tvBleDeviceConnectionState, TextView tvBleDeviceName,
      TextView tvBleProductId, TextView tvDescAqNotifyNotEnabled,
      TextView tvDescLocationNotEnabled, TextView tvDescLostNotifyNotEnabled,
      TextView tvDescNotConnected, TextView tvDetectTimer,
      TextView tvFirmwareVersion, TextView tvLocationMeasure,
      TextView tvLostAlert, TextView tvMorningAutoDetect,
      TextView tvMorningAutoDetectRepeatRate, TextView tvNightAutoDetect,
      TextView tvNightAutoDetectRepeatRate, TextView tvOutdoorAirNotify,
      TextView tvSubtitleLostAlert, TextView tvSubtitleWisdomMeasure,
      TextView tvTitleBatteryLevel, TextView tvTitleDangerousInfo,
      TextView tvTitleDevicePairing, TextView tvTitleFirmwareVersion,
      TextView tvUnknownBatteryLevel, View viewDisableSetAutoDetect,
      View viewDivideLine1, View viewDividerLostAlert) {
    // Only the views assigned below stay reachable afterwards; parameters such as barrierDetect,
    // the Space views, the title texts and the dividers are checked for presence by bind but not
    // retained.
    this.rootView = rootView;
    this.btnDismatchBleDevice = btnDismatchBleDevice;
    this.btnUpgradeFirmware = btnUpgradeFirmware;
    this.clWisdomMeasure = clWisdomMeasure;
    this.ivBleDeviceBatteryLevel = ivBleDeviceBatteryLevel;
    this.ivBleDeviceConnecting = ivBleDeviceConnecting;
    this.ivDangerousInfo = ivDangerousInfo;
    this.ivLostAlertInfo = ivLostAlertInfo;
    this.ivWisdomInfo = ivWisdomInfo;
    this.layoutAutoDetect = layoutAutoDetect;
    this.rlMorningAutoDetect = rlMorningAutoDetect;
    this.rlNightAutoDetect = rlNightAutoDetect;
    this.seekBarDangerLevel = seekBarDangerLevel;
    this.switchAutoDetect = switchAutoDetect;
    this.switchLocationMeasure = switchLocationMeasure;
    this.switchLostAlert = switchLostAlert;
    this.switchOutdoorAirNotify = switchOutdoorAirNotify;
    this.tvBleDeviceBatteryLevel = tvBleDeviceBatteryLevel;
    this.tvBleDeviceConnecting = tvBleDeviceConnecting;
    this.tvBleDeviceName = tvBleDeviceName;
    this.tvBleProductId = tvBleProductId;
    this.tvDescAqNotifyNotEnabled = tvDescAqNotifyNotEnabled;
    this.tvDescLocationNotEnabled = tvDescLocationNotEnabled;
    this.tvDescLostNotifyNotEnabled = tvDescLostNotifyNotEnabled;
    this.tvDescNotConnected = tvDescNotConnected;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvMorningAutoDetectRepeatRate = tvMorningAutoDetectRepeatRate;
    this.tvNightAutoDetectRepeatRate = tvNightAutoDetectRepeatRate;
    this.tvUnknownBatteryLevel = tvUnknownBatteryLevel;
    this.viewDisableSetAutoDetect = viewDisableSetAutoDetect;
  }

  /**
   * Returns the ScrollView that was bound; after inflate with attachToParent false, this is the
   * view the caller still has to place in a hierarchy.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_ble_setting and binds it. parent may be null only when attachToParent is
   * false; otherwise parent.addView throws NullPointerException.
   */
  public static BleSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, so it returns the layout root itself rather than
    // the parent. A non-null parent is still used by LayoutInflater to build the root's layout
    // params, so passing it even when not attaching keeps the layout's width and height
    // attributes.
    View root = inflater.inflate(R.layout.fragment_ble_setting, parent, false);
    // Attaching is done by hand after inflation: addView puts the root after the parent's existing
    // children, and bind still receives the layout root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any expected view makes bind throw here, so the mismatch surfaces at
    // creation instead of later when a field is used.
    return bind(root);
  }

  /**
   * Validates and binds an existing hierarchy. rootView must be the layout root and a ScrollView;
   * findViewById searches rootView and its descendants. If another view is passed, either a lookup
   * returns null and bind throws, or the final cast throws ClassCastException.
   */
  public static BleSettingBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block ends in a return, so control reaches the code after it only through one of the
    // break statements.
    missingId: {
      // Each step stores the id before the lookup, so after a break id names exactly the view that
      // failed. Assigning it after the lookup would make the error report the previous view's id
      // instead.
      id = R.id.barrier_detect;
      // findViewById is generic, so its result is cast to the declared variable type; an element
      // of the wrong class under this id throws ClassCastException instead of breaking out.
      Barrier barrierDetect = rootView.findViewById(id);
      // Null means the id occurs nowhere in rootView's subtree.
      if (barrierDetect == null) {
        break missingId;
      }

      id = R.id.btn_dismatch_ble_device;
      Button btnDismatchBleDevice = rootView.findViewById(id);
      if (btnDismatchBleDevice == null) {
        break missingId;
      }

      // Example: if btn_upgrade_firmware were absent, the barrier and the first button are found,
      // this lookup returns null, and id still holds R.id.btn_upgrade_firmware. The thrown message
      // then ends in ":id/btn_upgrade_firmware".
      id = R.id.btn_upgrade_firmware;
      Button btnUpgradeFirmware = rootView.findViewById(id);
      if (btnUpgradeFirmware == null) {
        break missingId;
      }

      id = R.id.cl_danger_alert;
      RelativeLayout clDangerAlert = rootView.findViewById(id);
      if (clDangerAlert == null) {
        break missingId;
      }

      id = R.id.cl_device_info;
      RelativeLayout clDeviceInfo = rootView.findViewById(id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = R.id.cl_device_pairing;
      RelativeLayout clDevicePairing = rootView.findViewById(id);
      if (clDevicePairing == null) {
        break missingId;
      }

      id = R.id.cl_firmware_version;
      RelativeLayout clFirmwareVersion = rootView.findViewById(id);
      if (clFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.cl_lost_alert;
      RelativeLayout clLostAlert = rootView.findViewById(id);
      if (clLostAlert == null) {
        break missingId;
      }

      id = R.id.cl_wisdom_measure;
      // Unlike the other cl_ containers, which are looked up as RelativeLayout, this one must be a
      // ConstraintLayout in the layout file.
      ConstraintLayout clWisdomMeasure = rootView.findViewById(id);
      if (clWisdomMeasure == null) {
        break missingId;
      }

      id = R.id.iv_ble_device_battery_level;
      ImageView ivBleDeviceBatteryLevel = rootView.findViewById(id);
      if (ivBleDeviceBatteryLevel == null) {
        break missingId;
      }

      id = R.id.iv_ble_device_connecting;
      ImageView ivBleDeviceConnecting = rootView.findViewById(id);
      if (ivBleDeviceConnecting == null) {
        break missingId;
      }

      id = R.id.iv_ble_setting_outdoor;
      ImageView ivBleSettingOutdoor = rootView.findViewById(id);
      if (ivBleSettingOutdoor == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_dangerous_info;
      ImageView ivDangerousInfo = rootView.findViewById(id);
      if (ivDangerousInfo == null) {
        break missingId;
      }

      id = R.id.iv_human;
      ImageView ivHuman = rootView.findViewById(id);
      if (ivHuman == null) {
        break missingId;
      }

      id = R.id.iv_lost_alert;
      ImageView ivLostAlert = rootView.findViewById(id);
      if (ivLostAlert == null) {
        break missingId;
      }

      id = R.id.iv_lost_alert_info;
      ImageView ivLostAlertInfo = rootView.findViewById(id);
      if (ivLostAlertInfo == null) {
        break missingId;
      }

      id = R.id.iv_myair_machine_intro;
      ImageView ivMyairMachineIntro = rootView.findViewById(id);
      if (ivMyairMachineIntro == null) {
        break missingId;
      }

      id = R.id.iv_wisdom_info;
      ImageView ivWisdomInfo = rootView.findViewById(id);
      if (ivWisdomInfo == null) {
        break missingId;
      }

      id = R.id.layout_auto_detect;
      LinearLayout layoutAutoDetect = rootView.findViewById(id);
      if (layoutAutoDetect == null) {
        break missingId;
      }

      id = R.id.layout_battery_level;
      LinearLayout layoutBatteryLevel = rootView.findViewById(id);
      if (layoutBatteryLevel == null) {
        break missingId;
      }

      id = R.id.layout_device_model_name;
      LinearLayout layoutDeviceModelName = rootView.findViewById(id);
      if (layoutDeviceModelName == null) {
        break missingId;
      }

      id = R.id.layout_device_product_id;
      LinearLayout layoutDeviceProductId = rootView.findViewById(id);
      if (layoutDeviceProductId == null) {
        break missingId;
      }

      id = R.id.layout_gatt_connect_status;
      LinearLayout layoutGattConnectStatus = rootView.findViewById(id);
      if (layoutGattConnectStatus == null) {
        break missingId;
      }

      id = R.id.rl_morning_auto_detect;
      RelativeLayout rlMorningAutoDetect = rootView.findViewById(id);
      if (rlMorningAutoDetect == null) {
        break missingId;
      }

      id = R.id.rl_night_auto_detect;
      RelativeLayout rlNightAutoDetect = rootView.findViewById(id);
      if (rlNightAutoDetect == null) {
        break missingId;
      }

      id = R.id.seek_bar_danger_level;
      IndicatorSeekBar seekBarDangerLevel = rootView.findViewById(id);
      if (seekBarDangerLevel == null) {
        break missingId;
      }

      // Space views carry no content, yet each is still required; removing any spacer from the
      // layout makes bind throw at its lookup.
      id = R.id.space_battery_level;
      Space spaceBatteryLevel = rootView.findViewById(id);
      if (spaceBatteryLevel == null) {
        break missingId;
      }

      id = R.id.space_dangerous_info;
      Space spaceDangerousInfo = rootView.findViewById(id);
      if (spaceDangerousInfo == null) {
        break missingId;
      }

      id = R.id.space_device_pairing;
      Space spaceDevicePairing = rootView.findViewById(id);
      if (spaceDevicePairing == null) {
        break missingId;
      }

      id = R.id.space_firmware_version;
      Space spaceFirmwareVersion = rootView.findViewById(id);
      if (spaceFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.space_front;
      Space spaceFront = rootView.findViewById(id);
      if (spaceFront == null) {
        break missingId;
      }

      id = R.id.space_lost_alert;
      Space spaceLostAlert = rootView.findViewById(id);
      if (spaceLostAlert == null) {
        break missingId;
      }

      id = R.id.space_lost_alert_2;
      Space spaceLostAlert2 = rootView.findViewById(id);
      if (spaceLostAlert2 == null) {
        break missingId;
      }

      id = R.id.space_lost_alert_3;
      Space spaceLostAlert3 = rootView.findViewById(id);
      if (spaceLostAlert3 == null) {
        break missingId;
      }

      id = R.id.space_middle;
      Space spaceMiddle = rootView.findViewById(id);
      if (spaceMiddle == null) {
        break missingId;
      }

      id = R.id.space_wisdom_measure_1;
      Space spaceWisdomMeasure1 = rootView.findViewById(id);
      if (spaceWisdomMeasure1 == null) {
        break missingId;
      }

      id = R.id.space_wisdom_measure_2;
      Space spaceWisdomMeasure2 = rootView.findViewById(id);
      if (spaceWisdomMeasure2 == null) {
        break missingId;
      }

      id = R.id.space_wisdom_measure_3;
      Space spaceWisdomMeasure3 = rootView.findViewById(id);
      if (spaceWisdomMeasure3 == null) {
        break missingId;
      }

      id = R.id.space_wisdom_measure_4;
      Space spaceWisdomMeasure4 = rootView.findViewById(id);
      if (spaceWisdomMeasure4 == null) {
        break missingId;
      }

      // Each toggle must be an android.widget.Switch or a subclass of it, or the assignment throws
      // ClassCastException.
      id = R.id.switch_auto_detect;
      Switch switchAutoDetect = rootView.findViewById(id);
      if (switchAutoDetect == null) {
        break missingId;
      }

      id = R.id.switch_location_measure;
      Switch switchLocationMeasure = rootView.findViewById(id);
      if (switchLocationMeasure == null) {
        break missingId;
      }

      id = R.id.switch_lost_alert;
      Switch switchLostAlert = rootView.findViewById(id);
      if (switchLostAlert == null) {
        break missingId;
      }

      id = R.id.switch_outdoor_air_notify;
      Switch switchOutdoorAirNotify = rootView.findViewById(id);
      if (switchOutdoorAirNotify == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_battery_level;
      TextView tvBleDeviceBatteryLevel = rootView.findViewById(id);
      if (tvBleDeviceBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_connecting;
      TextView tvBleDeviceConnecting = rootView.findViewById(id);
      if (tvBleDeviceConnecting == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_connection_state;
      TextView tvBleDeviceConnectionState = rootView.findViewById(id);
      if (tvBleDeviceConnectionState == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_name;
      TextView tvBleDeviceName = rootView.findViewById(id);
      if (tvBleDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_ble_product_id;
      TextView tvBleProductId = rootView.findViewById(id);
      if (tvBleProductId == null) {
        break missingId;
      }

      id = R.id.tv_desc_aq_notify_not_enabled;
      TextView tvDescAqNotifyNotEnabled = rootView.findViewById(id);
      if (tvDescAqNotifyNotEnabled == null) {
        break missingId;
      }

      id = R.id.tv_desc_location_not_enabled;
      TextView tvDescLocationNotEnabled = rootView.findViewById(id);
      if (tvDescLocationNotEnabled == null) {
        break missingId;
      }

      id = R.id.tv_desc_lost_notify_not_enabled;
      TextView tvDescLostNotifyNotEnabled = rootView.findViewById(id);
      if (tvDescLostNotifyNotEnabled == null) {
        break missingId;
      }

      id = R.id.tv_desc_not_connected;
      TextView tvDescNotConnected = rootView.findViewById(id);
      if (tvDescNotConnected == null) {
        break missingId;
      }

      id = R.id.tv_detect_timer;
      TextView tvDetectTimer = rootView.findViewById(id);
      if (tvDetectTimer == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = rootView.findViewById(id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_location_measure;
      TextView tvLocationMeasure = rootView.findViewById(id);
      if (tvLocationMeasure == null) {
        break missingId;
      }

      id = R.id.tv_lost_alert;
      TextView tvLostAlert = rootView.findViewById(id);
      if (tvLostAlert == null) {
        break missingId;
      }

      id = R.id.tv_morning_auto_detect;
      TextView tvMorningAutoDetect = rootView.findViewById(id);
      if (tvMorningAutoDetect == null) {
        break missingId;
      }

      id = R.id.tv_morning_auto_detect_repeat_rate;
      TextView tvMorningAutoDetectRepeatRate = rootView.findViewById(id);
      if (tvMorningAutoDetectRepeatRate == null) {
        break missingId;
      }

      id = R.id.tv_night_auto_detect;
      TextView tvNightAutoDetect = rootView.findViewById(id);
      if (tvNightAutoDetect == null) {
        break missingId;
      }

      id = R.id.tv_night_auto_detect_repeat_rate;
      TextView tvNightAutoDetectRepeatRate = rootView.findViewById(id);
      if (tvNightAutoDetectRepeatRate == null) {
        break missingId;
      }

      id = R.id.tv_outdoor_air_notify;
      TextView tvOutdoorAirNotify = rootView.findViewById(id);
      if (tvOutdoorAirNotify == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_lost_alert;
      TextView tvSubtitleLostAlert = rootView.findViewById(id);
      if (tvSubtitleLostAlert == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_wisdom_measure;
      TextView tvSubtitleWisdomMeasure = rootView.findViewById(id);
      if (tvSubtitleWisdomMeasure == null) {
        break missingId;
      }

      id = R.id.tv_title_battery_level;
      TextView tvTitleBatteryLevel = rootView.findViewById(id);
      if (tvTitleBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_title_dangerous_info;
      TextView tvTitleDangerousInfo = rootView.findViewById(id);
      if (tvTitleDangerousInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_device_pairing;
      TextView tvTitleDevicePairing = rootView.findViewById(id);
      if (tvTitleDevicePairing == null) {
        break missingId;
      }

      id = R.id.tv_title_firmware_version;
      TextView tvTitleFirmwareVersion = rootView.findViewById(id);
      if (tvTitleFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_unknown_battery_level;
      TextView tvUnknownBatteryLevel = rootView.findViewById(id);
      if (tvUnknownBatteryLevel == null) {
        break missingId;
      }

      id = R.id.view_disable_set_auto_detect;
      View viewDisableSetAutoDetect = rootView.findViewById(id);
      if (viewDisableSetAutoDetect == null) {
        break missingId;
      }

      id = R.id.view_divide_line_1;
      View viewDivideLine1 = rootView.findViewById(id);
      if (viewDivideLine1 == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required view has been found and the block goes on to
      // build the binding.
      id = R.id.view_divider_lost_alert;
      View viewDividerLostAlert = rootView.findViewById(id);
      if (viewDividerLostAlert == null) {
        break missingId;
      }

      // The root is cast, not checked: a root that is not a ScrollView throws ClassCastException
      // here, after every child lookup has already succeeded. Arguments must line up one for one
      // with the constructor's parameter list.
      return new BleSettingBinding((ScrollView) rootView, barrierDetect, btnDismatchBleDevice,
          btnUpgradeFirmware, clDangerAlert, clDeviceInfo, clDevicePairing, clFirmwareVersion,
          clLostAlert, clWisdomMeasure, ivBleDeviceBatteryLevel, ivBleDeviceConnecting,
          ivBleSettingOutdoor, ivClock, ivDangerousInfo, ivHuman, ivLostAlert, ivLostAlertInfo,
          ivMyairMachineIntro, ivWisdomInfo, layoutAutoDetect, layoutBatteryLevel,
          layoutDeviceModelName, layoutDeviceProductId, layoutGattConnectStatus,
          rlMorningAutoDetect, rlNightAutoDetect, seekBarDangerLevel, spaceBatteryLevel,
          spaceDangerousInfo, spaceDevicePairing, spaceFirmwareVersion, spaceFront, spaceLostAlert,
          spaceLostAlert2, spaceLostAlert3, spaceMiddle, spaceWisdomMeasure1, spaceWisdomMeasure2,
          spaceWisdomMeasure3, spaceWisdomMeasure4, switchAutoDetect, switchLocationMeasure,
          switchLostAlert, switchOutdoorAirNotify, tvBleDeviceBatteryLevel, tvBleDeviceConnecting,
          tvBleDeviceConnectionState, tvBleDeviceName, tvBleProductId, tvDescAqNotifyNotEnabled,
          tvDescLocationNotEnabled, tvDescLostNotifyNotEnabled, tvDescNotConnected,
          tvDetectTimer, tvFirmwareVersion, tvLocationMeasure, tvLostAlert, tvMorningAutoDetect,
          tvMorningAutoDetectRepeatRate, tvNightAutoDetect, tvNightAutoDetectRepeatRate,
          tvOutdoorAirNotify, tvSubtitleLostAlert, tvSubtitleWisdomMeasure, tvTitleBatteryLevel,
          tvTitleDangerousInfo, tvTitleDevicePairing, tvTitleFirmwareVersion, tvUnknownBatteryLevel,
          viewDisableSetAutoDetect, viewDivideLine1, viewDividerLostAlert);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // "package:type/entry" form, so the message names the view, for example ending in
    // ":id/tv_detect_timer".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle it. It reports only the first missing view in
    // lookup order, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
