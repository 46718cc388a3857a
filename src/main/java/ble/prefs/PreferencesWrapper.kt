package ble.prefs

import android.content.SharedPreferences
import android.text.TextUtils

/**
 * The BLE preferences file (com.ixvinix.bluetooth.shap_name) as handed out by
 * BluetoothLeHelper.getPreferences: plain SharedPreferences plus a check for a saved device.
 */
class PreferencesWrapper(private val preferences: SharedPreferences) : SharedPreferences by preferences {

    /** A device counts as saved while its stored address is non-empty (as BluetoothLeHelper.isDeviceSaved). */
    fun hasMacAddress(): Boolean {
        // A missing key and an empty address both mean no device is saved. All other
        // SharedPreferences calls are delegated unchanged.
        return !TextUtils.isEmpty(preferences.getString("com.ixvinix.bluetooth.mac_address", ""))
    }
}
