/*
 * Runs one air measurement over a BLE link and passes the result on to be saved and uploaded.
 * startMeasure marks a run as active, remembers its trigger and broadcasts a preparing status. It
 * then either writes the measure command at once or first enables notifications, and in that case
 * onDescriptorWrite writes the command when the enable value comes back. onCharacteristicChanged
 * takes each notified reading: intermediate readings are broadcast and stored as the live value,
 * while the final one ends the run, is tagged with the trigger, saved with a location when one is
 * available, and broadcast. setBleGatt and setProtocolData must be called before startMeasure can
 * reach the device.
 */
package com.ixvinix.myair.autodetect

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.Intent
import android.location.Location
import android.text.TextUtils
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bluetooth.BluetoothLeHelper
import app.bytes.ByteUtils as ByteUtil
import app.device.bluetooth.listener.BleDataListener
import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.myair.R
import com.ixvinix.myair.analytics.AnalyticsTracker
import com.ixvinix.myair.ble.BleUuids
import com.ixvinix.myair.ble.BleUuids.BleCommand
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.callback2.EnabledCallback
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.DeviceInfo
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.AccountUtilsKt.getAccountId
import com.ixvinix.myair.pollutant.BleGattOperation
import com.ixvinix.myair.pollutant.DetectType
import com.ixvinix.myair.pollutant.MeasureStatus
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.BleMeasurementLoader
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import com.ixvinix.myair.service.model.BleMeasurementDataService
import com.ixvinix.myair.ui.util2.AnalyticsTracker as FirebaseEventLogger
import java.util.Arrays
import java.util.Locale
import java.util.UUID

/**
 * One instance is both the GATT data listener and the save callback, so descriptor, write and
 * notify events and the end-of-save signal all arrive here.
 */
