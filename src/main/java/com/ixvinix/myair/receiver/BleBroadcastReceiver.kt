/*
 * Narrows each bond-state broadcast to the device saved in shared preferences and forwards its new
 * state; with a null callback the filtering still runs but nothing is reported.
 */
package com.ixvinix.myair.receiver

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixvinix.myair.callback2.BluetoothDeviceCallback

/**
 * Hands the bond-state changes of the saved device (ACTION_BOND_STATE_CHANGED, registered by
 * MainActivity) to its BluetoothDeviceCallback: bonded to onDeviceBondState, any other state to
 * onDeviceBonding.
 */
class BleBroadcastReceiver(private val callback: BluetoothDeviceCallback?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return
        // A broadcast without the device extra is ignored.
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
        val macAddress = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
            .getString("com.ixvinix.bluetooth.mac_address", "")
        // The addresses are compared as exact strings, so the saved address must match the
        // device's letter case.
        if (device.address != macAddress) return
        // A missing state extra reads as BOND_NONE, which is sent to onDeviceBonding.
        val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
        if (state == BluetoothDevice.BOND_BONDED) {
            callback?.onDeviceBondState(device, state)
        } else {
            callback?.onDeviceBonding(device, state)
        }
    }
}
