/*
 * Keeps the app-side state of one Bluetooth LE device: identity and version strings, battery
 * level, the last command results, bond status and connection flags. Every string field starts as
 * an empty string and its setter rejects null, so those getters never return null. The
 * command-result object and the two flags have no such check. The sync status is held as the name
 * of a BleDeviceInfo.SyncParamsStatus constant rather than as the enum itself, so it is read and
 * compared as a string.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.BleDeviceInfo;
import com.ixvinix.myair.db.entity.BleMeasurementData;

import kotlin.jvm.internal.Intrinsics;

public final class BleDevice {
    /**
     * Starts at 10 until setBondStatus is called, and that setter stores any int without a range
     * check.
     */
    private int bondStatus = 10;
    /**
     * The only reference field that is not a String. It is null until a result is set, and
     * setCustomControlCommandResult accepts null, so readers must check it.
     */
    private BleMeasurementData customControlCommandResult;
    private boolean isGattConnected;
    private boolean isMatchedBleDevice;
    /**
     * An empty string, not null, is the unset value for this and the following string fields, so
     * an unset value reads back as empty.
     */
    private String hwVersion = "";
    private String macAddress = "";
    private String deviceName = "";
    private String swVersion = "";
    private String batteryLevel = "";
    private String controlPointCommandResult = "";
    private String modelName = "";
    private String productData = "";
    private String protocolVersion = "";
    private String productId = "";
    /**
     * Starts as the UNDO constant's name(). setSyncParamsStatus accepts any non-null string, so a
     * value matching no constant can be stored, and valueOf on such a value would throw.
     */
    private String syncParamsStatus = BleDeviceInfo.SyncParamsStatus.UNDO.name();

    public final String getBatteryLevel() {
        return this.batteryLevel;
    }

    public final int getBondStatus() {
        return this.bondStatus;
    }

    public final String getControlPointCommandResult() {
        return this.controlPointCommandResult;
    }

    public final BleMeasurementData getCustomControlCommandResult() {
        return this.customControlCommandResult;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getHwVersion() {
        return this.hwVersion;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final String getProductData() {
        return this.productData;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProtocolVersion() {
        return this.protocolVersion;
    }

    public final String getSwVersion() {
        return this.swVersion;
    }

    public final String getSyncParamsStatus() {
        return this.syncParamsStatus;
    }

    /**
     * The getter drops the extra "is", while setGattConnected writes the same field; both flags
     * default to false.
     */
    public final boolean isGattConnected() {
        return this.isGattConnected;
    }

    public final boolean isMatchedBleDevice() {
        return this.isMatchedBleDevice;
    }

    public final void setBatteryLevel(String batteryLevel) {
        // checkNotNullParameter throws on a null argument before the assignment, which keeps the
        // non-null default in place; every string setter has the same guard.
        Intrinsics.checkNotNullParameter(batteryLevel, "<set-?>");
        this.batteryLevel = batteryLevel;
    }

    public final void setBondStatus(int bondStatus) {
        this.bondStatus = bondStatus;
    }

    public final void setControlPointCommandResult(String controlPointCommandResult) {
        Intrinsics.checkNotNullParameter(controlPointCommandResult, "<set-?>");
        this.controlPointCommandResult = controlPointCommandResult;
    }

    /**
     * Unlike the string setters, this one has no null guard, so passing null clears the stored
     * result.
     */
    public final void setCustomControlCommandResult(BleMeasurementData customControlCommandResult) {
        this.customControlCommandResult = customControlCommandResult;
    }

    public final void setDeviceName(String deviceName) {
        Intrinsics.checkNotNullParameter(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }

    public final void setGattConnected(boolean isGattConnected) {
        this.isGattConnected = isGattConnected;
    }

    public final void setHwVersion(String hwVersion) {
        Intrinsics.checkNotNullParameter(hwVersion, "<set-?>");
        this.hwVersion = hwVersion;
    }

    public final void setMacAddress(String macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "<set-?>");
        this.macAddress = macAddress;
    }

    public final void setMatchedBleDevice(boolean isMatchedBleDevice) {
        this.isMatchedBleDevice = isMatchedBleDevice;
    }

    public final void setModelName(String modelName) {
        Intrinsics.checkNotNullParameter(modelName, "<set-?>");
        this.modelName = modelName;
    }

    public final void setProductData(String productData) {
        Intrinsics.checkNotNullParameter(productData, "<set-?>");
        this.productData = productData;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setProtocolVersion(String protocolVersion) {
        Intrinsics.checkNotNullParameter(protocolVersion, "<set-?>");
        this.protocolVersion = protocolVersion;
    }

    public final void setSwVersion(String swVersion) {
        Intrinsics.checkNotNullParameter(swVersion, "<set-?>");
        this.swVersion = swVersion;
    }

    public final void setSyncParamsStatus(String syncParamsStatus) {
        Intrinsics.checkNotNullParameter(syncParamsStatus, "<set-?>");
        this.syncParamsStatus = syncParamsStatus;
    }
}
