/*
 * Runs a command session with a BLE device through a BluetoothLeHelper. Queued characteristic
 * reads run first, one at a time. Queued writes then go one at a time to a single characteristic
 * once its notification descriptor is enabled. Each reply arrives as a notification from the
 * uuidServiceE characteristic and advances the write queue. When the queue empties, notifications
 * are turned off, and the resulting descriptor write ends the session. The read and write queues
 * are shared by every instance, one BleDevice accumulates everything parsed, and analytics events
 * are reported for each request and response. Callers set the helper, register listeners, enqueue
 * work, then call start.
 */
package com.ixvinix.myair.autodetect

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.myair.analytics.AnalyticsTracker
import com.ixvinix.myair.ble.BleUuids
import com.ixvinix.myair.ble.BleUuids.BleCommand
import com.ixvinix.myair.callback2.DeviceCallback
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.AppInitializer as SharedPrefs
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.pollutant.BleGattOperation
import com.ixvinix.myair.ui.util2.FileUtil
import app.bluetooth.BluetoothLeHelper
import app.device.bluetooth.listener.BleDataListener
import app.device.bluetooth.listener.BluetoothCharacteristicListener
import app.bytes.ByteUtils as ByteUtil
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.LinkedList
import java.util.Locale
import java.util.UUID

class BleCommandHandler(context: Context) : BleDataListener, BluetoothCharacteristicListener {
    private val tag = BleCommandHandler::class.java.name
    /**
     * Used only as the context for analytics reports.
     */
    private var context: Context
    private var helper: BluetoothLeHelper? = null
    private var callback: DeviceCallback? = null
    /**
     * One device object for the handler's lifetime; reads and notifications keep filling it across
     * sessions.
     */
    private var device = BleDevice()
    /**
     * Set only by stopSession and cleared by start; the watchdog checks it so a session that
     * already ended is not reset a second time.
     */
    private var stopped = false
    /**
     * Also the characteristic whose notifications enableNotifications turns on and completeWrite
     * turns off.
     */
    private var characteristic: BluetoothGattCharacteristic? = null
    private val timeoutMillis: Long = 8 * 1000
    /**
     * Last command recognised from a notification's operation code; nothing clears it, so it
     * carries over between sessions.
     */
    private var currentOperation: BleCommand? = null
    /**
     * Incremented by each start; a watchdog acts only if no later start has run since it was
     * posted.
     */
    private var sessionId = 0

    /**
     * Does nothing until setListener has supplied a helper. stopSession unregisters, so each new
     * session needs this called again before start.
     */
    fun registerListeners() {
        helper?.addDataListener(this)
        helper?.addCharacteristicListener(this)
    }

    private fun unregisterListeners() {
        helper?.removeDataListener(this)
        helper?.removeCharacteristicListener(this)
    }

    init {
        this.context = context
    }

    fun setListener(helper: BluetoothLeHelper?) {
        this.helper = helper
    }

    fun setCallback(callback: DeviceCallback?) {
        this.callback = callback
    }

