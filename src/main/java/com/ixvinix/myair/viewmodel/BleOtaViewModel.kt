/*
 * Collects the checks and results of a Bluetooth firmware update and sends each one to AppLogger
 * under its own tracking category, also writing it to the debug log. It exposes the stored device
 * info as LiveData. It keeps two rebooting flags: one in shared preferences and one on the OTA
 * manager singleton. It also records the old software version and product ID before an update
 * starts.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvinix.myair.R
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.logging.AppLogger
import com.ixvinix.myair.AppInitializer as SharedPrefs
import com.ixvinix.myair.service.BleDeviceInfoService
import kotlinx.coroutines.launch
import app.bluetooth.BluetoothLeHelper
import lib.ble.sdk.ota.BluetoothOtaManager

class BleOtaViewModel(
    private val appContext: Context,
    private val bleDeviceInfoService: BleDeviceInfoService
): ViewModel() {
    private val tag = BleOtaViewModel::class.java.name

    /**
     * The manager singleton is fetched only on the first call to setOtaRebooting, so a ViewModel
     * that only reports never creates it.
     */
    private val bluetoothOtaManager by lazy {
        BluetoothOtaManager.getInstance(appContext)
    }

    private val isRebooting = MutableLiveData<Boolean>()
    val rebootingState: MutableLiveData<Boolean>
        get() = isRebooting

    /**
     * Stores the flag in persistent preferences under a fixed key. This is separate from the
     * manager flag set by setOtaRebooting, and nothing here keeps the two in step.
     */
    fun setDeviceRebooting(isRebooting: Boolean) {
        SharedPrefs.put("OTA_IS_DEVICE_REBOOTING", isRebooting)
    }

    fun setOtaRebooting(isRebooting: Boolean) {
        bluetoothOtaManager.setRebooting(isRebooting)
    }

    /**
     * Passes the service's LiveData through unchanged, so observers see every update the service
     * makes.
     */
    val deviceInfo: LiveData<BleDeviceInfo> = bleDeviceInfoService.bleDeviceInfo

    fun isBleSupported(activity: Activity): Boolean {
        return BluetoothLeHelper.isBluetoothLeSupported(activity)
    }

    /**
     * The checks run in a fixed order and each failing one overwrites desc, so only the last
     * failure's message is kept: disconnected beats Bluetooth off, which beats low battery, which
     * beats no network. For example, with battery 50, network up and Bluetooth on but
     * disconnected, the result is status "fail", bleConnect "N", networkConnect "Y" and the
     * disconnect text. Battery 59 fails, 60 passes.
     */
    fun reportOtaChecking(context: Context, battery: Int, bleIsConnected: Boolean, bleIsOpen: Boolean) {
        var status = "pass"
        var bleConnect = "Y"
        var netConnect = "Y"
        var desc = "N/A"
        if (!NetworkUtils.isNetworkAvailable(context)) {
            status = "fail"
            netConnect = "N"
            desc = context.getString(R.string.log_ota_query_desc_connection_fail)
        }
        if (battery < 60) {
            status = "fail"
            desc = context.getString(R.string.log_ota_checking_desc_battery_low)
        }
        if (!bleIsOpen) {
            status = "fail"
            bleConnect = "N"
            desc = context.getString(R.string.log_ota_checking_desc_ble_close)
        }
        if (!bleIsConnected) {
            status = "fail"
            bleConnect = "N"
            desc = context.getString(R.string.log_ota_checking_desc_ble_disconnect)
        }

        val params = mapOf(
            "batteryLevel" to battery,
            "networkConnect" to netConnect,
            "bleConnect" to bleConnect,
            "status" to status,
            "desc" to desc,
        )

        Log.d(tag, params.toString())

        AppLogger.log(TrackingEvent(
            TrackingEvent.TrackingCategory.OtaChecking,
            params,
        ))
    }

    /**
     * An empty errorDesc means success with desc "N/A". Any other text marks the download failed
     * and is logged as desc.
     */
    fun reportOtaDownload(fileSize: String, fileName: String, errorDesc: String) {
        var status = "pass"
        var desc = "N/A"
        if (!TextUtils.isEmpty(errorDesc)) {
            desc = errorDesc
            status = "fail"
        }
        val params = mapOf(
            "fileSize" to fileSize,
            "fileName" to fileName,
            "status" to status,
            "desc" to desc,
        )

        Log.d(tag, params.toString())

        AppLogger.log(TrackingEvent(
            TrackingEvent.TrackingCategory.OtaDownload,
            params,
        ))
    }

    /**
     * All values are logged as given, with no pass or fail status worked out; errorDesc goes under
     * the key "desc".
     */
    fun reportOtaUpdate(cmd: String, characteristicUUID: String, returnCode: String, MTU: String, chunkSize: String, fileBlock: String, errorDesc: String) {
        val params = mapOf(
            "cmd" to cmd,
            "characteristicUUID" to characteristicUUID,
            "returnCode" to returnCode,
            "MTU" to MTU,
            "chunkSize" to chunkSize,
            "fileBlock" to fileBlock,
            "desc" to errorDesc,
        )

        Log.d(tag, params.toString())

        AppLogger.log(TrackingEvent(
            TrackingEvent.TrackingCategory.OtaUpdate,
            params,
        ))
    }

    /**
     * The method returns before the write finishes. The write runs in viewModelScope, so it is
     * cancelled if the ViewModel is cleared first.
     */
    fun saveDeviceInfoBeforeOta(oldSoftwareVer: String, oldProductId: String) {
        viewModelScope.launch {
            bleDeviceInfoService.updateBleDeviceInfoBeforeOTA(oldSoftwareVer, oldProductId)
        }
    }
}
