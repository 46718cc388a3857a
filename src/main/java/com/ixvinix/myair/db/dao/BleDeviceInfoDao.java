package com.ixvinix.myair.db.dao;

/**
 * The name callers use for the BleDeviceStore contract (the single current BLE device row).
 */
public interface BleDeviceInfoDao extends BleDeviceStore {
}
