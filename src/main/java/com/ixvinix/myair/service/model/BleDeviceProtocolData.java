/*
 * Holds eight BluetoothGattCharacteristic references, one for each role such as battery level,
 * control point, product, sensor measurement, time and version. Each starts null and changes only
 * through its setter, which stores the given reference without checks. Every getter can therefore
 * return null until its setter has run.
 */
package com.ixvinix.myair.service.model;

import android.bluetooth.BluetoothGattCharacteristic;

public final class BleDeviceProtocolData {
    /**
     * Reached through getLowBatteryLevelCharacteristic and setLowBatteryLevelCharacteristic
     * despite its capitalised name; code that touches the field directly must use this exact
     * spelling.
     */
    private BluetoothGattCharacteristic LowBatteryLevelCharacteristic;
    private BluetoothGattCharacteristic batteryLevelCharacteristic;
    private BluetoothGattCharacteristic controlPointCharacteristic;
    private BluetoothGattCharacteristic productCharacteristic;
    /**
     * sensorMeasurement and syncSensorMeasurement are separate fields with their own accessors, so
     * a handle set on one is not visible through the other.
     */
    private BluetoothGattCharacteristic sensorMeasurementCharacteristic;
    private BluetoothGattCharacteristic syncSensorMeasurementCharacteristic;
    private BluetoothGattCharacteristic timeCharacteristic;
    private BluetoothGattCharacteristic versionCharacteristic;

    /**
     * Getters return the stored reference itself, so any state a caller changes on the
     * characteristic, such as its value, is also seen through this object.
     */
    public final BluetoothGattCharacteristic getBatteryLevelCharacteristic() {
        return this.batteryLevelCharacteristic;
    }

    public final BluetoothGattCharacteristic getControlPointCharacteristic() {
        return this.controlPointCharacteristic;
    }

    public final BluetoothGattCharacteristic getLowBatteryLevelCharacteristic() {
        return this.LowBatteryLevelCharacteristic;
    }

    public final BluetoothGattCharacteristic getProductCharacteristic() {
        return this.productCharacteristic;
    }

    public final BluetoothGattCharacteristic getSensorMeasurementCharacteristic() {
        return this.sensorMeasurementCharacteristic;
    }

    public final BluetoothGattCharacteristic getSyncSensorMeasurementCharacteristic() {
        return this.syncSensorMeasurementCharacteristic;
    }

    public final BluetoothGattCharacteristic getTimeCharacteristic() {
        return this.timeCharacteristic;
    }

    public final BluetoothGattCharacteristic getVersionCharacteristic() {
        return this.versionCharacteristic;
    }

    /**
     * Setters accept null, which clears a handle, and nothing keeps the eight references
     * consistent with each other.
     */
    public final void setBatteryLevelCharacteristic(BluetoothGattCharacteristic batteryLevelCharacteristic) {
        this.batteryLevelCharacteristic = batteryLevelCharacteristic;
    }

    public final void setControlPointCharacteristic(BluetoothGattCharacteristic controlPointCharacteristic) {
        this.controlPointCharacteristic = controlPointCharacteristic;
    }

    /**
     * The parameter is named characteristic, but like the other setters it simply overwrites any
     * earlier handle for this role.
     */
    public final void setLowBatteryLevelCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.LowBatteryLevelCharacteristic = characteristic;
    }

    public final void setProductCharacteristic(BluetoothGattCharacteristic productCharacteristic) {
        this.productCharacteristic = productCharacteristic;
    }

    public final void setSensorMeasurementCharacteristic(BluetoothGattCharacteristic sensorMeasurementCharacteristic) {
        this.sensorMeasurementCharacteristic = sensorMeasurementCharacteristic;
    }

    public final void setSyncSensorMeasurementCharacteristic(BluetoothGattCharacteristic syncSensorMeasurementCharacteristic) {
        this.syncSensorMeasurementCharacteristic = syncSensorMeasurementCharacteristic;
    }

    public final void setTimeCharacteristic(BluetoothGattCharacteristic timeCharacteristic) {
        this.timeCharacteristic = timeCharacteristic;
    }

    public final void setVersionCharacteristic(BluetoothGattCharacteristic versionCharacteristic) {
        this.versionCharacteristic = versionCharacteristic;
    }
}
