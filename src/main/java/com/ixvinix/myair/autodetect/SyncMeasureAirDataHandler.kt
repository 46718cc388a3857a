/*
 * Runs one measurement-data sync with an air sensor over BLE. startSync turns on notifications for
 * the sync and control-point characteristics, then writes a start command to the control point.
 * Descriptor-write callbacks carry that chain forward. Control-point replies give the packet
 * count, and each sync notification stores one raw packet until the count runs out. The stored
 * packets are then checked and cut into fixed-size records on a background coroutine, and the
 * result goes to the callback. endSync writes the stop command, and the device's clean
 * acknowledgement turns sync notifications off, detaches the listener and reports completion.
 */
package com.ixvinix.myair.autodetect

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.myair.R
import com.ixvinix.myair.analytics.AnalyticsTracker
import com.ixvinix.myair.ble.BleUuids
import com.ixvinix.myair.callback2.MeasurementCallback
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.DeviceInfo
import com.ixvinix.myair.location.Notifier
import com.ixvinix.myair.location.RemoteConfigManager
import com.ixvinix.myair.pollutant.BleGattOperation
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import com.ixvinix.myair.ui.util2.Uploader
import app.bluetooth.BluetoothLeHelper
import app.bytes.ByteUtils as ByteUtil
import app.device.bluetooth.listener.BleDataListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Holds mutable per-sync state (packet buffer, remaining count, protocol data), so one instance
 * runs one sync at a time. gattManager must be set before startSync; otherwise every GATT call is
 * skipped through the safe calls.
 */
