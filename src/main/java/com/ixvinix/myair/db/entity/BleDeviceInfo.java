/*
 * Describes one BLE device: its identity, its software, hardware and protocol versions, battery
 * level, connection state and sync state. The no-argument constructor fills every string field
 * with "" or an enum name, and the string setters reject null, so those fields stay non-null when
 * changed through setters. isBindingInfoUploaded is a nullable Boolean and stays null until it is
 * set. tranBleBleDeviceInfo builds a separate instance from a BleDevice and leaves the receiver
 * unchanged.
 */
package com.ixvinix.myair.db.entity;

import com.ixvinix.myair.pollutant.ConnectionState;
import com.ixvinix.myair.service.model.BleDevice;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 檔案名稱：BleDeviceInfo
 * 描述：裝置資訊
 */
public final class BleDeviceInfo {

    /**
     * Table name constant for this record, reachable without an instance.
     */
    public static final String TABLE_NAME = "BleDeviceInfo";

    /**
     * 同步參數狀態
     */
    public enum SyncParamsStatus {
        /**
         * 未進行
         */
        UNDO,
        /**
         * 失敗
         */
        FAIL,
        /**
         * 已完成
         */
        DONE
    }

    /**
     * Holds no state; it is created once with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Starts at 2 from the constructor; only its setter changes it.
     */
    private int airDangerLevel;
    private int uid;
    /**
     * 協議版本
     */
    private String protocolVersion;
    /**
     * 裝置模組名稱
     */
    private String modelName;
    /**
     * 裝置軟體版本
     */
    private String softwareVersion;
    /**
     * 裝置硬體版本
     */
    private String hardwareVersion;
    /**
     * 裝置名稱
     */
    private String deviceName;
    /**
     * Starts as "" and its setter rejects null, so an unset address reads as an empty string, not
     * null.
     */
    private String macAddress;
    /**
     * 產品資料
     */
    private String productData;

    /**
     * 產品代碼
     */
    private String productId;
    /**
     * Kept as text, copied as is from BleDevice.getBatteryLevel in tranBleBleDeviceInfo, and ""
     * until set.
     */
    private String batteryLevel;
    /**
     * Stores the name() of a ConnectionState constant, DISCONNECT by default, so comparisons must
     * be made against the constant's name string, not the enum value.
     */
    private String gattConnectingStatus;
    /**
     * 同步參數狀態
     */
    private String syncParamsStatus;
    /**
     * 量測資料是否同步完成
     */
    private boolean isSyncMeasureDataDone;
    /**
     * Lost Alert開關
     */
    private boolean lostAlert;
    /**
     * Starts as "" like the other strings; it changes only through its setter.
     */
    private String oldSoftwareVersion;
    /**
     * Starts as "" like the other strings; it changes only through its setter.
     */
    private String oldProductId;
    /**
     * 綁定資訊是否已上傳
     */
    private Boolean isBindingInfoUploaded;

    public final int getAirDangerLevel() {
        return this.airDangerLevel;
    }

