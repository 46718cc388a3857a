/*
 * Four plain constants naming GATT operations: read, write, change and DESCRIPTION_WRITE.
 */
package com.ixvinix.myair.pollutant;

public enum BleGattOperation {
    CHARACTERISTIC_READ,
    CHARACTERISTIC_WRITE,
    CHARACTERISTIC_CHANGE,
    DESCRIPTION_WRITE
}