class SyncMeasureAirDataHandler(
    private val context: Context,
    private val cloudStorage: Uploader
) : BleDataListener {
    private val tag: String = this::class.java.name
    /**
     * Set only by startSync. Calling endSync or writing any command before it throws, because the
     * property is not yet initialized.
     */
    private lateinit var protocolData: BleDeviceProtocolData
    /**
     * Loaded from the device's package-count reply and decremented once per sync notification.
     * Parsing starts when it reaches zero or below.
     */
    private var remainingPackages = 0

    var callback: MeasurementCallback? = null

    var gattManager: BluetoothLeHelper? = null

    private val measureDataList = ArrayList<BleMeasurementData>()
    /**
     * Raw notification payloads in arrival order. Only startSync and endSync clear it; parsing
     * does not, so fetchSyncedMeasureData reads everything gathered since the last clear.
     */
    private val rawSyncDataArrays = ArrayList<ByteArray>()
    private val job = SupervisorJob()
    /**
     * The SupervisorJob keeps a failure in one launched parse from cancelling the scope for later
     * syncs. Results therefore reach the callback on a Default dispatcher thread, not the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Passed to writeCommand, which upper-cases and hex-decodes it before writing.
     */
    private val notifyOnCommand = "0021020000000101"
    private val notifyOffCommand = "0021020000000001"

    private fun attachGattListener() {
        gattManager?.addDataListener(this)
    }

    private fun enableControlNotify() {
        Log.d(tag, "control command notify === turn on")
        writeCommand(notifyOnCommand)
    }

    private fun setCharacteristicNotify(
        characteristic: BluetoothGattCharacteristic,
        notifyOn: Boolean
    ) {
        gattManager?.setCharacteristicNotification(characteristic, notifyOn)
    }

    /**
     * Reached when the sync characteristic's notification descriptor write comes back enabled. If
     * the control point already has notifications on, it writes the start command directly;
     * otherwise it enables them and lets onDescriptorWrite call enableControlNotify.
     */
    private fun enableSyncNotify() {
        Log.d(tag, "sync measure data notify === turn on")
        val characteristicDescriptor = protocolData.controlPointCharacteristic!!
            .getDescriptor(UUID.fromString(BleUuids.uuidDescriptor))

        // If the control point has no such descriptor, nothing further is written from here.
        characteristicDescriptor?.let { desc ->
            if (desc.value != null && desc.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                writeCommand(notifyOnCommand)
            } else {
                setCharacteristicNotify(protocolData.controlPointCharacteristic!!, true)
            }
        }
    }

    private fun computeChecksum(dataArrays: ArrayList<ByteArray>): Int? {
        // The checksum is the last 2 bytes of the last packet, or else the last byte of each of the last 2 packets
        val checksumArr = if ((dataArrays.lastOrNull()?.size ?: 0) > 4) {
            dataArrays.lastOrNull()?.takeLast(2)?.toByteArray()
        } else {
            dataArrays.takeLast(2).map { it.last() }.toByteArray()
        }

        var result: Int?

        checksumArr?.let {
            FirebaseCrashlytics.getInstance().log("D/$tag: checksum byte arr= ${ByteUtil.byteArrayTo2Hex(it)}")

            // Callers only compare this value with zero, so the byte order readUnsignedShort uses
            // does not affect acceptance.
            result = ByteUtil.readUnsignedShort(it)
        } ?: run {
            result = null
        }

        return result
    }

    /**
     * Uploads the raw packets only when remote config enables sync logging. It is called only on
     * the checksum-failure path of fetchSyncedMeasureData.
     */
    private fun saveRawData(dataArrays: ArrayList<ByteArray>) {
        if (!RemoteConfigManager.INSTANCE.isLogSyncEnabled) {
            Log.d(tag, "=== log sync data is disabled")
            return
        }

        var totalSize = 0
        dataArrays.forEach { arr ->
            totalSize += arr.size
        }

        // Flatten all everything
        val resultArray = ByteArray(totalSize)
        var offset = 0
        dataArrays.forEach { arr ->
            arr.copyInto(resultArray, offset)
            offset += arr.size
        }

        // Without a device name, the flattened buffer is built but not uploaded.
        gattManager?.deviceName?.let {
            val timeStamp =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            // Joins a yyyyMMddHHmmss local time, the device name and the app version name with
            // underscores.
            val filenameString = "${timeStamp}_${it}_${DeviceInfo.INSTANCE.versionName}.bin"

            cloudStorage.upload(
                filenameString,
                "application/octet-stream",
                resultArray
            )
        }
    }


    /**
     * controlPointCommandResult is a hex string with two characters per byte, so substring(12, 14)
     * is byte 6 and substring(4, 6) is byte 2.
     */
    private fun handleCommandResponse(data: BluetoothLeData) {
        val bleDevice = BleDevice()
        BleDataParser.parseCharacteristic(data, bleDevice)
        if (!TextUtils.isEmpty(bleDevice.controlPointCommandResult)) {
            // handleCleanSyncAck reads this same byte as its error status.
            val serialNumber =
                bleDevice.controlPointCommandResult?.substring(14, 16)
            when (bleDevice.controlPointCommandResult?.substring(
                12,
                14
            )) {
                BleUuids.code21 -> {
                    // The two hex characters are read as a decimal number. 2 routes to the
                    // clean-sync acknowledgement, 4 routes to the package count, and any other
                    // value is only tracked.
                    when (bleDevice.controlPointCommandResult?.substring(4, 6)?.toInt()) {
                        2 -> {
                            handleCleanSyncAck(bleDevice)
                        }
                        4 -> {
                            handleDataPackageCount(bleDevice)
                        }
                    }

                    AnalyticsTracker.instance.trackResponse(
                        context,
                        data.uuid.toString(),
                        BleGattOperation.CHARACTERISTIC_CHANGE,
                        BleUuids.BleCommand.SYNC_MEASURE_DATA.name,
                        bleDevice.controlPointCommandResult,
                        TrackingEvent.TrackingCategory.GattCommandSync,
                        serialNumber ?: ""
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Final step of a sync, reached after endSync's stop command. Only status "00" turns off sync
     * notifications, removes this listener and reports onSyncChanged(true); any other status
     * leaves everything attached.
     */
    private fun handleCleanSyncAck(bleDevice: BleDevice) {
        val errorStatus = bleDevice.controlPointCommandResult?.substring(14, 16)
        if (errorStatus == "00") {
            Log.d(tag, "Clean Sync Data === OK")
            AnalyticsTracker.instance.trackDescription(
                context,
                TrackingEvent.TrackingCategory.GattCommandSync,
                "Clean SyncMeasureData Finish / SyncMeasureData Handler Finish"
            )


            setCharacteristicNotify(
                protocolData.syncSensorMeasurementCharacteristic!!,
                false
            )
            // After this, no notifications reach the handler until startSync or endSync attaches
            // it again.
            detachGattListener()
            callback?.onSyncChanged(true)
        }
    }

    /**
     * Concatenates the payload part of every packet into one buffer of totalDataSize bytes, then
     * cuts that buffer into SYNC_DATA_LEN-byte records.
     */
    private fun parseMeasureDataList(
        totalDataSize: Int,
        rawDataList: ArrayList<ByteArray>
    ): ArrayList<BleMeasurementData> {
        val measureDataLst = ArrayList<BleMeasurementData>()
        // Drop the packet headers: 8 bytes in the first packet, 3 bytes in the others
        val combineArr = ByteArray(totalDataSize)
        var of = 0
        for (index in rawDataList.indices) {
            // copyOf(20) pads a short packet with zeros or cuts a long one to 20 bytes. Each
            // packet therefore yields 12 payload bytes if it is first and 17 otherwise.
            val pureDataArr = rawDataList[index].copyOf(20).copyOfRange(if (index == 0) 8 else 3, 20)
            // Example: with totalDataSize 46, three packets fill 12 + 17 = 29 bytes and the third
            // adds its 17 exactly. With 40, the third packet copies only 11 bytes.
            if ((of + pureDataArr.size) > totalDataSize) {
                // Take just enough bytes to fill the rest of the buffer
                pureDataArr.copyInto(combineArr, of, 0, totalDataSize - of)
                break
            }

            pureDataArr.copyInto(combineArr, of)
            of += pureDataArr.size
        }


        // Any exception while slicing or parsing is recorded, and the records parsed before it are
        // still returned.
        try {
            for (start in 0 until totalDataSize step SYNC_DATA_LEN) {
                val data = parseMeasureRecord(combineArr.copyOfRange(start, start + SYNC_DATA_LEN))
                data?.let {
                    measureDataLst.add(data)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return measureDataLst
    }

    /**
     * Handles the reply that gives the total number of sync packets the device will send.
     */
    private fun handleDataPackageCount(bleDevice: BleDevice) {
        // high byte -> low byte, Interpreted as unsigned int
        // Second index is high order byte (need to be permuted), first index is low order byte
        val count =
            bleDevice.controlPointCommandResult?.substring(16, 20)
        val highByte = count?.substring(2, 4) ?: ""
        val lowByte = count?.substring(0, 2) ?: ""
        // Example: the characters "0301" give high "01" and low "03", so "0103" parses as hex to
        // 259 packages.
        remainingPackages = (highByte + lowByte).toInt(16)
        measureDataList.clear()
        Log.d(tag, "DataPackagesSize === $remainingPackages")
        AnalyticsTracker.instance.trackDescription(
            context,
            TrackingEvent.TrackingCategory.GattCommandSync,
            "DataPackagesSize === $remainingPackages"
        )

        // Zero packets means there is nothing to sync, so the callback gets null at once and no
        // sync notifications are expected.
        if (remainingPackages == 0) {
            callback?.onMeasurementsLoaded(null)
        }
    }

    /**
     * Called for each notification on the sync characteristic. A null payload adds nothing to the
     * buffer but still counts against the remaining number.
     */
    private fun processSyncMeasureDataAck(data: BluetoothLeData) {
        data.value?.let {
            rawSyncDataArrays.add(it)
        }
        remainingPackages--
        Log.d(tag, "totalDataSize === $remainingPackages")

        if (remainingPackages <= 0) {
            Log.d(tag, "=== Sync MeasureData Packages Finished")
            AnalyticsTracker.instance.trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.CHARACTERISTIC_CHANGE,
                BleUuids.BleCommand.SYNC_MEASURE_DATA.name,
                ByteUtil.byteArrayTo2Hex(data.value),
                TrackingEvent.TrackingCategory.GattCommandInit,
                data.status.toString()
            )
            AnalyticsTracker.instance.trackDescription(
                context,
                TrackingEvent.TrackingCategory.GattCommandSync,
                "Sync MeasureData Packages Finished"
            )
            // Parsing runs in scope, off the notification thread, once the last expected packet
            // has been stored.
            scope.launch {
                val syncedMeasureData = fetchSyncedMeasureData()
                AnalyticsTracker.instance.trackDescription(
                    context,
                    TrackingEvent.TrackingCategory.GattCommandSync,
                    "Sync MeasureData Packages Finished"
                )
                // Receives null, a parsed list, or an empty list after a checksum error, as
                // decided by fetchSyncedMeasureData.
                callback?.onMeasurementsLoaded(syncedMeasureData)
            }
        }
    }

    private fun detachGattListener() {
        gattManager?.removeDataListener(this)
    }

    /**
     * Writes the decoded bytes to the control point and tracks the request. The analytics call
     * still runs when gattManager is null.
     */
    private fun writeCommand(command: String) {
        val arr = ByteUtil.fromHexString(command.uppercase(Locale.getDefault()))
        gattManager?.writeCharacteristic(protocolData.controlPointCharacteristic!!, arr)
        AnalyticsTracker.instance.trackRequest(
            context,
            protocolData.controlPointCharacteristic!!.uuid.toString(),
            BleGattOperation.CHARACTERISTIC_WRITE,
            TrackingEvent.TrackingCategory.GattCommandSync,
            ByteUtil.byteArrayTo2Hex(arr)
        )
    }

    /**
     * Parses one measurement record; returns null if it has the wrong format.
     */
    private fun parseMeasureRecord(measureData: ByteArray): BleMeasurementData? {
        // Wraps the record as if it came from the sync characteristic, so BleDataParser treats it
        // as a measurement record.
        val bleData = BluetoothLeData().apply {
            this.name = BleUuids.uuidServiceG
            this.value = measureData
        }

        val bleDevice = BleDevice()

        BleDataParser.parseCharacteristic(bleData, bleDevice)

        // A null customControlCommandResult after parsing counts as a format error.
        return if (bleDevice.customControlCommandResult != null) {
            // The log shows the record's sequence number with its two hex bytes swapped, read
            // little-endian like the package count.
            Log.d(
                tag,
                "${
                    "${
                        bleDevice.customControlCommandResult!!.seqNum!!.substring(
                            2,
                            4
                        )
                    }${
                        bleDevice.customControlCommandResult!!.seqNum!!.substring(
                            0,
                            2
                        )
                    }".toInt(16)
                } PM2.5 === ${bleDevice.customControlCommandResult!!.pM25} / ${bleDevice.customControlCommandResult!!.power}"
            )
            bleDevice.customControlCommandResult
        } else {
            Log.d(tag, "=== Measure Data Format Error")
            return null
        }
    }

    /**
     * Entry point. Any notification setup that is already on is skipped: if both descriptors are
     * enabled, the start command goes out at once. Otherwise a descriptor write is issued and
     * onDescriptorWrite continues the chain.
     */
    fun startSync(protocolData: BleDeviceProtocolData) {
        // Dropping packets from an earlier sync keeps them out of this sync's length and checksum
        // checks.
        rawSyncDataArrays.clear()
        this.protocolData = protocolData
        attachGattListener()
        AnalyticsTracker.instance.trackDescription(
            context,
            TrackingEvent.TrackingCategory.GattCommandSync,
            "SyncMeasureDataStart"
        )
        val characteristicDescriptor = protocolData.syncSensorMeasurementCharacteristic
            ?.getDescriptor(UUID.fromString(BleUuids.uuidDescriptor))

        // If the sync characteristic has no such descriptor, nothing is written and the sync does
        // not start.
        characteristicDescriptor?.let {
            if (characteristicDescriptor.value != null && characteristicDescriptor.value.contentEquals(
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                )
            ) {
                // Same check as enableSyncNotify, used when sync notifications are already on.
                val characteristicDescriptor = protocolData.controlPointCharacteristic!!
                    .getDescriptor(UUID.fromString(BleUuids.uuidDescriptor))

                characteristicDescriptor?.let {
                    if (characteristicDescriptor.value != null && characteristicDescriptor.value.contentEquals(
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        )
                    ) {
                        writeCommand(notifyOnCommand)
                    } else {
                        setCharacteristicNotify(protocolData.controlPointCharacteristic!!, true)
                    }
                }
            } else {
                setCharacteristicNotify(protocolData.syncSensorMeasurementCharacteristic!!, true)
            }
        }
    }

    /**
     * Continues startSync's chain: the sync characteristic's descriptor leads to enableSyncNotify,
     * and the control point's leads to the start command. Only the enable value moves the chain
     * forward, but both writes are tracked either way.
     */
    override fun onDescriptorWrite(data: BluetoothLeData) {
        if (data.name.startsWith(BleUuids.uuidDescriptor)) {
            when (data.uuid) {
                BleUuids.uuidServiceG -> {
                    if (data.value!!.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                        enableSyncNotify()
                    }

                    AnalyticsTracker.instance.trackResponse(
                        context,
                        data.uuid.toString(),
                        BleGattOperation.DESCRIPTION_WRITE,
                        BleUuids.BleCommand.SYNC_MEASURE_DATA.name,
                        "",
                        TrackingEvent.TrackingCategory.GattCommandSync,
                        ByteUtil.byteArrayTo2Hex(data.value)
                    )
                }
                BleUuids.uuidServiceE -> {
                    if (data.value!!.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                        enableControlNotify()
                    }

                    AnalyticsTracker.instance.trackResponse(
                        context,
                        data.uuid.toString(),
                        BleGattOperation.DESCRIPTION_WRITE,
                        BleUuids.BleCommand.SYNC_MEASURE_DATA.name,
                        "",
                        TrackingEvent.TrackingCategory.GattCommandSync,
                        ByteUtil.byteArrayTo2Hex(data.value)
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only records analytics, for control-point writes whose hex characters 2 to 4 match code21.
     */
    override fun onCharacteristicWrite(data: BluetoothLeData) {
        if (data.name.startsWith(
                BleUuids.uuidServiceE
            )
        ) {
            val cmdHex = ByteUtil.byteArrayTo2Hex(data.value)
            if (cmdHex.substring(2, 4) == BleUuids.code21) {
                AnalyticsTracker.instance.trackResponse(
                    context,
                    data.uuid.toString(),
                    BleGattOperation.CHARACTERISTIC_WRITE,
                    BleUuids.BleCommand.SYNC_MEASURE_DATA.name,
                    cmdHex,
                    TrackingEvent.TrackingCategory.GattCommandSync,
                    data.status?.toString()
                )
            }
        }
    }

    /**
     * Dispatches by characteristic: control-point replies steer the sync, and sync-characteristic
     * notifications carry the data packets.
     */
    override fun onCharacteristicChanged(data: BluetoothLeData) {
        when (data.name) {
            BleUuids.uuidServiceE -> {
                handleCommandResponse(data)
            }
            BleUuids.uuidServiceG -> {
                processSyncMeasureDataAck(data)
            }
        }
    }

    /**
     * Requires that startSync has already set protocolData. The listener is re-attached so the
     * clean acknowledgement reaches handleCommandResponse.
     */
    fun endSync(context: Context) {
        AnalyticsTracker.instance.trackDescription(
            context,
            TrackingEvent.TrackingCategory.GattCommandSync,
            "SyncMeasureDataEnd"
        )
        // Clearing here discards the packets of the sync that just finished.
        rawSyncDataArrays.clear()
        attachGattListener()
        writeCommand(notifyOffCommand)
    }

    /**
     * Runs synchronously inside suspendCoroutine. Returns null when there is no first packet, when
     * it is shorter than 7 bytes, or when the checksum is zero but no whole record was declared.
     * Returns a parsed list when the checksum reads zero, and an empty list after a checksum
     * failure.
     */
    suspend fun fetchSyncedMeasureData(): ArrayList<BleMeasurementData>? =
        suspendCoroutine { cont ->
            rawSyncDataArrays.getOrNull(0)?.let {
                // Bytes 3 to 6 hold the length, so a first packet of fewer than 7 bytes cannot be
                // read.
                if (it.size < 7) {
                    cont.resume(null)
                    return@suspendCoroutine
                }

                // Bytes [3,6] after complete header are the length of the data, in little endian, interpreted as unsigned int
                // The length cannot exceed the data carried by the received packets
                // (12 bytes in the first packet, 17 bytes in each of the others)
                val maxLen = 12L + 17L * (rawSyncDataArrays.size - 1)
                // Example: bytes 2E 00 00 00 reverse to "0000002E", which is 46. With three
                // packets maxLen is 12 + 34 = 46, so 46 is kept, while a declared 60 would be cut
                // to 46.
                val len =
                    ByteUtil.byteArrayTo2Hex(it.copyOfRange(3, 7).reversedArray()).toLong(16)
                        .coerceIn(0L, maxLen).toInt()
                // Example: len 46 with SYNC_DATA_LEN 18 gives idx 2, the number of whole records.
                val idx = len / SYNC_DATA_LEN

                val crc16Checksum = computeChecksum(rawSyncDataArrays)
                // The sync is accepted only when the checksum bytes read as zero and at least one
                // record's worth of data was declared; a zero checksum with no whole record yields
                // null instead of a list.
                if (idx > 0 && crc16Checksum != null && crc16Checksum == 0) {
                    val measureDataArray = parseMeasureDataList(len, rawSyncDataArrays)
                    cont.resume(
                        measureDataArray
                    )
                } else if (crc16Checksum != null && crc16Checksum == 0) {
                    cont.resume(null)
                } else {
                    // A non-zero or null checksum saves the raw packets (when enabled) and
                    // notifies the user. It then yields an empty list, so callers can tell a
                    // failed check from no data.
                    saveRawData(rawSyncDataArrays)

                    val notifier = Notifier()
                    notifier.showNotification(
                        context,
                        context.getString(R.string.notification_myair_checksum_error),
                        context.getString(R.string.notification_myair_checksum_error),
                        NotificationType.CHECKSUM_ERROR_NOTIFICATION
                    )
                    cont.resume(ArrayList<BleMeasurementData>())
                }
            } ?: run {
                // No packet was stored for this sync.
                cont.resume(null)
            }
        }

    companion object {
        /**
         * Size in bytes of one measurement record, used both by the idx check and by the slicing
         * in parseMeasureDataList.
         */
        private const val SYNC_DATA_LEN = 18
    }
}
