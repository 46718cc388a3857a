/*
 * Drives a chained enabling of BLE notifications and turns the resulting events into lifecycle
 * callbacks, battery storage and low-battery alerts. setBleConnection registers the handler as a
 * data listener, and setDeviceProtocolData supplies the characteristics. startMeasurement then
 * enables the measurement characteristic and arms a 5-second timeout. Each confirmed descriptor
 * write in onDescriptorWrite enables the next characteristic, from measurement to battery level to
 * low battery. The last confirmation calls listener.onStart, and any rejected write calls onStop.
 * onCharacteristicChanged handles the later battery updates.
 */
package com.ixvinix.myair.autodetect

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Handler
import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.myair.R
import com.ixvinix.myair.analytics.AnalyticsTracker
import com.ixvinix.myair.ble.BleUuids
import com.ixvinix.myair.ble.BleUuids.BleCommand
import com.ixvinix.myair.callback2.LifecycleCallback
import com.ixvinix.myair.config.TrackingEvent.TrackingCategory
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.Notifier
import com.ixvinix.myair.pollutant.BleGattOperation
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import app.device.bluetooth.listener.BleDataListener
import app.bluetooth.BluetoothLeHelper
import app.bytes.ByteUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Arrays

/**
 * To handle the ble device notification status.
 */
