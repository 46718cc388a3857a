/*
 * Listener told when a BleDevice has been updated and when state is reset.
 */
package com.ixvinix.myair.callback2;

import com.ixvinix.myair.service.model.BleDevice;

public interface DeviceCallback {
    void onDeviceUpdated(BleDevice device);

    void onReset();
}
