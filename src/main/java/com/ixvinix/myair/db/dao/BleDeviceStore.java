/*
 * Declares access to one device record, which get returns: a blocking read, setters for address,
 * name, credentials, connection, scanning, enabled and state values, and LiveData views that
 * report the address, name, state or whole record as they change.
 */
package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.BleDeviceInfo;

public interface BleDeviceStore {
    void clear();

    BleDeviceInfo get();

    String getDeviceAddress();

    LiveData<String> observeAddress();

    LiveData<String> observeDeviceName();

    LiveData<Integer> observeState();

    void saveCredentials(String account, String password);

    void saveDevice(String address, String name, String model);

    void setAddress(String address);

    void setConnected(boolean connected);

    void setDevice(BleDeviceInfo device);

    void setDeviceAddress(String address);

    void setDeviceName(String name);

    void setEnabled(boolean enabled);

    void setScanning(boolean scanning);

    void setState(int state);

    LiveData<BleDeviceInfo> observeDevice();
}
