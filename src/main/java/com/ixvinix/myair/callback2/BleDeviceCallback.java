/*
 * Single-method listener that is handed a BleDevice when one is selected.
 */
package com.ixvinix.myair.callback2;

import com.ixvinix.myair.service.model.BleDevice;

public interface BleDeviceCallback {
    void onDeviceSelected(BleDevice device);
}