    /**
     * Must run on a thread with a Looper, because the no-argument Handler binds to the current
     * thread's Looper.
     */
    fun start() {
        stopped = false
        val session = ++sessionId
        // Watchdog: after timeoutMillis (8000 ms) the session is reset unless stopSession already
        // ran or start was called again. Normal completion reaches stopSession through the
        // disable-notification descriptor write, which sets stopped before the timer fires.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (!stopped && session == sessionId) {
                    stopSession()
                }
            }
        }, timeoutMillis)
        // Reads go before writes. enableNotifications runs here only when no read is queued;
        // otherwise completeRead starts it after the last read.
        if (readQueue.size > 0) {
            val characteristic = readQueue.peekFirst()
            readCharacteristic(characteristic)
        } else {
            enableNotifications()
        }
    }

    fun enqueueLightsWrite(characteristic: BluetoothGattCharacteristic) {
        var value = SharedPrefs.getString("com.ixvinix.myair.sys_params_lights_info")
        // Nothing is queued when the stored lights info is empty. The prefix carries code14, which
        // operationNameFromResponse and resolveOperation map to WRITE_CALIBRATION.
        if (!TextUtils.isEmpty(value)) {
            value = "00" + BleUuids.code14 + "0C" + "000000" + "01" + "09" + value
            enqueueWrite(characteristic, value)
        }
    }

    fun enqueueTimeSync(characteristic: BluetoothGattCharacteristic) {
        val time = DateUtil.currentTimestampUtc()
        var hex = ""
        val timeZone = buildCommand()
        // The loop reads the time string as two-digit decimal pairs. The first two pairs together
        // form one four-digit number written as two bytes, low byte first: "1234" is 0x04D2 and
        // gives "D204". Each later pair becomes one byte: "15" gives "0F". The string must have
        // even length and hold digits only, or substring or parseInt throws.
        var value = "00" + BleUuids.code10 + "0B" + "000000" + "01"
        var i = 0
        while (i < time.length) {
            if (i > 2) {
                hex = ""
            }
            hex += time.substring(i, i + 2)
            if (i > 2) {
                hex = String.format("%02X", Integer.parseInt(hex))
                value += hex
            } else if (i == 2) {
                hex = String.format("%04X", Integer.parseInt(hex))
                hex = hex.substring(2, 4) + hex.substring(0, 2)
                value += hex
            }
            i += 2
        }
        // The weekday index is appended as one byte, and the time zone field from buildCommand
        // follows it.
        hex = String.format("%02X", DateUtil.getWeekdayIndex())
        value += hex
        enqueueWrite(characteristic, value + timeZone)
    }

    fun enqueueUserAccountWrite(characteristic: BluetoothGattCharacteristic) {
        var value = PreferenceStore.getAccountString("memberId")
        // The payload is "01" followed by the UTF-8 bytes of the encoded member id in hex. Its
        // byte count is taken before the header is prepended.
        value = "01" + ByteUtil.byteArrayTo2Hex(FileUtil.encode(value).toByteArray(StandardCharsets.UTF_8))
        val length = value.length / 2
        var writeLen: String? = "0C"
        value = "00" + BleUuids.code17 + writeLen + "000000" + value
        // The padding count is writeLen read as hex minus the payload's byte count. If the payload
        // is already longer, the range is empty and nothing is added, so the write is not cut
        // short.
        var value_len = ByteUtil.parseHexInteger(writeLen)
        value_len -= length
        // pad the payload with zero bytes up to the write length
        for (i in 0 until value_len) {
            value += "00"
        }
        enqueueWrite(characteristic, value)
    }

    /**
     * Queues the bytes only; nothing is sent until enableNotifications reaches writeHead. Each
     * call replaces the target characteristic, so every queued write goes to the one passed last.
     */
    private fun enqueueWrite(characteristic: BluetoothGattCharacteristic?, value: String) {
        writeQueue.add(ByteUtil.fromHexString(value.uppercase(Locale.getDefault())))
        this.characteristic = characteristic
    }

    /**
     * Proceeds only when there is a characteristic and a non-empty write queue. If the descriptor
     * already holds the enable value, the head is written at once. Otherwise notifications are
     * requested, and onDescriptorWrite writes the head once the enable value is confirmed. A
     * missing descriptor stops the chain, leaving the session to the watchdog.
     */
    private fun enableNotifications() {
        var characteristic = characteristic
        val displayed = writeQueue.size > 0
        characteristic = characteristic?.takeIf { displayed }
        if (characteristic != null) {

            // Enable notifications on descriptor
            val descriptor = characteristic
                .getDescriptor(UUID.fromString(BleUuids.uuidDescriptor))
            if (descriptor != null) {
                // Read value of descriptor
                // Write command here
                if (descriptor.value != null && Arrays.equals(
                        descriptor.value,
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    )
                ) {
                    writeHead()
                } else {
                    setCharacteristicNotification(this.characteristic!!, true)
                }
            }
        }
    }

    /**
     * Only writes to uuidDescriptor count. The disable value ends the session, the enable value
     * sends the queued head, and any non-null value is reported to analytics.
     */
    override fun onDescriptorWrite(data: BluetoothLeData) {
        if (TextUtils.equals(data.name, BleUuids.uuidDescriptor)) {
            val value = data.data
            if (value != null) {

                // stop publishing
                if (Arrays.equals(
                        value,
                        BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    )
                ) {
                    stopSession()
                    // publish write data
                } else if (Arrays.equals(
                        value,
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    )
                ) {
                    writeHead()
                }
                // analytics data group report
                AnalyticsTracker.instance
                    .trackResponse(
                        context,
                        data.uuid.toString(),
                        BleGattOperation.DESCRIPTION_WRITE,
                        "",
                        "",
                        TrackingEvent.TrackingCategory.GattCommandInit,
                        ByteUtil.byteArrayTo2Hex(value)
                    )
            }
        }
    }

    override fun onCharacteristicWrite(data: BluetoothLeData) {
        // analytics data group report
        val data_ = ByteUtil.byteArrayTo2Hex(data.data)
        // The name comes from the second byte of the written command. Writes whose code matches no
        // known command are not reported. The hex string needs at least four characters for the
        // substring.
        val operationName = operationNameFromResponse(data_)
        if (operationName.isEmpty()) {
            return
        }
        AnalyticsTracker.instance
            .trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.CHARACTERISTIC_WRITE,
                operationName,
                ByteUtil.byteArrayTo2Hex(data.data),
                TrackingEvent.TrackingCategory.GattCommandInit,
                data.status?.toString()
            )
    }

    /**
     * Parses the value into the shared device, then advances the read queue after every read,
     * whatever its status.
     */
    override fun onCharacteristicRead(data: BluetoothLeData) {
        // analytics data group report
        AnalyticsTracker.instance
            .trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.CHARACTERISTIC_READ,
                operationName(data.name),
                ByteUtil.byteArrayTo2Hex(data.data),
                TrackingEvent.TrackingCategory.GattCommandInit,
                data.status?.toString()
            )
        logDeviceInfo(data)

        completeRead()
    }

    override fun onCharacteristicChanged(data: BluetoothLeData) {
        BleDataParser.parseCharacteristic(data, device)
        // Only notifications from uuidServiceE that carry a parsed command result count as
        // replies. Others are parsed into the device but do not advance the write queue.
        if (data.name == BleUuids.uuidServiceE && !TextUtils.isEmpty(device.controlPointCommandResult)) {
            // The result string needs at least 16 hex characters: characters 12–13 hold the
            // operation code and 14–15 the status.
            val status = device.controlPointCommandResult?.substring(14, 16)
            val operationCode = device.controlPointCommandResult?.substring(12, 14)

            // currentOperation keeps its old value when the code is not recognised, and an empty
            // name is reported if no operation was ever resolved.
            resolveOperation(operationCode)
            when (currentOperation) {
                BleCommand.WRITE_TIME_SYNC -> checkTimeSync(device.controlPointCommandResult)
                BleCommand.WRITE_PROFILE_SYNC -> checkProfileSync(device.controlPointCommandResult)
                BleCommand.WRITE_USER_ACCOUNT -> checkUserAccountSync(device.controlPointCommandResult)
                BleCommand.WRITE_CALIBRATION -> checkCalibrationSync(device.controlPointCommandResult)
                else -> {}
            }
            // analytics data group report
            AnalyticsTracker.instance
                .trackResponse(
                    context,
                    data.uuid.toString(),
                    BleGattOperation.CHARACTERISTIC_CHANGE,
                    currentOperation?.name ?: "",
                    ByteUtil.byteArrayTo2Hex(data.data),
                    TrackingEvent.TrackingCategory.GattCommandInit,
                    status
                )

            // loop next write
            completeWrite()
        }
    }

    /**
     * Sends the head without removing it; completeWrite removes it once its reply arrives.
     */
    private fun writeHead() {
        val value = writeQueue.peekFirst()
        if (value != null) {
            writeValue(value)
        }
    }

    private fun writeValue(value: ByteArray) {
        val characteristic = characteristic
        if (characteristic != null) {
            helper?.writeCharacteristic(characteristic, value)
            // analytics data group report
            AnalyticsTracker.instance
                .trackRequest(
                    context,
                    characteristic.uuid.toString(),
                    BleGattOperation.CHARACTERISTIC_WRITE,
                    TrackingEvent.TrackingCategory.GattCommandInit,
                    ByteUtil.byteArrayTo2Hex(value)
                )
        }
    }

    /**
     * Drops the acknowledged head. If writes remain, enableNotifications either writes the next
     * one or re-enables notifications first. If none remain, notifications are disabled, and the
     * resulting descriptor write ends the session.
     */
    private fun completeWrite() {
        if (writeQueue.size > 0) {
            writeQueue.removeFirst()
        }
        if (writeQueue.size > 0) {
            enableNotifications()
        } else {
            val characteristic = characteristic
            if (characteristic != null) {
                setCharacteristicNotification(characteristic, false)
            }
        }
    }

    /**
     * Runs once per read reply. After the last read it publishes the device to the callback and
     * moves on to the write phase.
     */
    private fun completeRead() {
        if (readQueue.size > 0) {
            readQueue.removeFirst()
        }
        if (readQueue.size > 0) {
            val characteristic = readQueue.peekFirst()
            readCharacteristic(characteristic)
        } else {
            // all reads are done, publish the device info
            notifyDeviceUpdated(device)
            // continue to send out commands
            enableNotifications()
        }
    }

    /**
     * Fills the same device object that notifyDeviceUpdated later hands out, so fields from every
     * read accumulate.
     */
    private fun logDeviceInfo(data: BluetoothLeData) {
        BleDataParser.parseCharacteristic(data, device)
        if (!TextUtils.isEmpty(device.swVersion)) {
            Log.d(tag, "sw version === " + device.swVersion)
        }
        if (!TextUtils.isEmpty(device.productId)) {
            Log.d(tag, "product id === " + device.productId)
        }
        if (!TextUtils.isEmpty(device.productId)) {
            Log.d(tag, "battery level === " + device.batteryLevel)
        }
    }

    private fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enabled: Boolean
    ) {
        helper?.setCharacteristicNotification(characteristic, enabled)
    }

    /**
     * Only requests the read; the result arrives through onCharacteristicRead, which advances the
     * queue.
     */
    private fun readCharacteristic(characteristic: BluetoothGattCharacteristic?) {
        if (characteristic != null) {
            helper?.readCharacteristic(characteristic)
            // analytics data group report
            val map = mapOf(
                "uuid" to characteristic.uuid.toString(),
                "requestType" to BleGattOperation.CHARACTERISTIC_READ.name
            )
            AnalyticsTracker.instance
                .trackDescriptionMap(context, TrackingEvent.TrackingCategory.GattCommandInit, map)
        }
    }

    /**
     * Reads must be queued before start, which checks the read queue to decide whether to read or
     * write first.
     */
    fun enqueueRead(characteristic: BluetoothGattCharacteristic) {
        readQueue.add(characteristic)
    }

    private fun notifyDeviceUpdated(device: BleDevice) {
        if (callback != null) {
            callback!!.onDeviceUpdated(device)
        }
    }

    /**
     * Ends the session, called from either the watchdog or the disable-notification descriptor
     * write. Both queues are emptied for every instance, the callback is told to reset, and
     * listeners are removed, so this handler receives no further callbacks until registerListeners
     * runs again.
     */
    private fun stopSession() {
        stopped = true
        // A session the watchdog ends leaves its commands queued; the next session must not send them.
        clearWriteQueue()
        readQueue.clear()
        if (callback != null) {
            callback!!.onReset()
        }
        unregisterListeners()
    }

    /**
     * Removes the listeners only; queued commands and the stopped flag are left as they are.
     */
    fun release() {
        unregisterListeners()
    }

    fun clearWriteQueue() {
        writeQueue.clear()
    }

    /**
     * Maps a read characteristic's name to its command for analytics; an unknown name gives an
     * empty string.
     */
    private fun operationName(uuid: String?): String {
        var operationName = ""
        if (TextUtils.equals(uuid, BleUuids.uuidServiceB)) {
            operationName = BleCommand.READ_VERSION.name
        } else if (TextUtils.equals(uuid, BleUuids.uuidServiceC)) {
            operationName = BleCommand.READ_PRODUCT.name
        } else if (TextUtils.equals(uuid, BleUuids.uuidServiceI)) {
            operationName = BleCommand.READ_BATTERY.name
        }
        return operationName
    }

    private fun operationNameFromResponse(value: String?): String {
        var operationName = ""
        if (value != null) {
            val commandByte = value.substring(2, 4)
            if (TextUtils.equals(commandByte, BleUuids.code10)) {
                operationName = BleCommand.WRITE_TIME_SYNC.name
            } else if (TextUtils.equals(commandByte, BleUuids.code11)) {
                operationName = BleCommand.WRITE_PROFILE_SYNC.name
            } else if (TextUtils.equals(commandByte, BleUuids.code17)) {
                operationName = BleCommand.WRITE_USER_ACCOUNT.name
            } else if (TextUtils.equals(commandByte, BleUuids.code14)) {
                operationName = BleCommand.WRITE_CALIBRATION.name
            }
        }
        return operationName
    }

    private fun resolveOperation(operationCode: String?) {
        if (TextUtils.equals(operationCode, BleUuids.code10)) {
            currentOperation = BleCommand.WRITE_TIME_SYNC
        } else if (TextUtils.equals(operationCode, BleUuids.code11)) {
            currentOperation = BleCommand.WRITE_PROFILE_SYNC
        } else if (TextUtils.equals(operationCode, BleUuids.code17)) {
            currentOperation = BleCommand.WRITE_USER_ACCOUNT
        } else if (TextUtils.equals(operationCode, BleUuids.code14)) {
            currentOperation = BleCommand.WRITE_CALIBRATION
        }
    }

    /**
     * Builds a short time zone field: the first digit is 1 when the offset string starts with "-",
     * otherwise 0; then the hour, then the minutes as two hex digits. For example, "+0800" gives
     * "0" + "8" + "00" = "0800", and "+0530" gives "0" + "5" + "1E" = "051E".
     */
    private fun buildCommand(): String {
        // The offset string must be a sign followed by two hour digits and two minute digits, or
        // substring or toInt throws. The leading digit reflects only the sign. An hour of 10 or
        // more becomes one hex digit, so "+1000" gives "0A00".
        var tz = DateUtil.getTimeZoneOffset();

        var dst_flag = "";

        // DST Flag
        if (tz.startsWith("-")) {
            dst_flag = "1";
        } else {
            dst_flag = "0";
        }

        // hour
        var h = tz.substring(1,3);

        var hex_h = h.toInt()

        if (hex_h >= 10) {
            dst_flag += String.format("%X", hex_h);
        } else {
            dst_flag += hex_h
        }

        // min
        var min = tz.substring(3,5)

        var hex_min = Integer.toHexString(min.toInt())

        // if hex_min is smaller than 2 placed 0
        if (hex_min.length < 2) {
            hex_min = "0" + hex_min;
        }

        dst_flag += hex_min

        return dst_flag
    }

    /**
     * Only logs. A status other than "00" is not acted on, and the write queue advances either
     * way.
     */
    private fun checkTimeSync(value: String?) {
        if (TextUtils.isEmpty(value)) {
            return
        }

        val status = value!!.substring(14, 16)
        Log.d(tag, "time sync changed === $value")
        if (TextUtils.equals(status, "00")) {
            Log.d(tag, "=== time sync changed successfully")
        }
    }

    private fun checkProfileSync(value: String?) {
    }

    /**
     * Same status check as checkTimeSync, logging only.
     */
    private fun checkUserAccountSync(value: String?) {
        if (TextUtils.isEmpty(value)) {
            return
        }
        val profile = value!!.substring(14, 16)
        Log.d(tag, "user account sync changed  === $value")
        if (TextUtils.equals(profile, "00")) {
            Log.d(tag, "=== user account changed successfully")
        }
    }

    /**
     * Same status check as checkTimeSync, logging only; reached for replies whose code is code14,
     * which includes the lights write.
     */
    private fun checkCalibrationSync(value: String?) {
        if (TextUtils.isEmpty(value)) {
            return
        }
        val status = value!!.substring(14, 16)
        Log.d(tag, "calibration sync changed === $value")
        if (TextUtils.equals(status, "00")) {
            Log.d(tag, "=== calibration sync changed successfully")
        }
    }

    companion object {
        /**
         * The queues live in the companion object, so every instance shares them; a session's end
         * (stopSession) and clearWriteQueue empty them for all.
         */
        private val writeQueue = LinkedList<ByteArray>()
        private val readQueue = LinkedList<BluetoothGattCharacteristic>()
    }
}