class BleMeasureController(
    private val context: Context,
    private val uploadDataService: BleMeasurementLoader,
    private val bleDeviceInfoService: BleDeviceInfoService,
    private val locationUtil: LocationService
) : BleDataListener, EnabledCallback { // 只做量測=>跟上傳

    /**
     * All writes and notification changes go through this helper; while it is null,
     * setNotification and writeControlCommand send nothing.
     */
    private var bleGatt: BluetoothLeHelper? = null
    private val logTag = BleMeasureController::class.java.name

    /**
     * Supplies the sensor-measurement and control-point characteristics, and startMeasure returns
     * early while this is null.
     */
    private var protocolData: BleDeviceProtocolData? = null
    // 量測中
    private var measuring = false

    private fun setNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean) {
        bleGatt?.setCharacteristicNotification(characteristic, enable)
    }


    // 量測資料存檔
    private fun saveMeasurement(measurement: BleMeasurementData) {
        // The measurement is saved from either callback, with a null location when the fix fails,
        // so a reading is kept even without a position; this controller is passed in as the
        // EnabledCallback for the save.
        locationUtil.startLocationUpdates(context, object : LocationListener {
            override fun onLocation(location: Location) {
                BleMeasurementDataService().save(context, location, measurement, this@BleMeasureController)
            }

            override fun onFailure(failType: LocationListener.FailType) {
                val location: Location? = null
                BleMeasurementDataService().save(context, location, measurement, this@BleMeasureController)
            }
        })
    }


    /**
     * Only the APP and APP_IN_CAMERA triggers produce an event, and a null trigger or any other
     * value logs nothing. For example, APP_IN_CAMERA is sent as its finder code together with the
     * account id, phone model and OS version.
     */
    private fun reportTrigger(trigger: DetectType?) {
        var detectType = trigger
        if (detectType != null) {
            detectType = when (detectType) {
                DetectType.APP -> {
                    trigger
                }
                DetectType.APP_IN_CAMERA -> {
                    trigger
                }
                else -> {
                    null
                }
            }

            if (detectType != null) {
                FirebaseEventLogger.INSTANCE.logEvent(
                    context, R.string.firebase_event_key_measurement,
                    mapOf(
                        context.getString(R.string.firebase_event_key_member_account) to getAccountId(),
                        context.getString(R.string.firebase_event_key_trigger_type) to DetectType.finder.toCode(
                            detectType
                        ),
                        context.getString(R.string.firebase_event_key_phone_model_name) to DeviceInfo.INSTANCE.getDeviceModel(),
                        context.getString(R.string.firebase_event_key_os_version) to DeviceInfo.INSTANCE.getAndroidVersionName()
                    )
                )
            }
        }
    }


    /**
     * This lives in the companion object, so every instance of the controller shares the pending
     * trigger, and a later startMeasure on any instance replaces it.
     */
    companion object {
        // 量測觸發來源
        private var pendingTrigger: DetectType? = null
    }


    //==========================
    // 準備量測廣播
    //==========================
    private fun broadcastPreparing() {
        // The status is recorded in the device info service before the broadcast goes out.
        bleDeviceInfoService.setMeasureStatus(MeasureStatus.OnPreparing.statusId)

        // All broadcasts here share one action string; receivers tell them apart by the
        // MeasureStatus extra or, for save-done, by the SaveMeasureDone flag.
        val intent = Intent("com.ixvinix.myair.service.StartMeasureAirService.Action").apply {
            putExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureStatus", MeasureStatus.OnPreparing)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The final reading travels under its own extra key, separate from the MeasureData key that
     * intermediate readings use.
     */
    private fun broadcastFinalData(data: BleMeasurementData) {
        val intent = Intent("com.ixvinix.myair.service.StartMeasureAirService.Action").apply {
            putExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureStatus", MeasureStatus.OnMeasured)
            putExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureFinalData", data)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }


    /**
     * This is sent for each intermediate notification, so receivers can get many of these before
     * the single final broadcast.
     */
    private fun broadcastMeasuringData(data: BleMeasurementData) {
        val intent = Intent("com.ixvinix.myair.service.StartMeasureAirService.Action").apply {
            putExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureStatus", MeasureStatus.OnMeasuring)
            putExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureData", data)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }



    // 存檔完畢廣播
    private fun broadcastSaveDone() {
        // Carries only the SaveMeasureDone flag and no MeasureStatus extra.
        val intent = Intent("com.ixvinix.myair.service.StartMeasureAirService.Action").apply {
            putExtra("com.ixvinix.myair.service.StartMeasureAirService.SaveMeasureDone", true)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The hex command is upper-cased before it is turned into bytes; with protocolData null
     * nothing is written or tracked, and a null control-point characteristic throws at the !!
     * below.
     */
    private fun writeControlCommand(command: String) {
        val arr = ByteUtil.fromHexString(command.uppercase(Locale.getDefault()))
        protocolData?.let {
            bleGatt?.writeCharacteristic(
                it.controlPointCharacteristic!!, arr
            )

            // The request is logged as the hex of the bytes actually written, not as the original
            // string.
            AnalyticsTracker.instance.trackRequest(
                context,
                it.controlPointCharacteristic!!.uuid.toString(),
                BleGattOperation.CHARACTERISTIC_WRITE,
                TrackingEvent.TrackingCategory.GattCommandMeasure,
                ByteUtil.byteArrayTo2Hex(arr)
            )
        }
    }

    /**
     * Only writes to the F service's notification descriptor are handled; the command goes out
     * only when the written value equals the enable-notification value and measuring is true, and
     * a null value throws at the !!.
     */
    override fun onDescriptorWrite(data: BluetoothLeData) {
        if (data.uuid.contains(BleUuids.uuidServiceF) && data.name.contains(BleUuids.uuidDescriptor)) {
            val newValue: ByteArray = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            if (Arrays.equals(data.value!!, newValue) && measuring) {
                writeControlCommand(measureCommand)
            }

            // The response is tracked for every handled descriptor write, whether or not the
            // command was sent.
            AnalyticsTracker.instance.trackResponse(
                context,
                data.uuid.toString(),
                BleGattOperation.DESCRIPTION_WRITE,
                BleCommand.MEASUREMENT.name,
                "",
                TrackingEvent.TrackingCategory.GattCommandMeasure,
                ByteUtil.byteArrayTo2Hex(data.value)
            )
        }
    }

    override fun onCharacteristicWrite(data: BluetoothLeData) {
        //只做log不做其他動作
        if (data.name.contains(BleUuids.uuidServiceE)) {
            val value = ByteUtil.byteArrayTo2Hex(data.value)
            // Characters 2 and 3 of the hex string are compared with code15; a hex string shorter
            // than four characters makes substring throw.
            val val_15_Flag = value.substring(2,4) == BleUuids.code15

            if (val_15_Flag) {
                AnalyticsTracker.instance.trackResponse(
                    context,
                    data.uuid.toString(),
                    BleGattOperation.CHARACTERISTIC_WRITE,
                    BleCommand.MEASUREMENT.name,
                    value,
                    TrackingEvent.TrackingCategory.GattCommandMeasure,
                    data.status?.toString()
                )
            }
        }
    }

    // 進入量測模式Notify
    override fun onCharacteristicChanged(data: BluetoothLeData) {
        if (data.name.contains(BleUuids.uuidServiceF)) {
            // Each notification gets a fresh BleDevice; this local shadows the protocolData field,
            // which stays untouched.
            val protocolData = BleDevice()
            BleDataParser.parseCharacteristic(data, protocolData)

            // A notification that parses to no result is ignored.
            val recentMeasurement = protocolData.customControlCommandResult

            if (recentMeasurement != null) {
                val seqNum = recentMeasurement.seqNum

                // The sequence number picks the phase: one containing "0000" is an intermediate
                // reading, and anything else is the final one. For example, seqNum "0000" only
                // updates the live value, while "0001" ends the run.
                if (seqNum.contains("0000")) {
                    Log.d(logTag, "PM2.5 === ${recentMeasurement.pM25} / ${recentMeasurement.power}")
                    // 中間值
                    broadcastMeasuringData(recentMeasurement)

                    // The live value is stored as pM25, a slash, then isCover, and only when pM25
                    // is not empty.
                    if (!TextUtils.isEmpty(recentMeasurement.pM25)) {
                        bleDeviceInfoService.setMeasuringValue("${recentMeasurement.pM25}/${recentMeasurement.isCover}")
                    }
                } else {
                    // This is cleared before saving, so a late enable-notification echo in
                    // onDescriptorWrite cannot resend the measure command.
                    measuring = false

                    // 最終值
                    pendingTrigger?.let { trigger ->
                        recentMeasurement.trigger = DetectType.finder.toCode(trigger)
                        // The trigger's code is stamped on the reading before it is saved, and the
                        // same trigger goes to analytics; with no pending trigger, the reading's
                        // trigger field stays as parsed.
                        reportTrigger(pendingTrigger)
                    }

                    // 重設
                    pendingTrigger = null
                    // The save first waits on the location lookup, and SaveMeasureDone is sent
                    // only later from onEnabledChanged, not here.
                    saveMeasurement(recentMeasurement)
                    broadcastFinalData(recentMeasurement)
                    // The end of the run is logged with the final PM2.5 value in its description.
                    AnalyticsTracker.instance.let { tracker ->
                        tracker.trackResponse(
                            context,
                            data.uuid.toString(),
                            BleGattOperation.CHARACTERISTIC_CHANGE,
                            BleCommand.MEASUREMENT.name,
                            ByteUtil.byteArrayTo2Hex(data.value),
                            TrackingEvent.TrackingCategory.GattCommandInit,
                            data.status.toString()
                        )

                        tracker.trackDescription(
                            context,
                            TrackingEvent.TrackingCategory.GattCommandMeasure,
                            "MeasureEnd/PM2.5=${recentMeasurement.pM25}"
                        )
                    }

                }

            }
        }
    }

    /**
     * This runs as the save callback from saveMeasurement. It broadcasts that saving is done and
     * then has the upload service send the stored measurements.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        broadcastSaveDone()
        uploadDataService.loadBleMeasurementDataFromDB()
    }

    // 開始量測
    fun startMeasure(trigger: DetectType?) {
        // Without protocol data the run never starts, and measuring, the trigger and the status
        // are left as they were.
        if (protocolData == null) return

        AnalyticsTracker.instance.let { tracker ->
            tracker.trackDescription(
                context,
                TrackingEvent.TrackingCategory.GattCommandMeasure,
                "MeasureStart"
            )
        }

        // 觸發
        measuring = true
        // The trigger is stored before any write, so the final notification can attach it even
        // when the command is written right here.
        pendingTrigger = trigger

        broadcastPreparing()

        // If the descriptor already holds the enable value, the command is written at once.
        // Otherwise notifications are enabled first, and onDescriptorWrite sends the command once the
        // descriptor write comes back. A missing descriptor means neither happens.
        val measurementCharacteristic = protocolData!!.sensorMeasurementCharacteristic!!
        var uuid  = UUID.fromString(BleUuids.uuidDescriptor)
        var descriptor = measurementCharacteristic.getDescriptor(uuid)
        if (descriptor != null) {
            if (descriptor.value == null
                || !Arrays.equals(descriptor.value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            ) {
                setNotification(protocolData!!.sensorMeasurementCharacteristic!!, true)
            } else {
                writeControlCommand(measureCommand)
            }
        }

        // Control-point notifications are enabled only when its descriptor already holds a value
        // other than the enable value; a null value or an enabled descriptor is left alone, and
        // nothing waits for this write.
        val controlPointCharacteristic = protocolData!!.controlPointCharacteristic!!
        uuid  = UUID.fromString(BleUuids.uuidDescriptor)
        descriptor = controlPointCharacteristic.getDescriptor(uuid)
        if (descriptor != null) {
            if (descriptor.value != null
                && !Arrays.equals(
                    descriptor.value,
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                )
            ) {
                setNotification(protocolData!!.controlPointCharacteristic!!, true)
            }
        }
    }

    /**
     * The measure command as a hex string, written through writeControlCommand by both
     * startMeasure and onDescriptorWrite.
     */
    private val measureCommand = "001503000000011001"

    /**
     * Must be set before startMeasure for any write or notification change to reach the device.
     */
    fun setBleGatt(bleHelper: BluetoothLeHelper?) {
        bleGatt = bleHelper
    }

    /**
     * Passing null makes later startMeasure calls return at once.
     */
    fun setProtocolData(data: BleDeviceProtocolData?) {
        protocolData = data
    }

    /**
     * Detaches this controller from the helper so no further GATT events reach it; with a null
     * helper this does nothing.
     */
    fun unregisterCallback() {
        bleGatt?.removeDataListener(this)
    }

}
