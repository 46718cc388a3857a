/*
 * Backs a Bluetooth device settings screen. It exposes device, firmware and auto-detect state as
 * LiveData, saves user toggles, fetches firmware version data into app-wide preferences, and
 * records OTA diagnostics as tracking events. The screen must pair the calls itself:
 * registerGattCallbacks or connectSavedDevice adds this object as a connection and GATT listener
 * on the BLE helper, and registerScanCallbacks removes it again. registerPreferenceListener and
 * unregisterPreferenceListener bracket the time in which measureStatusLiveData follows preference
 * changes. Long-running work runs in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothLeHelper
import com.ixvinix.myair.AppInitializer as SharedPrefs
import com.ixvinix.myair.R
import com.ixvinix.myair.autodetect.AutoDetectController
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.db.entity.AutoDetectInfo
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.BooleanPreference
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.logging.AppLogger
import com.ixvinix.myair.pollutant.MeasureStatus
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import com.ixvinix.myair.service.model.FirmwareVersionData
import app.device.bluetooth.listener.BleCallback
import app.device.bluetooth.listener.BleConnectionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the BLE callback interfaces only to log events; connection state is not turned into
 * LiveData here.
 */
class BleSettingsFragmentViewModel(
    context: Context,
    private val mMyAirApiService: MyAirSuspendApiService,
    private val bleDeviceInfoService: BleDeviceInfoService,
    private val bluetoothLeHelper: BluetoothLeHelper,
    private val syncAutoDetectHandler: AutoDetectController
) : ViewModel(), BleCallback, BleConnectionCallback,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private val tagName = BleSettingsFragmentViewModel::class.java.simpleName
    /**
     * One preferences instance feeds the BooleanPreference wrappers, the change listener and
     * connectSavedDevice, so they all read the same stored values.
     */
    private val sharedPreferences = BluetoothLeHelper.getPreferences(context)
    val confirmDialogLiveData = MutableLiveData<Boolean>()
    val autoDetectInfoLiveData = MutableLiveData<AutoDetectInfo?>()
    /**
     * This is the controller's own MutableLiveData object, so a write here also reaches the
     * controller's observers.
     */
    val autoDetectLiveData: MutableLiveData<AutoDetectInfo> = syncAutoDetectHandler.autoDetectInfo
    val autoDetectInfo: LiveData<AutoDetectInfo> = bleDeviceInfoService.autoDetectInfo
    /**
     * Seeded once in init; after that it changes only through onSharedPreferenceChanged while the
     * listener is registered.
     */
    val measureStatusLiveData = MutableLiveData<String?>()
    val firmwareVersionLiveData = MutableLiveData<FirmwareVersionData?>()

    val softwareVersionLiveData: LiveData<String> = bleDeviceInfoService.softwareVersion

    val modelNameLiveData: LiveData<String> = bleDeviceInfoService.modelName

    /**
     * Built on first access; reads the LOCATION_CHANGE_MEASURE key and falls back to false.
     * saveLocationChangeMeasure writes the same key name, but through a file opened by name from a
     * Context, not through this wrapper.
     */
    val locationChangeMeasure: BooleanPreference by lazy {
        BooleanPreference(sharedPreferences, "LOCATION_CHANGE_MEASURE", false)
    }

    val outdoorAirNotify: BooleanPreference by lazy {
        BooleanPreference(sharedPreferences, "OUTDOOR_AIR_NOTIFY", true)
    }

    val deviceInfoLiveData: LiveData<BleDeviceInfo> = bleDeviceInfoService.bleDeviceInfo

    /**
     * Used for the cancel button, so the dialog closes without side effects.
     */
    private object EmptyClickListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
            // nothing to do.
        }
    }

    init {
        measureStatusLiveData.value = bleDeviceInfoService.getMeasureStatus()
    }

    fun registerPreferenceListener() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    fun unregisterPreferenceListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    fun disconnectBle() {
        bluetoothLeHelper.unbindAndUnregister()
    }

    fun resetAutoDetect() {
        syncAutoDetectHandler.unregister()
    }

    /**
     * The coroutine is launched without waiting, so the update may still be pending when this
     * returns.
     */
    fun resetDeviceInfoAfterOta() {
        viewModelScope.launch {
            bleDeviceInfoService.updateBleDeviceInfoBeforeOTA(
                "",
                ""
            )
        }
    }

    /**
     * Fire-and-forget: callers get no result or error, and the write is dropped if the ViewModel
     * is cleared first.
     */
    fun changeLostAlert(isEnable: Boolean) {
        viewModelScope.launch {
            bleDeviceInfoService.updateLostAlert(isEnable)
        }
    }

    fun changeAirDangerLevel(dangerLevel: Int) {
        viewModelScope.launch {
            bleDeviceInfoService.updateAirDangerLevel(dangerLevel)
        }
    }

    fun registerGattCallbacks() {
        bluetoothLeHelper.addConnectionListener(this)
        bluetoothLeHelper.addGattCallback(this)
    }

    /**
     * Disconnects the GATT link before clearing the stored device info, so no callback arrives
     * against a half-reset service.
     */
    private fun cleanupBle() {
        bluetoothLeHelper.disconnect()
        bleDeviceInfoService.reset()
    }

    /**
     * Requires data.data to be non-null; the !! throws otherwise. The call site saves only after a
     * success return code. The five fields go into app-wide preferences through the SharedPrefs
     * alias.
     */
    private fun saveFirmwareInfo(data: FirmwareVersionData) {
        val detail = data.data!!
        SharedPrefs["FIRMWARE_MAXIMUM_VERSION"] = detail.maximumVersion
        SharedPrefs["FIRMWARE_UPDATE_URL"] = detail.updateUrl
        SharedPrefs["FIRMWARE_MESSAGE"] = detail.message
        SharedPrefs["FIRMWARE_SIZE"] = detail.size
        SharedPrefs["FIRMWARE_MD5"] = detail.md5
    }

    fun isBluetoothEnabled(context: Context) =
        BluetoothLeHelper.isBluetoothEnabled(context)

    /**
     * Checks run in order and later failures overwrite desc and status. Example: network up,
     * Bluetooth on, device disconnected gives networkConnect Y, bleConnect N, status fail and the
     * disconnect text. A non-empty errorDesc replaces whatever desc was chosen.
     */
    fun sendOtaConfirmLog(
        context: Context,
        isDeviceConnected: Boolean,
        firmwareVer: String,
        errorDesc: String
    ) {
        var networkConnect = "N"
        var bleConnect = "N"
        var status = "fail"
        var desc = "N/A"
        if (NetworkUtils.isNetworkAvailable(context)) {
            networkConnect = "Y"
            status = "pass"
        } else {
            desc = context.getString(R.string.log_ota_query_desc_connection_fail)
        }
        if (isBluetoothEnabled(context)) {
            bleConnect = "Y"
        } else {
            desc = context.getString(R.string.log_ota_checking_desc_ble_close)
            status = "fail"
        }
        if (!isDeviceConnected) {
            desc = context.getString(R.string.log_ota_checking_desc_ble_disconnect)
            bleConnect = "N"
            status = "fail"
        }
        desc = if (TextUtils.isEmpty(errorDesc)) desc else errorDesc
        val logInfo = mapOf(
            "networkConnect" to networkConnect,
            "bleConnect" to bleConnect,
            "status" to status,
            "firmwareVer" to firmwareVer,
            "desc" to desc
        )
        Log.d(tagName, logInfo.toString())
        val tracking = TrackingEvent(TrackingEvent.TrackingCategory.OtaConfirm, logInfo)
        AppLogger.log(tracking)
    }

    /**
     * Example: current 5, max 7, min 3 gives needUpgrade Y with desc N/A. Current 2 gives the
     * under-minimal text. Current 7 gives the latest-version text.
     */
    fun sendOtaQueryLog(
        context: Context,
        currentVersion: String,
        versionMaximum: String,
        versionMinimum: String
    ) {
        // -2147483647 marks a version that could not be parsed
        val currentVersionInt = currentVersion.toIntOrNull() ?: -2147483647
        val maximumVersionInt = versionMaximum.toIntOrNull() ?: -2147483647
        val minimumVersionInt = versionMinimum.toIntOrNull() ?: -2147483647

        var needUpgrade = "N"
        var desc = "N/A"
        // If any of the three versions fails to parse (including "N/A"), or really equals the
        // sentinel value, this is false and the connection-fail text is logged.
        if ((currentVersion != "N/A" || NetworkUtils.isNetworkAvailable(context)) &&
            currentVersionInt != -2147483647 &&
            maximumVersionInt != -2147483647 &&
            minimumVersionInt != -2147483647
        ) {
            // Branch order matters: an exact match or a value above the maximum is reported before
            // the minimum check is tried.
            if (currentVersionInt == maximumVersionInt) {
                desc = context.getString(R.string.log_ota_query_desc_last_version)
            } else if (currentVersionInt > maximumVersionInt) {
                desc = context.getString(R.string.log_ota_query_desc_app_need_update)
            } else if (currentVersionInt < minimumVersionInt) {
                desc = context.getString(R.string.log_ota_query_desc_under_minimal_version)
            } else {
                needUpgrade = "Y"
            }
        } else {
            desc = context.getString(R.string.log_ota_query_desc_connection_fail)
        }
        val logInfo = mapOf(
            "needUpgrade" to needUpgrade,
            "currentVersion" to currentVersion,
            "newVersion" to versionMaximum,
            "desc" to desc
        )
        Log.d(tagName, logInfo.toString())
        val tracking = TrackingEvent(TrackingEvent.TrackingCategory.OtaQuery, logInfo)
        AppLogger.log(tracking)
    }

    fun showDismatchDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.dismatch_device)
            .setMessage(context.getString(R.string.dismatch_device_confirm))
            .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                // Runs on the main thread, so setting value directly is allowed. reset() runs a
                // second time after cleanupBle has already called it.
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    cleanupBle()
                    bleDeviceInfoService.reset()
                    confirmDialogLiveData.value = true
                }
            })
            .setNegativeButton(R.string.cancel, EmptyClickListener)
            .show()
    }

    fun getProtocolData(): BleDeviceProtocolData? {
        // Returns null when the helper has no GATT services. Null entries are dropped before
        // parsing.
        return BluetoothLeHelper.getGattServices()?.let { BleDataParser.parseGattServices(it.filterNotNull()) }
    }

    fun fetchFirmwareVersion(modelName: String, appVersion: String, osType: String) {
        viewModelScope.launch {
            val firmwareVersionData =
                mMyAirApiService.getFirmwareVersionData(modelName, appVersion, osType)
            // The return code is compared ignoring case. A null response or any other code leaves
            // both the LiveData and the stored firmware info unchanged.
            if (firmwareVersionData != null && firmwareVersionData.returnCode.equals(
                    ResultCodes.successCode, true
                )
            ) {
                firmwareVersionLiveData.postValue(firmwareVersionData)
                saveFirmwareInfo(firmwareVersionData)
            }
        }
    }

    /**
     * The database read runs on the IO dispatcher. Null means no device record is stored.
     */
    suspend fun queryModelName(): String? = withContext(Dispatchers.IO) {
        return@withContext bleDeviceInfoService.loadBleDeviceInfo()?.modelName
    }

    suspend fun querySoftwareVersion(): String? = withContext(Dispatchers.IO) {
        return@withContext bleDeviceInfoService.loadBleDeviceInfo()?.softwareVersion
    }

    fun startBleMonitor() {
        // Hands the BLE helper to the auto-detect controller as its callback, so detection events
        // reach the connected device.
        syncAutoDetectHandler.callback = bluetoothLeHelper
    }

    fun clearDeviceData(): Boolean {
        // Returns whether the device is currently idle.
        val finder = MeasureStatus.finder
        // The stored status id is mapped to a MeasureStatus before the idle test.
        return finder.isIdle(finder.fromId(bleDeviceInfoService.getMeasureStatus()))
    }

    fun isDeviceRebooting(): Boolean {
        // Reads the flag from app-wide preferences, not from the Bluetooth preferences file.
        return SharedPrefs.getBoolean("OTA_IS_DEVICE_REBOOTING")
    }

    fun queryAutoDetectInfo() {
        viewModelScope.launch {
            // A load failure is logged and treated as no data.
            val info = try {
                bleDeviceInfoService.loadAutoDetectInfo()
            } catch (ex: Exception) {
                DebugLogger.logError(tagName, ex.message, ex)
                null
            }
            // On null nothing is posted, so observers keep the previous value.
            info?.let {
                autoDetectInfoLiveData.postValue(it)
            }
        }
    }

    /**
     * A null activity or a missing connectivity service makes this a no-op. Any exception from
     * registration is swallowed. The empty NetworkRequest uses default capabilities.
     */
    fun registerNetworkCallback(activity: Activity?, callback: ConnectivityManager.NetworkCallback) {
        try {
            (activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                callback
            )
        } catch (ex: Exception) {
        }
    }

    fun unregisterNetworkCallback(activity: Activity?, callback: ConnectivityManager.NetworkCallback) {
        try {
            (activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(
                callback
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Removes this object from the listeners added by registerGattCallbacks or connectSavedDevice.
     * Nothing is registered for scanning here.
     */
    fun registerScanCallbacks() {
        bluetoothLeHelper.removeConnectionListener(this)
        bluetoothLeHelper.removeGattCallback(this)
    }

    fun applyAutoDetectSettings(protocolData: BleDeviceProtocolData, info: AutoDetectInfo) {
        // protocolData is set before startAutoDetect, so the controller has it when detection
        // starts. Setting value directly below requires the main thread.
        syncAutoDetectHandler.protocolData = protocolData
        syncAutoDetectHandler.startAutoDetect(
            info.isMorningAutoDetect,
            info.isNightAutoDetect,
            info.morningDetectRate,
            info.nightDetectRate
        )
        autoDetectInfoLiveData.value = info
    }

    fun connectSavedDevice() {
        val macAddress = sharedPreferences.getString("com.ixvinix.bluetooth.mac_address", "")
        val deviceName = sharedPreferences.getString("com.ixvinix.bluetooth.device_name", "")

        // A missing or empty saved address skips the whole connect step, and no listener is added.
        if (!TextUtils.isEmpty(macAddress)) {
            bluetoothLeHelper.macAddress = macAddress
            bluetoothLeHelper.deviceName = deviceName
            // Listeners are attached before bindService, so events raised during binding are
            // delivered. Null characteristic and data listeners are passed to the helper.
            bluetoothLeHelper.addConnectionListener(this)
            bluetoothLeHelper.addGattCallback(this)
            bluetoothLeHelper.addCharacteristicListener(null)
            bluetoothLeHelper.addDataListener(null)
            bluetoothLeHelper.bindService()
        }
    }

    fun saveLocationChangeMeasure(context: Context, isLocationChangeMeasure: Boolean) {
        // Mode 0 is Context.MODE_PRIVATE.
        val pref = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
        pref.edit().putBoolean("LOCATION_CHANGE_MEASURE", isLocationChangeMeasure).apply()
    }

    /**
     * Persists the schedule only; applyAutoDetectSettings is what starts detection on the
     * controller.
     */
    fun saveAutoDetectInfo(
        morningAutoChecked: Boolean,
        eveningAutoChecked: Boolean,
        morningTime: Int,
        eveningTime: Int
    ) {
        viewModelScope.launch {
            bleDeviceInfoService.updateAutoDetect(
                morningAutoChecked,
                eveningAutoChecked,
                morningTime,
                eveningTime
            )
        }
    }

    fun saveOutdoorAirNotify(context: Context, isOutdoorAirNotify: Boolean) {
        val pref = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
        pref.edit().putBoolean("OUTDOOR_AIR_NOTIFY", isOutdoorAirNotify).apply()
    }

    /**
     * The GATT and connection callbacks below only log and change no state.
     */
    override fun onGattConnecting() {
        Log.d(tagName, "onGattConnecting")
    }

    override fun onGattConnected() {
        Log.d(tagName, "onGattConnected")
    }

    override fun onGattDisconnected() {
        Log.d(tagName, "onGattDisconnected")
    }

    override fun onGattServicesDiscovered(services: List<BluetoothGattService>?) {
        Log.d(tagName, "onGattServicedDiscovered")
    }

    override fun onBleConnectionSucceeded() {
        Log.d(tagName, "onBleConnectionSuccessed")
    }

    override fun onBleConnectionFailed() {
        Log.d(tagName, "onBleConnectionFailed")
    }

    override fun onBleInitializationFailed() {
        Log.d(tagName, "onBleInitializationFailed")
    }

    /**
     * Only the measure status key is handled, and other keys are ignored. The framework calls this
     * on the main thread, so value can be set directly.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (TextUtils.isEmpty(key)) return
        when (key) {
            "com.ixvinix.myair.device_measure_status" -> {
                sharedPreferences?.let {
                    measureStatusLiveData.value = it.getString(key, "")
                }
            }
        }
    }
}
