/*
 * Runs an Android foreground service that starts an air measurement over Bluetooth LE and then
 * shuts itself down. In onCreate it points the BluetoothLeHelper at the stored device, registers
 * itself for GATT events and the BleMeasureController for data, and registers a local broadcast
 * receiver. onStartCommand shows the notification, arms a 60-second stop and calls
 * handleStartIntent. If GATT services are not known yet, the start waits in pendingStart until
 * onGattServicesDiscovered parses them. A final-data broadcast triggers a PM2.5 danger check, and
 * a save-done broadcast ends measuring unless a client is bound.
 */
package com.ixvinix.myair.service

import android.bluetooth.BluetoothGattService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.bluetooth.listener.BleConnectionCallback
import app.bluetooth.BluetoothLeHelper
import com.google.gson.Gson
import com.ixvinix.myair.R
import com.ixvinix.myair.autodetect.BleMeasureController
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.pollutant.MeasureStatus
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.pollutant.DetectType as TriggerType
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.DeviceStatusMapper
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.data.airquality.LevelState
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import dagger.android.DaggerService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartMeasureAirService : DaggerService(), BleConnectionCallback {

    /** 記錄自動偵測測量l */
    private var tag: String = StartMeasureAirService::class.java.name

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var startMeasureAirHandler: BleMeasureController

    @Inject
    lateinit var notificationUtil: NotificationHelper

    @Inject
    lateinit var polluterLightUtil: PollutantRepository

    /** 測量服務停止延遲時間, 60 秒**/
    private val stopDelayMillis = 60 * 1000L

    /** 測量服務類別**/
    var measurer: BleDeviceInfoService? = null
        /**
         * Assigned only in handleStartIntent, so it stays null before the first start command and
         * the safe calls in stopMeasuring and saveGattState then skip their status writes.
         */
        private set

    /** 服務綁定 **/
    private val binder = LocalBinder()

    /** 綁定藍芽連線服務 BluetoothLeHelper **/
    private val managerLazy = lazy { BluetoothLeHelper(this, gson) }
    /**
     * Built lazily on first use in configureDevice, which runs after super.onCreate() has done
     * Dagger injection, so gson is set by then.
     */
    private val deviceManager get() = managerLazy.value

    /** 藍芽裝置的 Service, Characteristic **/
    private var protocolData: BleDeviceProtocolData? = null

    /** 觸發模式 **/
    private var triggerType: TriggerType? = null

    /** 記錄 重試發起測量, callback 回傳測試結果 **/
    private var pendingStart = false

    /** 空污危害過標的等級 **/
    private var dangerLevel: Int? = null

    /** 監聽 (測量完成) + (關閉自動偵測測量功能) **/
    private val actionFilter = IntentFilter("com.ixvinix.myair.service.StartMeasureAirService.Action")
    /**
     * Kept lazy so the same receiver instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private val receiverLazy = lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }

                /** 測量完成, 取得資料 **/
                (intent.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureFinalData") as? BleMeasurementData)?.let {
                    checkDangerAlert(dangerLevel, it.getPM25())
                }

                /** 記錄完成 ==> 測量完成, 關閉測量與服務 **/
                (intent.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.SaveMeasureDone") as? Boolean)?.let {
                    if (!bound) {
                        stopMeasuring()
                    }
                    stopForeground(true)
                }
            }
        }
    }
    private val receiver get() = receiverLazy.value

    /** 服務綁定中 **/
    private var bound = false

    /** 檢查 確認藍芽 可使用 **/
    private fun isBluetoothAvailable(context: Context): Boolean =
        when (DeviceStatusMapper.resolveState(context, null)) {
            // OFF, UNAUTHORIZED and UNPAIRED block measuring, and every other state counts as
            // available.
            DeviceStatusMapper.DeviceState.OFF -> false
            DeviceStatusMapper.DeviceState.UNAUTHORIZED -> false
            DeviceStatusMapper.DeviceState.UNPAIRED -> false
            else -> true
        }

    /**
     * A null list gives null, which handleStartIntent treats as services not yet discovered, so
     * the start is deferred.
     */
    private fun parseGattServices(services: List<BluetoothGattService>?): BleDeviceProtocolData? {
        services?.let {
            return BleDataParser.parseGattServices(services)
        }
        return null
    }

    private fun loadAirDangerLevel() {
        // Runs on the main dispatcher. A null result from loadBleDeviceInfo leaves dangerLevel
        // unchanged.
        GlobalScope.launch(Dispatchers.Main) {
            val info = BleDeviceInfoService(this@StartMeasureAirService).loadBleDeviceInfo()
            info?.let {
                dangerLevel = info.airDangerLevel
            }
        }
    }

    private fun startMeasure(triggerType: TriggerType?) {
        startMeasureAirHandler.startMeasure(triggerType)
    }

    /**
     * value is parsed with toFloat, so it must be numeric text. For example, level 2 and "40.5"
     * call getLevelRange("pm25", 2, 40.5f), and only an Exceed result posts a notification with
     * the value in the title and the current time in the message.
     */
    private fun checkDangerAlert(level: Int?, value: String?) {
        if (level != null && !value.isNullOrEmpty()) {
            polluterLightUtil.getLevelRange("pm25", level, value.toFloat()).let {
                if (it is LevelState.Exceed) {
                    val title =
                        String.format(getString(R.string.myair_air_danger_alert), value)
                    val message =
                        String.format(getString(R.string.over_air_danger_level), DateUtil.formatNow())

                    notificationUtil.showNotification(
                        this, title, message, NotificationType.DANGER_LEVEL_NOTIFICATION
                    )
                }
            }
        }
    }

    /**
     * Writes standby status before stopSelf. The finally block removes the notification even if
     * that write throws. This can run several times: from the timer, from onStartCommand and from
     * the receiver.
     */
    private fun stopMeasuring() {
        try {
            measurer?.setMeasureStatus(MeasureStatus.OnStandby.statusId)
            stopSelf()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            stopForeground(true)
        }

    }

    /** deviceManager 配置, 藍芽 ConnectCallback **/
    private fun configureDevice() {
        deviceManager.apply {
            /** 藍芽識別規格 **/
            val macAddress = applicationContext.getSharedPreferences("com.ixvinix.bluetooth.shap_name", MODE_PRIVATE).getString("com.ixvinix.bluetooth.mac_address", "")
            val deviceName = applicationContext.getSharedPreferences("com.ixvinix.bluetooth.shap_name", MODE_PRIVATE).getString("com.ixvinix.bluetooth.device_name", "")
            this.macAddress = macAddress
            this.deviceName = deviceName
            // The callback is added before bindService so that connection events from the new
            // binding reach this service.
            addGattCallback(this@StartMeasureAirService)
            bindService()
        }
    }

    private fun showForegroundNotification() {
        val notification = notificationUtil.buildNotification(
            applicationContext, applicationContext.getString(R.string.notification_myair_auto_detect),
            applicationContext.getString(R.string.notification_myair_measuring),
            NotificationType.MEASURE_AIR_NOTIFICATION
        )

        // Uses the MEASURE_AIR notification id, so the later stopForeground(true) calls remove
        // this same notification.
        startForeground(
            NotificationType.MEASURE_AIR_NOTIFICATION.notificationId, notification
        )
    }

    private fun scheduleStopTimeout() {
        // Handler() uses the looper of the current thread, here the main thread. Each start
        // command posts another stop and none is cancelled, so the first one fires 60 s after the
        // first start.
        val handler = Handler()
        handler.postDelayed({ stopMeasuring() }, stopDelayMillis)
    }

    /** 測量模組初始化動作 **/
    fun handleStartIntent(intent: Intent?): Boolean {
        try {
            loadAirDangerLevel()

            // The cast is non-null, so a null intent or a missing extra throws here and the method
            // returns false through the catch.
            triggerType = intent?.getSerializableExtra("trigger_type") as TriggerType

            // Created before the Bluetooth check so that stopMeasuring can still write standby
            // status when the check fails.
            measurer = BleDeviceInfoService(applicationContext)
            if (!isBluetoothAvailable(applicationContext)) {
                return false
            }
            // Returns false but sets pendingStart, so onStartCommand does not stop the service and
            // discovery can start the measurement later.
            if (protocolData == null) {
                pendingStart = true
                return false
            }
            startMeasure(triggerType)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /** 儲存藍芽連線狀態 **/
    suspend fun saveGattState(state: String) {
        // Runs the status write on the IO dispatcher, and skips it while measurer is null.
        withContext(Dispatchers.IO) {
            measurer?.updateGattConnectingStatus(state)
        }
    }

    /**
     * 藍芽裝置連接成功，
     */
    override fun onGattConnected() {
        Log.d(tag, "=== onGattConnected")
        GlobalScope.launch {
            saveGattState(ConnectionState.CONNECTED.name)
        }
    }

    /** 藍芽裝置連接中 **/
    override fun onGattConnecting() {
        Log.d(tag, "=== onGattConnecting")
    }

    /**
     * 藍芽裝置　搜尋出　Service 與 Characteristic
     */
    override fun onGattServicesDiscovered(gattServices: List<BluetoothGattService>) {
        Log.d(tag, "=== onGattServicedDiscovered")
        // Runs on GlobalScope's default dispatcher. The controller gets the new protocol data
        // before the deferred start, so startMeasure uses it.
        GlobalScope.launch {
            val data = parseGattServices(gattServices)
            protocolData = data
            startMeasureAirHandler.setProtocolData(protocolData)
            if (protocolData != null && pendingStart) {
                // Cleared before starting, so a later discovery does not start a second
                // measurement.
                pendingStart = false
                startMeasure(triggerType)
            }
            // CONNECTED is saved here as well as in onGattConnected.
            saveGattState(ConnectionState.CONNECTED.name)
        }
    }

    /** 藍芽裝置 離線 **/
    override fun onGattDisconnected() {
        Log.d(tag, "=== onGattDisconnected")
    }

    /** 服務綁定 **/
    inner class LocalBinder : Binder() {
        fun getService(): StartMeasureAirService = this@StartMeasureAirService
    }

    /** 服務綁定 **/
    override fun onBind(intent: Intent?): IBinder? {
        // While bound is true, the save-done broadcast does not call stopMeasuring.
        bound = true
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        configureDevice()

        /** 初始化藍芽連線程序 **/
        val data = parseGattServices(BluetoothLeHelper.getGattServices()?.filterNotNull())
        // Uses services the helper has already cached, if there are any. Otherwise protocolData
        // stays null until discovery.
        protocolData = data

        // The controller gets the GATT helper first, drops its old registration and is registered
        // again before it receives the current protocol data.
        startMeasureAirHandler.setBleGatt(deviceManager)
        startMeasureAirHandler.unregisterCallback()
        deviceManager.addDataListener(startMeasureAirHandler)
        startMeasureAirHandler.setProtocolData(protocolData)

        /** 量測完成 廣播 **/
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, actionFilter)
    }


    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // Runs after the receiver is removed, so no broadcast can reach a helper that is already
        // unbound.
        deviceManager.unbindAndUnregister()
    }

    /**
     * 功能:
     * 1.啟動1分鐘等待
     * 2.info 初始化, 判斷藍芽是否可使用
     * 3.判斷是否存在 protocolData(Service, Characteristic), 存在則開始測量
     * 4.廣播關閉測量完成 或 1分鐘後 stopMeasuring, stopSelf() 關閉service
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            showForegroundNotification()
            scheduleStopTimeout()

            /** 自動測量流程 **/
            if (!handleStartIntent(intent) && !pendingStart) {
                // The service stops at once only when starting failed and no deferred start is
                // waiting. Otherwise the timer or the save-done broadcast ends it.
                stopMeasuring()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns the default start mode from super.
        return super.onStartCommand(intent, flags, startId)
    }

    /** 解除服務綁定 **/
    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        bound = false
    }


}
