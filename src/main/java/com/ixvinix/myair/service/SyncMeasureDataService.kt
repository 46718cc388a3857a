/*
 * Runs as a foreground service that reads the stored device address and name, binds a BLE helper,
 * and passes the parsed GATT protocol data to a sync handler. Results come back through callbacks.
 * Loaded measurements are saved, an enabled signal loads the stored data and ends the sync, and
 * failures or sync changes call finishSync. finishSync marks the sync as done, unbinds the helper
 * and stops the service. A delayed post one minute after start also calls finishSync as a timeout.
 * Status and connection-state writes run in a scope with its own Job.
 */
package com.ixvinix.myair.service

import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.util.Log
import app.bluetooth.BluetoothLeHelper
import com.google.gson.Gson
import com.ixvinix.myair.R
import com.ixvinix.myair.autodetect.SyncMeasureAirDataHandler
import com.ixvinix.myair.callback2.EnabledCallback
import com.ixvinix.myair.callback2.MeasurementCallback
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.DeviceStatusMapper.DeviceState
import com.ixvinix.myair.location.DeviceStatusMapper
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import com.ixvinix.myair.service.model.BleMeasurementDataService
import app.device.bluetooth.listener.BleCallback
import app.device.bluetooth.listener.BleConnectionCallback
import dagger.android.DaggerService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncMeasureDataService : DaggerService(), BleCallback, BleConnectionCallback, MeasurementCallback, EnabledCallback {
    private val tag = SyncMeasureDataService::class.java.name
    /**
     * 1000 × 60 = 60000 ms, the delay before the timeout forces finishSync.
     */
    private val syncDelay = 1000L * 60

    private val job = Job()
    /**
     * This scope runs status writes and GATT handling launched from the callbacks.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + job)

    @Inject
    lateinit var gson: Gson

    /**
     * The helper is created lazily because gson is only injected after construction, and
     * DaggerService injects during onCreate.
     */
    private val bleManager by lazy {
        BluetoothLeHelper(this, gson)
    }

    @Inject
    lateinit var syncMeasureAirDataHandler: SyncMeasureAirDataHandler

    @Inject
    lateinit var bleDeviceInfoService: BleDeviceInfoService

    @Inject
    lateinit var uploadDataService: BleMeasurementLoader

    @Inject
    lateinit var notificationUtil: NotificationHelper

    private fun updateSyncMeasureDataStatus(isSynced: Boolean) {
        // NonCancellable keeps this write from being cancelled with the scope's Job, so the write
        // that finishSync launches just before stopSelf is not dropped that way.
        coroutineScope.launch(NonCancellable) {
            bleDeviceInfoService.updateSyncMeasureDataStatus(isSynced)
        }
    }

    private fun configureBleManager() {
        // The address and name default to an empty string when nothing is stored, and they are
        // passed to the helper unchanged.
        val macAddress = getSharedPreferences(
            "com.ixvinix.bluetooth.shap_name",
            Context.MODE_PRIVATE
        ).getString("com.ixvinix.bluetooth.mac_address", "")

        val deviceName = getSharedPreferences(
            "com.ixvinix.bluetooth.shap_name",
            Context.MODE_PRIVATE
        ).getString("com.ixvinix.bluetooth.device_name", "")

        bleManager.macAddress = macAddress
        bleManager.deviceName = deviceName
        // Listeners are registered before bindService so that connection and GATT events reach
        // this service.
        bleManager.addGattCallback(this)
        bleManager.addConnectionListener(this)
        bleManager.bindService()
    }

    private fun startSyncForeground() {
        val notificationTitle = applicationContext.getString(R.string.notification_myair_sync_measure_data)
        val notificationDetail = applicationContext.getString(R.string.notification_myair_sync_measuring_data)
        val notificationType = NotificationType.SYNC_MEASURE_DATA_NOTIFICATION
        val notification = notificationUtil.buildNotification(applicationContext, notificationTitle, notificationDetail, notificationType)
        startForeground(notificationType.notificationId, notification)
    }

    private fun scheduleSyncTimeout() {
        // A Handler with no arguments uses the calling thread's looper. The post fires one minute
        // later whether or not the sync has already finished, so finishSync can run twice.
        Handler().postDelayed({
            finishSync()
        }, syncDelay)
    }

    /**
     * Only OFF, UNAUTHORIZED and UNPAIRED count as unavailable. Every other resolved state is
     * treated as enabled.
     */
    private fun isBluetoothEnabled(context: Context) = when (DeviceStatusMapper.resolveState(context, null)) {
        DeviceState.OFF, DeviceState.UNAUTHORIZED, DeviceState.UNPAIRED -> false
        else -> true
    }

    private fun parseGattServices(gattServices: List<BluetoothGattService>?): BleDeviceProtocolData? {
        // Returns null for a null list, so callers skip starting the sync.
        return gattServices?.let { BleDataParser.parseGattServices(it) }
    }

    private fun finishSync() {
        // The steps run in order: the status is written as synced, the helper is unbound, then the
        // service stops. An exception is only printed, which skips the remaining steps.
        try {
            updateSyncMeasureDataStatus(true)
            bleManager.unbindAndUnregister()
            stopSelf()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun syncAirData(bleManager: BluetoothLeHelper, bleWifiDataItem: BleDeviceProtocolData) {
        Log.d(tag, "=== 同步資料")
        // The handler gets the helper and this service as its callback before startSync, so its
        // results return through this service's callback methods.
        syncMeasureAirDataHandler.run {
            gattManager = bleManager
            val callback = this@SyncMeasureDataService
            this.callback = callback
            startSync(bleWifiDataItem)
        }
    }

    private suspend fun saveGattState(state: String) {
        withContext(Dispatchers.IO) {
            bleDeviceInfoService.updateGattConnectingStatus(state)
        }
    }

    override fun onGattServicesDiscovered(gattServices: List<BluetoothGattService>) {
        Log.d(tag, "=== onGattServicedDiscovered")
        // The connected state is saved whether or not parsing produced protocol data.
        coroutineScope.launch {
            parseGattServices(gattServices)?.let { bleProtocolData ->
                syncAirData(bleManager, bleProtocolData)
            }
            saveGattState(ConnectionState.CONNECTED.name)
        }
    }

    override fun onGattConnecting() {
        Log.d(tag, "=== onGattConnecting")
    }

    override fun onGattConnected() {
        Log.d(tag, "=== onGattConnected")
        coroutineScope.launch {
            saveGattState(ConnectionState.CONNECTED.name)
        }
    }

    override fun onBleConnectionFailed() {
        finishSync()
    }

    override fun onBleConnectionSucceeded() {
        Log.d(tag, "=== onBleConnectionSucceeded")
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    override fun onCreate() {
        super.onCreate()
        startSyncForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // The timeout is scheduled first so the service stops within a minute even if nothing
            // below completes.
            scheduleSyncTimeout()
            // The sync stays marked as not done until finishSync sets it back to true.
            updateSyncMeasureDataStatus(false)

            if (isBluetoothEnabled(applicationContext)) {
                configureBleManager()

                // If the helper already holds discovered services, the sync starts here. Otherwise
                // it waits for onGattServicesDiscovered.
                parseGattServices(BluetoothLeHelper.getGattServices()?.filterNotNull())?.let { bleProtocolData ->
                    syncAirData(bleManager, bleProtocolData)
                }
            } else {
                // With Bluetooth unavailable, the service marks the sync done and stops right
                // away.
                finishSync()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBleInitializationFailed() {
        finishSync()
    }

    /**
     * Any sync-state change, whether syncing or not, ends the service.
     */
    override fun onSyncChanged(isSyncing: Boolean) {
        finishSync()
    }

    override fun onMeasurementsLoaded(measurements: ArrayList<BleMeasurementData>?) {
        Log.d(tag, "onSyncMeasureAirDataFinished = ${measurements?.size}")
        val ctx = this

        // A null list ends the sync directly. Otherwise saving is handed to the data service with
        // this service as its callback, and finishing is left to later callbacks.
        measurements ?.let {
            BleMeasurementDataService().saveAll(ctx, it,this)
        } ?: finishSync()
    }

    override fun onEnabledChanged(enabled: Boolean) {
        // Only true loads the stored measurements and tells the handler to end the sync. False is
        // ignored.
        if (enabled) {
            uploadDataService.loadBleMeasurementDataFromDB()
            syncMeasureAirDataHandler.endSync(this)
        }
    }

    override fun onGattDisconnected() {
        Log.d(tag, "=== onGattDisconnected")
    }
}