class EnableBleNotificationHandler(private val context: Context, private val deviceInfoService: BleDeviceInfoService)
    : BleDataListener {

    /**
     * Delay before the check posted by startMeasurement calls onStop if the notification chain has
     * not finished.
     */
    private val timeoutMillis = 5000L // 5 seconds
    private var bleConnection: BluetoothLeHelper? = null
    private var deviceProtocolData: BleDeviceProtocolData? = null
    /**
     * Set only when the chain ends, by a final confirmation or a rejection, so the timeout stays
     * silent after either result.
     */
    private var measurementReceived = false

    var listener: LifecycleCallback? = null
    /**
     * Latch so the under-20% alert is shown once per dip rather than on every battery update.
     */
    private var lowBatteryNotified = false

    /**
     * The level must parse as an integer, because toInt throws otherwise. For readings 25, 18, 15,
     * 22, 19, the alert shows at 18, stays quiet at 15, resets at 22 and shows again at 19. Values
     * below 0 also reset the latch.
     */
    private fun notifyLowBatteryLevel(level: String) {
        val levelNum = level.toInt()
        if (levelNum in 0..19) {
            if (!lowBatteryNotified) {
                lowBatteryNotified = true
                val notifier = Notifier()
                val title = context.getString(R.string.notification_myair_low_battery_level)
                val text = context.getString(R.string.notification_myair_low_battery_level_20) // less 20%~0%
                notifier.showNotification(context, title, text, NotificationType.LOW_BATTERY_LEVEL_NOTIFICATION)
            }
        } else {
            lowBatteryNotified = false
        }
    }

    /**
     * A null payload or the standard enable value counts as confirmation. It enables the next
     * characteristic, or, when there is none, ends the chain with onStart. Any other payload ends
     * the chain with onStop.
     */
    private fun handleNotificationState(bytes: ByteArray?, characteristic: BluetoothGattCharacteristic?) {
        if (bytes == null || Arrays.equals(bytes, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            if (characteristic != null) {
                bleConnection?.setCharacteristicNotification(characteristic, true)
            } else {
                measurementReceived = true
                listener?.onStart()
            }
        } else {
            measurementReceived = true
            listener?.onStop()
        }
    }

    private fun saveBatteryLevel(batteryLevel: String) {
        // The update runs in GlobalScope, so it is not awaited and is not cancelled by unregister.
        GlobalScope.launch {
            deviceInfoService.updateBatteryLevel(batteryLevel)
        }
    }

    /**
     * Every descriptor write on one of the three services is tracked with its command name and hex
     * payload. Only writes to uuidDescriptor move the chain forward.
     */
    override fun onDescriptorWrite(data: BluetoothLeData) {
        if (data.uuid.equals(BleUuids.uuidServiceF)) {
            AnalyticsTracker.instance.trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.DESCRIPTION_WRITE,
                BleCommand.MEASUREMENT.name,
                "",
                TrackingCategory.GattCommandInit,
                ByteUtils.toHexString(data.data)
            )
            if (data.name.equals(BleUuids.uuidDescriptor)) {
                // Measurement notifications are confirmed, so battery-level notifications are
                // enabled next.
                handleNotificationState(data.data, deviceProtocolData?.batteryLevelCharacteristic)
            }
        }
        if (data.uuid.equals(BleUuids.uuidServiceI)) {
            AnalyticsTracker.instance.trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.DESCRIPTION_WRITE,
                BleCommand.NOTIFICATION_BATTERY.name,
                "",
                TrackingCategory.GattCommandInit,
                ByteUtils.toHexString(data.data)
            )
            if (data.name.equals(BleUuids.uuidDescriptor)) {
                // Battery-level notifications are confirmed, so low-battery notifications are
                // enabled next.
                handleNotificationState(data.data, deviceProtocolData?.lowBatteryLevelCharacteristic)
            }
        }
        if (data.uuid.equals(BleUuids.uuidServiceJ)) {
            AnalyticsTracker.instance.trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.DESCRIPTION_WRITE,
                BleCommand.NOTIFICATION_LOW_BATTERY.name,
                "",
                TrackingCategory.GattCommandInit,
                ByteUtils.toHexString(data.data)
            )
            if (data.name.equals(BleUuids.uuidDescriptor)) {
                // Passing null marks this as the last step, which leads to onStart.
                handleNotificationState(data.data, null)
            }
        }
    }

    override fun onCharacteristicWrite(data: BluetoothLeData) {
    }

    /**
     * Battery-level updates are parsed into a temporary BleDevice. Empty results are ignored, so
     * nothing is saved or shown for them.
     */
    override fun onCharacteristicChanged(data: BluetoothLeData) {
        if (data.name == BleUuids.uuidServiceI) {
            val bleDevice = BleDevice()
            BleDataParser.parseCharacteristic(data, bleDevice)
            val batteryLevel = bleDevice.batteryLevel.orEmpty()
            if (batteryLevel.isNotEmpty()) {
                saveBatteryLevel(batteryLevel)
                notifyLowBatteryLevel(batteryLevel)
            }
        } else if (data.name == BleUuids.uuidServiceJ) {
            // Unlike the under-20% path, this 5% alert has no latch and shows on every change
            // event.
            val notifier = Notifier()
            val title = context.getString(R.string.notification_myair_low_battery_level)
            val text = context.getString(R.string.notification_myair_low_battery_level_5) // 5%
            notifier.showNotification(context, title, text, NotificationType.LOW_BATTERY_LEVEL_NOTIFICATION)
        }
    }

    /**
     * Stops event delivery, but the connection reference is kept.
     */
    fun unregister() {
        bleConnection?.apply { removeDataListener(this@EnableBleNotificationHandler) }
    }

    /**
     * Needs setBleConnection and setDeviceProtocolData first. Without them nothing is enabled, and
     * the timeout reports onStop after 5 seconds.
     */
    fun startMeasurement() {
        // Report a stop if no notification response arrives before the timeout
        val handler = Handler()
        // Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread.
        handler.postDelayed({
            if (!measurementReceived) {
                listener?.onStop()
            }
        }, timeoutMillis)

        // Resetting after posting is fine, because the check only reads the flag once the delay
        // has passed.
        measurementReceived = false
        deviceProtocolData?.sensorMeasurementCharacteristic?.apply {
            bleConnection?.setCharacteristicNotification(this, true)
        }
    }

    /**
     * Registers this handler on the new connection so onDescriptorWrite and onCharacteristicChanged start
     * receiving its events.
     */
    fun setBleConnection(bleConnection: BluetoothLeHelper?) {
        this.bleConnection = bleConnection
        this.bleConnection?.addDataListener(this)
    }

    /**
     * Must be set before startMeasurement and before descriptor writes arrive, since both read the
     * characteristics from it.
     */
    fun setDeviceProtocolData(deviceProtocolData: BleDeviceProtocolData?) {
        this.deviceProtocolData = deviceProtocolData
    }
}
