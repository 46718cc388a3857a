/*
 * Listener for one BluetoothDevice: its selection, bond state, connection state, bonding progress
 * and signal strength, each reported as an int.
 */
package com.ixvinix.myair.callback2;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceCallback {
    void onDeviceSelected(BluetoothDevice device);

    void onDeviceBondState(BluetoothDevice device, int state);

    void onDeviceConnectionState(BluetoothDevice device, int state);

    void onDeviceBonding(BluetoothDevice device, int state);

    void onDeviceRssi(BluetoothDevice device, int rssi);
}
