/*
 * Measurement-screen state holder that exposes the last upload date and BLE device info from
 * injected services, and keeps its own measurement value and status LiveData. The value and status
 * are fed by a local broadcast receiver that the screen must register and later unregister with
 * the same context type. Other methods read stored status or value strings and map them through
 * MeasureStatus.finder. The class also opens the camera with the last detection summary, starts a
 * measurement through the service, and passes itself to MainActivity as both BLE listeners when
 * connecting the saved device.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.bluetooth.BluetoothGattService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.bluetooth.listener.BleCallback
import app.device.bluetooth.listener.BleConnectionCallback
import app.bluetooth.BluetoothLeHelper
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.CameraActivity
import com.ixvinix.myair.activity.MainActivity
import com.ixvinix.myair.common.model.LastDetectInfo
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.LastUploadDateDetail
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.pollutant.DetectType
import com.ixvinix.myair.pollutant.MeasureStatus
import com.ixvinix.myair.repository.LastUploadDateRepository
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.StartMeasureAirService
import com.ixvinix.myair.service.model.MeasureValue
import com.ixvinix.myair.util.createPollutionInfo
import kotlinx.coroutines.launch

/**
 * Implements both BLE callback interfaces so that one instance can be handed to MainActivity for
 * connection and GATT events; every callback below only logs.
 */
