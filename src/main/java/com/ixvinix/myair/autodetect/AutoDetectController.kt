/*
 * Sends an auto-detect configuration to a BLE device as a hex command on the control-point
 * characteristic and publishes the device's answer through autoDetectInfo. startAutoDetect stores
 * the four settings and registers this controller on callback. It then either writes the command
 * at once, when the descriptor already shows notifications enabled, or enables notifications
 * first, in which case onDescriptorWrite writes the command. The reply arrives in
 * onCharacteristicChanged, which parses it and posts the stored settings on status "00" or null
 * otherwise. callback and protocolData must be set before starting, and the listener stays
 * registered until unregister is called.
 */
package com.ixvinix.myair.autodetect

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.bluetooth.BluetoothLeHelper
import app.device.bluetooth.listener.BleDataListener
import app.bytes.ByteUtils
import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.myair.analytics.AnalyticsTracker
import com.ixvinix.myair.ble.BleUuids
import com.ixvinix.myair.ble.BleUuids.BleCommand
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.db.entity.AutoDetectInfo
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.pollutant.BleGattOperation
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import java.util.Locale
import java.util.UUID

class AutoDetectController(private val context: Context, private val disable: Boolean = false) :
    BleDataListener {
    /**
     * Holds the settings from the last startAutoDetect once the device confirms them, or null
     * after any other status; values are never read back from the device.
     */
    val autoDetectInfo = MutableLiveData<AutoDetectInfo>()
    /**
     * Must hold a non-null controlPointCharacteristic before startAutoDetect, which dereferences
     * both with !!; while it is null, sendCommand writes and tracks nothing.
     */
    var protocolData: BleDeviceProtocolData? = null
    /**
     * These four fields keep the arguments of startAutoDetect so the deferred send in
     * onDescriptorWrite and the success result can reuse them.
     */
    private var autoDetect = false
    private var autoDetectNotify = false
    private var firstValue = 0
    private var secondValue = 0
    /**
     * Used for listener registration, notification setup and writes; while null, each of those
     * calls does nothing.
     */
    var callback: BluetoothLeHelper? = null
    private fun register() {
        callback?.addDataListener(this)
    }

    fun unregister() {
        callback?.removeDataListener(this)
    }

    private fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean) {
        callback?.setCharacteristicNotification(characteristic, enable)
    }

    /**
     * Sent unchanged whenever disable is true.
     */
    private val disableCommand = "00110100000000"
    /**
     * Used as the prefix for the enable command; buildCommand appends four setting bytes to it.
     */
    private val enableCommand = "00110500000001"

    // Hex command: fixed header, then each setting as a hex byte
    private fun buildCommand(
        disable: Boolean, autoDetect: Boolean, autoDetectNotify: Boolean, sourceInterval: Int, intervalTime: Int
    ): String {
        val autoDetectHex = if (autoDetect) "01" else "00"
        val sourceIntervalHex = ByteUtils.toHexString(ByteUtils.intToByte(sourceInterval))
        val autoDetectNotifyHex = if (autoDetectNotify) "01" else "00"
        val intervalTimeHex = ByteUtils.toHexString(ByteUtils.intToByte(intervalTime))
        // With disable true, every other argument is ignored. Otherwise, autoDetect true and
        // autoDetectNotify false append "01", the sourceInterval byte, "00", then the intervalTime
        // byte.
        return if (disable) disableCommand else (enableCommand + autoDetectHex + sourceIntervalHex + autoDetectNotifyHex + intervalTimeHex)
    }

    private fun sendCommand(command: String) {
        // The hex text is uppercased before it is turned into bytes.
        val bytes = ByteUtils.fromHexString(command.uppercase(Locale.getDefault()))
        protocolData?.apply {
            callback?.writeCharacteristic(controlPointCharacteristic!!, bytes)
            AnalyticsTracker.instance.trackRequest(
                context,
                controlPointCharacteristic!!.uuid.toString(),
                BleGattOperation.CHARACTERISTIC_WRITE,
                TrackingEvent.TrackingCategory.GattCommandSetAutoDetect,
                ByteUtils.toHexString(bytes)
            )
        }
    }

    override fun onDescriptorWrite(data: BluetoothLeData) {
        if (data.uuid.contains(BleUuids.uuidServiceE) && data.name.contains(BleUuids.uuidDescriptor)) {
            // Only a write that enabled notifications triggers the command; any other descriptor
            // payload is only tracked. A null payload makes data!! throw.
            if (data.data!!.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) sendCommand(
                buildCommand(disable, autoDetect, autoDetectNotify, firstValue, secondValue)
            )
            AnalyticsTracker.instance.trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.DESCRIPTION_WRITE,
                BleCommand.WRITE_PROFILE_SYNC.name,
                "",
                TrackingEvent.TrackingCategory.GattCommandSetAutoDetect,
                ByteUtils.toHexString(data.data)
            )
        }
    }

    override fun onCharacteristicWrite(data: BluetoothLeData) {
        // Records the write status only; success is decided later from the notification in
        // onCharacteristicChanged.
        if (data.name.contains(BleUuids.uuidServiceE)) AnalyticsTracker.instance.trackResponse(
            context,
            data.uuid.toString(),
            BleGattOperation.CHARACTERISTIC_WRITE,
            BleCommand.WRITE_PROFILE_SYNC.name,
            ByteUtils.toHexString(data.data),
            TrackingEvent.TrackingCategory.GattCommandSetAutoDetect,
            data.status?.toString()
        )
    }

    override fun onCharacteristicChanged(data: BluetoothLeData) {
        if (data.name.contains(BleUuids.uuidServiceE)) {
            // The fresh BleDevice serves only as a target for the parser, and the control-point
            // result string is read back from it.
            val device = BleDevice()
            BleDataParser.parseCharacteristic(data, device)
            val result = device.controlPointCommandResult
            if (!TextUtils.isEmpty(result)) {
                // Characters 12–13 are the seventh byte of the hex reply and 14–15 the eighth, so
                // a shorter non-empty result makes substring throw.
                val prefix = result.substring(12, 14)
                // Replies with any other byte here leave autoDetectInfo untouched.
                if (prefix == BleUuids.code11) {
                    val status = result.substring(14, 16)
                    AnalyticsTracker.instance.trackResponse(
                        context,
                        data.uuid.toString(),
                        BleGattOperation.CHARACTERISTIC_CHANGE,
                        BleCommand.WRITE_PROFILE_SYNC.name,
                        ByteUtils.toHexString(data.data),
                        TrackingEvent.TrackingCategory.GattCommandSetAutoDetect,
                        status
                    )
                    if (!TextUtils.isEmpty(status) && status.equals("00", ignoreCase = true)) {
                        autoDetectInfo.value = AutoDetectInfo(
                            this.autoDetect, this.autoDetectNotify, this.firstValue, this.secondValue
                        )
                        AnalyticsTracker.instance.trackDescription(context, TrackingEvent.TrackingCategory.GattCommandSetAutoDetect, "SetAutoDetectEnd")
                    } else autoDetectInfo.value = null
                }
            }
        }
    }

    fun startAutoDetect(autoDetect: Boolean, autoDetectNotify: Boolean, firstValue: Int, secondValue: Int) {
        // Registration comes before any write so the descriptor and characteristic callbacks reach
        // this controller.
        register()
        this.autoDetect = autoDetect
        this.autoDetectNotify = autoDetectNotify
        this.firstValue = firstValue
        this.secondValue = secondValue
        AnalyticsTracker.instance.trackDescription(context, TrackingEvent.TrackingCategory.GattCommandSetAutoDetect, "SetAutoDetectStart")
        // If the characteristic has no such descriptor, nothing is written and autoDetectInfo is
        // never updated.
        val descriptor = protocolData!!.controlPointCharacteristic!!.getDescriptor(UUID.fromString(BleUuids.uuidDescriptor))
        if (descriptor != null) {
            // Notifications must be enabled first; the command is then sent from onDescriptorWrite
            if (descriptor.value == null || !descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                setCharacteristicNotification(
                    protocolData!!.controlPointCharacteristic!!, true
                )
            } else sendCommand(buildCommand(disable, autoDetect, autoDetectNotify, firstValue, secondValue))
        }
    }
}
