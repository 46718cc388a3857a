/*
 * Shows a PM2.5 reading on the camera screen, taken either from the connected BLE detector or from
 * the nearest station, and passes that reading to PhotoActivity. Detector readings arrive as local
 * broadcasts from the measurement service and become lastDetectInfo. Location updates fill
 * locationName and start the station fetch, whose result is mapped into nearBy. displayInfo merges
 * these inputs according to detectorStatus and recomputes only when an input of the selected
 * source changes. Callers pair registerReceiver with unregisterReceiver and startRotationDetection
 * with stopRotationDetection, and use getConnectionStatus to start a measurement.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.PhotoActivity
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.common.model.LastDetectInfo
import com.ixvinix.myair.ui.util2.OrientationSensor
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.location.DeviceStatusMapper.DeviceState
import com.ixvinix.myair.location.DeviceStatusMapper
import com.ixvinix.myair.location.DateUtil.formatNow
import com.ixvinix.myair.location.DateUtil.reformatUtc
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.pollutant.DetectType
import com.ixvinix.myair.pollutant.MeasureStatus
import com.ixvinix.myair.repository.NearByStationRepository
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.StartMeasureAirService
import com.ixvinix.myair.widget.model.ImageItem
import java.io.File
import kotlin.math.round
import kotlinx.coroutines.launch

class CameraActivityViewModel(
    context: Context,
    private val nearByStationRepository: NearByStationRepository,
    private val bleDeviceInfoService : BleDeviceInfoService,
    private val locationUtil: LocationService,
    val rotationDetector: OrientationSensor,
    private val polluterLightUtil: PollutantRepository
) : ViewModel() {
    /**
     * Selected source of the displayed reading; set to DETECTOR in init and changed only through
     * setDetectorStatus.
     */
    private var detectorStatus = MutableLiveData<LastDetectInfo.SourceType>()
    private val unusedUtilLiveData = MutableLiveData<Any>()
    private val locationName = MutableLiveData<String?>()
    val lastDetectInfo = MutableLiveData<LastDetectInfo?>()
    /**
     * Held by reference to the service's LiveData and read synchronously by isMeasureReady and
     * getConnectionStatus.
     */
    private val bleDeviceInfo = bleDeviceInfoService.bleDeviceInfo
    /**
     * Latest nearby-station reading mapped to LastDetectInfo, or null when the repository emits
     * null.
     */
    val nearBy = MediatorLiveData<LastDetectInfo?>()
    private val displayInfo = MediatorLiveData<DisplayInfo?>()
    val measureStatus = MutableLiveData<MeasureStatus>()
    /**
     * Lazy, so registerReceiver and unregisterReceiver use the same instance;
     * LocalBroadcastManager unregisters by instance.
     */
    private val measureReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Each of the three extras is checked on its own, so a single broadcast may update
                // both the status and the reading.
                intent?.let {
                    (it.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureStatus") as? MeasureStatus)?.run {
                        measureStatus.value = this
                    }
                    (it.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureData") as? BleMeasurementData)?.run {
                        context?.let {
                            // Live readings during a measurement pass through updateLastDetect and
                            // each one replaces the previous lastDetectInfo.
                            updateLastDetect(it, this.pM25, this.utcTime, this.isCover)
                        }
                    }
                    (it.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureFinalData") as? BleMeasurementData)?.run {
                        context?.let {
                            // The final reading goes through the same path, so it stays as the
                            // last shown value.
                            updateLastDetect(it, this.pM25, this.utcTime, this.isCover)
                        }
                    }
                }
            }
        }
    }


    init {
        // Because detectorStatus already holds a value, the first active observer of displayInfo
        // makes it run updateDisplayInfo.
        detectorStatus.value = LastDetectInfo.SourceType.DETECTOR

        observeSources()

        // Example: airData holds a pm25 item with value "23.6", which rounds to 24 and selects the
        // level text and color; the pm25 field itself is copied unchanged from stationDetail.pm25.
        nearBy.addSource(nearByStationRepository.nearByLiveData) { data ->
            val nearByDetectInfo = data?.let { stationDetail ->
                val pm25Text = stationDetail.airData?.firstOrNull { item -> item.type == "pm25" }?.value
                // kotlin.math.round rounds ties to even, so 34.5 gives 34 and 35.5 gives 36; text
                // that is not a number yields null.
                val pm25Value = pm25Text?.toFloatOrNull()?.let { round(it) }
                val detectorText = pm25Value?.let {
                    polluterLightUtil.formatLevelText("pm25", it, false, context)
                }
                val detectorColor =
                    pm25Value?.let { Color.parseColor(polluterLightUtil.formatAxis("pm25", it)) } ?: -0x1

                LastDetectInfo(
                    source = LastDetectInfo.SourceType.STATION,
                    location = "${stationDetail.county ?: ""}${stationDetail.site ?: ""}",
                    pm25 = stationDetail.pm25,
                    description = detectorText,
                    date = stationDetail.publishTime?.let { reformatUtc(it, "yyyy/M/dd H:mm") },
                    color = detectorColor
                )
            }
            // postValue delivers later on the main thread, so nearBy.value is not yet updated when
            // this lambda returns.
            nearBy.postValue(nearByDetectInfo)
        }
        // Seeded from the status stored in the service, so the screen matches a measurement that
        // was already running.
        measureStatus.value = MeasureStatus.finder.fromId(bleDeviceInfoService.getMeasureStatus())
    }

    /**
     * 觀察與決定畫面上的裝置資訊在顯示哪個位置的資料
     */
    private fun observeSources() {
        // A change of source always recomputes; the other inputs recompute only when they feed the
        // selected source.
        displayInfo.addSource(detectorStatus) { _ ->
            updateDisplayInfo()
        }

        displayInfo.addSource(nearBy) {
            if (detectorStatus.value == LastDetectInfo.SourceType.STATION) updateDisplayInfo()
        }

        displayInfo.addSource(locationName) {
            if (detectorStatus.value == LastDetectInfo.SourceType.DETECTOR) updateDisplayInfo()
        }
        displayInfo.addSource(measureStatus) {
            if (detectorStatus.value == LastDetectInfo.SourceType.DETECTOR) updateDisplayInfo()
        }
        displayInfo.addSource(lastDetectInfo) {
            if (detectorStatus.value == LastDetectInfo.SourceType.DETECTOR) updateDisplayInfo()
        }

    }

    /**
     * Returns the result of handleStartIntent for an APP_IN_CAMERA trigger, and false when there
     * is no service or that result is null.
     */
    private fun triggerMeasure(service: StartMeasureAirService?): Boolean {
        return service?.let {
            Intent()
                .putExtra("trigger_type", DetectType.APP_IN_CAMERA)
                .run { it.handleStartIntent(this) } ?: false
        } ?: false
    }

    private fun updateDisplayInfo() {
        val currentDetect = getCurrentDetectInfo()
        val finalDetectInfo = when (currentDetect.source) {
            LastDetectInfo.SourceType.DETECTOR -> {
                // R.string.measuring is used when no status is known or the status has no label
                // resource.
                val statusResource = measureStatus.value?.labelRes
                    ?: R.string.measuring

                when (measureStatus.value) {
                    // While measuring or preparing, the live PM2.5 value stays visible and any
                    // level text is cleared.
                    MeasureStatus.OnMeasuring, MeasureStatus.OnPreparing -> {
                        currentDetect.copy(
                            description = null,
                            descResId = null
                        )
                    }

                    else -> {
                        // In every other state the value is hidden and the status label is shown
                        // in its place.
                        currentDetect.copy(
                            pm25 = null,
                            description = null,
                            descResId = statusResource
                        )
                    }

                }
            }

            else -> currentDetect.pm25?.let {
                // A station reading with a value drops its text; without a value it is kept as is,
                // so the placeholder's no-nearby-data message stays.
                currentDetect.copy(description = null, descResId = null)
            } ?: currentDetect
        }

        // 判斷資料來源是否已切換
        val sourceChanged = (displayInfo.value != null &&
                currentDetect.source != displayInfo.value?.detectInfo?.source)

        // On the first emission displayInfo.value is null, so sourceChanged is false.
        displayInfo.postValue(DisplayInfo(
            finalDetectInfo,
            sourceChanged
        ))
    }

    /**
     * Example: pm25 "35.5" becomes 36.0, is stored as "36" and picks text and color for 36; with
     * cover set, the level text is formatted for that case.
     */
    private fun updateLastDetect(context: Context, pm25: String?, time: String?, cover: Boolean) {
        val pm25Value = pm25?.toFloatOrNull()?.let { round(it) }
        val pm25Text = pm25Value?.let {
            polluterLightUtil.formatLevelText("pm25", it, cover, context)
        }
        // Uses .value, so it must run on the main thread; LocalBroadcastManager delivers receivers
        // there. The location is captured now, so later locationName changes do not alter this
        // reading.
        lastDetectInfo.value = LastDetectInfo(
            LastDetectInfo.SourceType.DETECTOR,
            locationName.value,
            pm25Value?.toInt()?.toString(),
            pm25Text,
            reformatUtc("${time}Z", "yyyy/M/dd H:mm"),
            pm25Value?.let { Color.parseColor(polluterLightUtil.formatAxis("pm25", it)) } ?: -0x1
        )
    }

    /**
     * With no argument the source toggles: DETECTOR becomes STATION, and STATION or an unset value
     * becomes DETECTOR.
     */
    fun setDetectorStatus(type: LastDetectInfo.SourceType? = null) {
        val nextType = type ?: run{
            when(detectorStatus.value) {
                LastDetectInfo.SourceType.DETECTOR -> LastDetectInfo.SourceType.STATION
                else -> LastDetectInfo.SourceType.DETECTOR
            }
        }

        detectorStatus.value = nextType
    }

    /**
     * Never returns null: each source gets a placeholder when it has no data yet.
     */
    private fun getCurrentDetectInfo(): LastDetectInfo {
        val defaultDate = formatNow("yyyy/M/dd H:mm")

        return when (detectorStatus.value) {
            // The detector placeholder uses the current time and the current location name without
            // any value.
            LastDetectInfo.SourceType.DETECTOR -> lastDetectInfo.value
                ?: LastDetectInfo(
                    LastDetectInfo.SourceType.DETECTOR,
                    locationName.value,
                    null,
                    null,
                    defaultDate,
                    -0x1
                )

            // An unset status is treated as STATION; that placeholder carries only the
            // no-nearby-data message.
            LastDetectInfo.SourceType.STATION, null -> nearBy.value
                ?: LastDetectInfo(
                    LastDetectInfo.SourceType.STATION,
                    null,
                    null,
                    null,
                    null,
                    -0x1,
                    R.string.app_camera_no_nearby_data
                )
        }
    }

    //  取得鄰近測站資料
    fun getLocation(activity: Activity) {
        // The coroutine keeps only the application context for reverse geocoding.
        val appContext = activity.applicationContext
        locationUtil.startLocationUpdates(
            activity,
            callback = object : LocationListener {
                override fun onLocation(location: Location) {
                    viewModelScope.launch {
                        locationUtil.reverseGeocode(
                            appContext,
                            latitude = location.latitude,
                            longitude = location.longitude
                        )?.run {
                            // Joins adminArea and locality; when both are missing the empty text
                            // becomes null.
                            locationName.postValue(
                                "${this.adminArea ?: ""}${this.locality ?: ""}"
                                    .ifEmpty { null }
                            )
                        } ?: run {
                            locationName.postValue(null)
                        }

                        // The station fetch runs after geocoding in the same coroutine, whether or
                        // not a place name was found.
                        nearByStationRepository.fetchFromApi(
                            location.latitude.toString(),
                            location.longitude.toString()
                        )

                    }
                }

                // Runs the listener's default failure handling, then clears the name so the
                // detector view drops any old location.
                override fun onFailure(failType: LocationListener.FailType) {
                    LocationListener.LocationListenerDefaults.onFailure(this, failType)
                    locationName.postValue(null)
                }
            })
    }

    /**
     * Builds a content URI for the target file through FileProvider and starts PhotoActivity for a
     * result with that image and the current reading.
     */
    fun startPhotoCapture(
        activity: Activity,
        requestCode: Int,
        rotationDegree: Int,
        screenRotationDegree: Int,
        file: File,
        screenDirection: OrientationSensor.Orientation,
        lensFacing: String,
        options: ActivityOptionsCompat?
    ) {
        val context = activity.baseContext
        val intent = Intent(context, PhotoActivity::class.java)
        val uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), file)
        // Text fields are stripped so PhotoActivity receives only values, location, date and
        // color.
        val currentDetect = getCurrentDetectInfo().copy(description = null, descResId = null)
        intent.putExtra("com.ixvinix.myair.activity.PhotoActivity.imageItem",
            ImageItem(
                0,
                0,
                rotationDegree,
                screenRotationDegree,
                uri,
                null,
                screenDirection,
                lensFacing
            ))
        intent.putExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo", currentDetect)
        // A null options argument passes a null bundle, which starts the activity without a
        // transition.
        activity.startActivityForResult(intent, requestCode, options?.toBundle())
    }

    /**
     * Same hand-off as startPhotoCapture, but without an image item.
     */
    fun startPhotoActivity(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, PhotoActivity::class.java)
        intent.putExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo",
            getCurrentDetectInfo().copy(description = null, descResId = null)
        )
        activity.startActivityForResult(intent, requestCode)
    }

    fun getLocationName(): MutableLiveData<String?> {
        return this.locationName
    }

    fun getBleDeviceInfo(): LiveData<BleDeviceInfo>? {
        return this.bleDeviceInfo
    }

    fun getDisplayInfo(): MediatorLiveData<DisplayInfo?> {
        return this.displayInfo
    }

    /**
     * Must be paired with unregisterReceiver on the same context to stop delivery.
     */
    fun registerReceiver(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(measureReceiver,
            IntentFilter("com.ixvinix.myair.service.StartMeasureAirService.Action"))
    }

    fun unregisterReceiver(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(measureReceiver)
    }

    fun startRotationDetection() {
        rotationDetector.start()
    }

    fun stopRotationDetection() {
        rotationDetector.stop()
    }

    /**
     * True only when GATT is CONNECTED, params sync is DONE, measure data sync is done and the
     * service reports idle; a missing device info gives false.
     */
    fun isMeasureReady(): Boolean {
        val isConnection =
            bleDeviceInfo?.value?.gattConnectingStatus == ConnectionState.CONNECTED.name
        val isParamDone =
            bleDeviceInfo?.value?.syncParamsStatus == BleDeviceInfo.SyncParamsStatus.DONE.name
        val isMeasureDataDone = bleDeviceInfo?.value?.isSyncMeasureDataDone ?: false
        val status = MeasureStatus.finder.fromId(bleDeviceInfoService.getMeasureStatus())
        return isConnection && isParamDone && isMeasureDataDone && MeasureStatus.finder.isIdle(status)
    }

    /**
     * Fail may carry a string resource explaining the reason, or none.
     */
    sealed class ActionResult {
        object Ok : ActionResult()
        data class Fail(val reasonResId: Int? = null) : ActionResult()
    }

    /**
     * Checks in order: Bluetooth and pairing state, an ongoing measurement, parameter sync, then
     * measurement data sync; a measurement starts only after all of them pass.
     */
    fun getConnectionStatus(context: Context, service: StartMeasureAirService?): ActionResult {
        val isConnection =
            bleDeviceInfo?.value?.gattConnectingStatus?.let { ConnectionState.valueOf(it) }
        val isParamDone = bleDeviceInfo?.value?.syncParamsStatus
        val status = MeasureStatus.finder.fromId(bleDeviceInfoService.getMeasureStatus())

        val state = DeviceStatusMapper.resolveState(context, isConnection)

        return when(state) {
            DeviceState.OFF -> ActionResult.Fail(R.string.app_turn_on_bluetooth)
            DeviceState.UNPAIRED -> ActionResult.Fail(R.string.app_ble_unpaired)
            DeviceState.DISCONNECT -> ActionResult.Fail(R.string.app_check_peripheral_on)
            DeviceState.CONNECTED -> {
                when (status) {
                    MeasureStatus.OnMeasuring, MeasureStatus.OnPreparing -> ActionResult.Fail(R.string.app_detecting)
                    else -> {
                        when (isParamDone) {
                            BleDeviceInfo.SyncParamsStatus.UNDO.name -> ActionResult.Fail(R.string.myair_sync_params)
                            BleDeviceInfo.SyncParamsStatus.DONE.name -> {
                                // Missing device info is reported the same way as unfinished data
                                // sync.
                                bleDeviceInfo?.value?.let {
                                    if (it.isSyncMeasureDataDone) {
                                        // The only place that starts a measurement; a false result
                                        // gives Fail without a message.
                                        val success = triggerMeasure(service)
                                        if (success) {
                                            ActionResult.Ok
                                        } else {
                                            ActionResult.Fail()
                                        }
                                    } else {
                                        ActionResult.Fail(R.string.notification_myair_sync_measuring_data)
                                    }
                                }
                                    ?: ActionResult.Fail(R.string.notification_myair_sync_measuring_data)
                            }

                            else -> ActionResult.Fail()
                        }
                    }
                }
            }
            else -> ActionResult.Fail()
        }
    }

    /**
     * sourceChanged lets the observer tell a switch of source from a refresh of the same source.
     */
    data class DisplayInfo(
        val detectInfo: LastDetectInfo,
        val sourceChanged: Boolean
    )
}