    public final String getBatteryLevel() {
        return this.batteryLevel;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getGattConnectingStatus() {
        return this.gattConnectingStatus;
    }

    public final String getHardwareVersion() {
        return this.hardwareVersion;
    }

    public final boolean getLostAlert() {
        return this.lostAlert;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final String getOldProductId() {
        return this.oldProductId;
    }

    public final String getOldSoftwareVersion() {
        return this.oldSoftwareVersion;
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

    public final String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public final String getSyncParamsStatus() {
        return this.syncParamsStatus;
    }

    public final int getUid() {
        return this.uid;
    }

    /**
     * Returns the boxed value, which is null until setBindingInfoUploaded is called; unboxing that
     * result directly into a boolean throws a NullPointerException.
     */
    public final Boolean isBindingInfoUploaded() {
        return this.isBindingInfoUploaded;
    }

    public final boolean isSyncMeasureDataDone() {
        return this.isSyncMeasureDataDone;
    }

    public final void setAirDangerLevel(int airDangerLevel) {
        this.airDangerLevel = airDangerLevel;
    }

    public final void setBatteryLevel(String batteryLevel) {
        Intrinsics.checkNotNullParameter(batteryLevel, "<set-?>");
        this.batteryLevel = batteryLevel;
    }

    public final void setBindingInfoUploaded(Boolean isBindingInfoUploaded) {
        this.isBindingInfoUploaded = isBindingInfoUploaded;
    }

    public final void setDeviceName(String deviceName) {
        Intrinsics.checkNotNullParameter(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }

    public final void setGattConnectingStatus(String gattConnectingStatus) {
        Intrinsics.checkNotNullParameter(gattConnectingStatus, "<set-?>");
        this.gattConnectingStatus = gattConnectingStatus;
    }

    public final void setHardwareVersion(String hardwareVersion) {
        Intrinsics.checkNotNullParameter(hardwareVersion, "<set-?>");
        this.hardwareVersion = hardwareVersion;
    }

    public final void setLostAlert(boolean lostAlert) {
        this.lostAlert = lostAlert;
    }

    public final void setMacAddress(String macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "<set-?>");
        this.macAddress = macAddress;
    }

    public final void setModelName(String modelName) {
        Intrinsics.checkNotNullParameter(modelName, "<set-?>");
        this.modelName = modelName;
    }

    public final void setOldProductId(String oldProductId) {
        Intrinsics.checkNotNullParameter(oldProductId, "<set-?>");
        this.oldProductId = oldProductId;
    }

    public final void setOldSoftwareVersion(String oldSoftwareVersion) {
        Intrinsics.checkNotNullParameter(oldSoftwareVersion, "<set-?>");
        this.oldSoftwareVersion = oldSoftwareVersion;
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

    public final void setSoftwareVersion(String softwareVersion) {
        Intrinsics.checkNotNullParameter(softwareVersion, "<set-?>");
        this.softwareVersion = softwareVersion;
    }

    public final void setSyncMeasureDataDone(boolean isSyncMeasureDataDone) {
        this.isSyncMeasureDataDone = isSyncMeasureDataDone;
    }

    /**
     * Any non-null text is stored as given; readers that compare it with SyncParamsStatus must use
     * the constant's name().
     */
    public final void setSyncParamsStatus(String syncParamsStatus) {
        Intrinsics.checkNotNullParameter(syncParamsStatus, "<set-?>");
        this.syncParamsStatus = syncParamsStatus;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Ignores the receiver's state and returns a new object. Four fields come from the arguments
     * and four from bleDevice. Every other field keeps the constructor defaults, so the result
     * always has airDangerLevel 2, syncParamsStatus "UNDO" and isSyncMeasureDataDone true. The
     * bleDevice values are assigned directly, not through the setters, so no null check applies to
     * them.
     */
    public final BleDeviceInfo tranBleBleDeviceInfo(String deviceName,
                                                    String macAddress,
                                                    BleDevice bleDevice,
                                                    String gattConnectingStatus) {
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(bleDevice, "bleDevice");
        Intrinsics.checkNotNullParameter(gattConnectingStatus, "gattConnectingStatus");

        BleDeviceInfo ble = new BleDeviceInfo();
        ble.deviceName = deviceName;
        ble.macAddress = macAddress;
        ble.modelName = bleDevice.getModelName();
        ble.softwareVersion = bleDevice.getSwVersion();
        ble.productId = bleDevice.getProductId();
        ble.batteryLevel = bleDevice.getBatteryLevel();
        ble.gattConnectingStatus = gattConnectingStatus;

        return ble;
    }

    /**
     * Sets the non-null starting state that the setters preserve. Because isSyncMeasureDataDone
     * starts as true, a fresh record counts as already synced until something sets it to false.
     */
    public BleDeviceInfo() {
        protocolVersion = "";
        modelName = "";
        softwareVersion = "";
        hardwareVersion = "";
        deviceName = "";
        macAddress = "";
        productData = "";
        productId = "";
        airDangerLevel = 2;
        batteryLevel = "";
        // The enum is stored through name(), so this field holds the text "UNDO".
        syncParamsStatus = SyncParamsStatus.UNDO.name();
        gattConnectingStatus = ConnectionState.DISCONNECT.name();
        isSyncMeasureDataDone = true;
        oldSoftwareVersion = "";
        oldProductId = "";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