class MeasuringFragmentViewModel(
    private val context: Context,
    private val bleDeviceInfoService: BleDeviceInfoService,
    private val lastUploadRepository: LastUploadDateRepository,
    private val locationUtil: LocationService,
    private val polluterLightUtil: PollutantRepository) : ViewModel(), BleCallback, BleConnectionCallback {

    private val tag = MeasuringFragmentViewModel::class.java.name

    val lastUploadDateLiveData: LiveData<LastUploadDateDetail?> = lastUploadRepository.lastUploadDate

    val bleDeviceInfoLiveData: LiveData<BleDeviceInfo> = bleDeviceInfoService.bleDeviceInfo

    private val measureValueLiveData = MutableLiveData<MeasureValue>()
    /**
     * Returns the backing MutableLiveData itself, so callers outside can both observe it and write
     * to it.
     */
    val measureValue: MutableLiveData<MeasureValue>
        get() = measureValueLiveData

    private val measureStatusLiveData = MutableLiveData<MeasureStatus>()
    val measureStatus: MutableLiveData<MeasureStatus>
        get() = measureStatusLiveData

    /**
     * Lazy, so registerStatusReceiver and unregisterStatusReceiver act on the same receiver
     * instance, which LocalBroadcastManager needs in order to remove it.
     */
    private val statusReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // The safe cast turns a missing or differently typed extra into null, which
                    // leaves the status LiveData unchanged.
                    val status = it.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureStatus") as? MeasureStatus
                    status?.let { it ->
                        measureStatusLiveData.value = it
                        // Reaching OnMeasured clears the measurementFinished flag.
                        if (it == MeasureStatus.OnMeasured) {
                            measurementFinished = false
                        }
                    }
                    // Live data takes precedence: the final-data key is read only when the
                    // MeasureData extra is absent, and any non-BleMeasurementData value is
                    // ignored.
                    val data = (it.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureData")
                        ?: it.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureFinalData")) as? BleMeasurementData
                    // Each reading is converted to Float; a null PM2.5, temperature or humidity
                    // stays null in MeasureValue.
                    data?.let { it ->
                        val measureValue = MeasureValue(
                            it.getPM25()?.toFloat(),
                            it.temperature?.toFloat(),
                            it.humidity?.toFloat(),
                            it.isCover
                        )
                        // Setting value directly is allowed only on the main thread.
                        measureValueLiveData.value = measureValue
                    }
                }
            }
        }
    }

    private var measurementFinished = false

    /**
     * Converts the status's label resource into text through the finder.
     */
    fun getStatusText(context: Context, status: MeasureStatus) =
        MeasureStatus.finder.resolveLabel(context, status.labelRes)

    fun refreshMeasureStatus() {
        // The service stores the status as an id; the finder maps it back to a MeasureStatus.
        measureStatusLiveData.value = MeasureStatus.finder.fromId(bleDeviceInfoService.getMeasureStatus())
    }

    /**
     * Restores only PM2.5 and the cover flag; for example, "35.5/true" gives pm25 35.5,
     * temperature 0, humidity 0 and isCover true. An empty string leaves the LiveData unchanged.
     */
    fun loadLastMeasureValue() {
        val value = bleDeviceInfoService.getMeasuringValue()
        if (!TextUtils.isEmpty(value)) {
            // stored as "<pm25>/<isCover>"
            val values = value.split("/")
            val measureValue = MeasureValue(
                values[0].toFloat(),
                0f,
                0f,
                values[1].toBoolean()
            )
            measureValueLiveData.value = measureValue
        }
    }

    fun isIdle(): Boolean {
        // Uses the same stored id as refreshMeasureStatus, so both report the same status.
        return MeasureStatus.finder.isIdle(MeasureStatus.finder.fromId(bleDeviceInfoService.getMeasureStatus()))
    }

    fun isLocationEnabled(context: Context) = BluetoothLeHelper.isLocationEnabled(context)

    fun loadLastUploadDateFromApi() {
        // Runs in viewModelScope, so the insert is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            lastUploadRepository.insertLastUploadDate()
        }
    }

    fun openCamera(activity: Activity, triggerButton: View? = null) {
        viewModelScope.launch {
            // Stays null when no upload date has been loaded, in which case the camera receives a
            // null extra.
            var lastestPm25: LastDetectInfo? = null
            try {
                lastestPm25 = lastUploadDateLiveData.value?.let {
                    // Reverse geocoding runs only when both coordinates are present.
                    val address = if (it.lat != null && it.lng != null) {
                        locationUtil.reverseGeocode(activity, it.lat!!, it.lng!!)
                    } else {
                        null
                    }

                    // Joins admin area and locality; adminArea "A" with a null locality gives "A".
                    // When both are null the empty string becomes null through takeIf.
                    val location = address?.let { add ->
                        "${add.adminArea ?: ""}${add.locality ?: ""}"
                    }?.takeIf { str ->
                        str.isNotEmpty()
                    }

                    // This call's result becomes the value of the let block and so of lastestPm25.
                    LastDetectInfo.createPollutionInfo(
                        activity,
                        polluterLightUtil,
                        sourceType = LastDetectInfo.SourceType.DETECTOR,
                        lightType = it.polluterType,
                        pm25 = it.value,
                        location = location,
                        pollutantTime = it.date
                    )
                }

                // The intent is built from the injected context but started from the passed
                // activity.
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra("com.ixvinix.myair.activity.CameraActivity.lastestPm25", lastestPm25)
                intent.putExtra(
                    "com.ixvinix.myair.activity.CameraActivity.outputDestination",
                    CameraActivity.OutputDestination.ImageEditor
                )
                // With a trigger view, the camera opens with a shared-element transition under the
                // named transition string; without one it opens plainly.
                if (triggerButton != null) {
                    val options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                            activity,
                            triggerButton,
                            activity.getString(R.string.start_camera_view_transaction_name)
                        )
                    activity.startActivity(intent, options.toBundle())
                } else {
                    activity.startActivity(intent)
                }
            } catch (ex: Exception) {
                // Any failure in geocoding, building the info or starting the activity is only
                // logged, and the camera does not open.
                Log.e(
                    this@MeasuringFragmentViewModel::class.java.simpleName,
                    ex.message,
                    ex
                )
            }
        }
    }

    fun triggerMeasure(measureService: StartMeasureAirService?) {
        // Does nothing when the service is null; otherwise it marks the start as coming from the
        // app.
        measureService?.handleStartIntent(Intent().apply {
            putExtra("trigger_type", DetectType.APP)
        })
    }

    fun registerActivityListeners(context: Context) {
        // Listeners are attached only when the context is MainActivity; any other context is
        // silently ignored.
        if (context is MainActivity) {
            context.addConnectionListener(this)
            context.addGattListener(this)
        }
    }

    fun registerStatusReceiver(context: Context) {
        // Must be called before broadcasts are expected, and paired with unregisterStatusReceiver
        // to stop updates to this ViewModel.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            statusReceiver,
            IntentFilter("com.ixvinix.myair.service.StartMeasureAirService.Action")
        )
    }

    fun resumeActivity(activity: Activity) {
        if (activity is MainActivity) {
            // Only MainActivity gets its parameters synced; any other activity is ignored.
            activity.syncParams()
        }
    }

    fun pauseActivity(activity: Activity) {
        if (activity is MainActivity) {
            // Pausing closes Bluetooth through MainActivity.
            activity.closeBluetooth()
        }
    }

    fun unregisterStatusReceiver(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver)
    }

    override fun onGattConnected() {
        Log.d(tag, "onGattConnected")
    }

    override fun onGattConnecting() {
        Log.d(tag, "onGattConnecting")
    }

    override fun onBleConnectionFailed() {
        Log.d(tag, "onBleConnectionFailed")
    }

    override fun onGattServicesDiscovered(gattService: MutableList<out BluetoothGattService>?) {
        Log.d(tag, "onGattServicedDiscovered")
    }

    override fun onGattDisconnected() {
        Log.d(tag, "onGattDisconnected")
    }

    override fun onBleConnectionSucceeded() {
        Log.d(tag, "onBleConnectionSuccessed")
    }

    override fun onBleInitializationFailed() {
        Log.d(tag, "onBleInitializationFailed")
    }

    fun attachBleListeners(context: Context) {
        // Adds the same two listeners as registerActivityListeners.
        if (context is MainActivity) {
            context.addConnectionListener(this)
            context.addGattListener(this)
        }
    }

    fun connectSavedDevice(activity: Activity) {
        if (activity is MainActivity) {
            // Both values come from the same preferences file and default to an empty string when
            // unset.
            val macAddress = activity.getSharedPreferences(
                "com.ixvinix.bluetooth.shap_name",
                Context.MODE_PRIVATE
            )
                .getString("com.ixvinix.bluetooth.mac_address", "")!!

            val deviceName = activity.getSharedPreferences(
                "com.ixvinix.bluetooth.shap_name",
                Context.MODE_PRIVATE
            )
                .getString("com.ixvinix.bluetooth.device_name", "")!!


            // Passes this ViewModel as both callback arguments, so connection results reach the
            // logging overrides above.
            activity.connectDevice(
                macAddress,
                deviceName,
                this,
                this,
                null,
                null
            )
        }
    }
}
