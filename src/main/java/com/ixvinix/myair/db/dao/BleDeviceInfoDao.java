package com.ixvinix.myair.db.dao;

/**
 * The name callers use for the BleDeviceStore contract (the single current BLE device row).
 */
public interface BleDeviceInfoDao extends BleDeviceStore {
    /** Clears the stored device row (the name the member-data wipe uses). */
    default void deleteAll() {
        // Delegates to clear(), so overriding clear() also changes what deleteAll() does.
        clear();
    }
}
