/*
 * Holds MainActivity's device, member and navigation state as LiveData. initBluetoothLeHelper
 * wires the helper into BleCommandHandler, EnableBleNotificationHandler and AutoDetectController,
 * and it registers this view model for GATT events. Discovered services are parsed into
 * protocolData, and syncParams queues reads and writes against it. The command handler reports the
 * device it read through onDeviceUpdated, requestDeviceInfo stores that device later, and onReset
 * marks the sync done. register and unregister pair the measurement receiver with the service
 * binding, and unregister also detaches from the helper and releases the handlers.
 */
package com.ixvinix.myair.viewmodel

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bluetooth.BluetoothLeHelper
import app.device.bluetooth.listener.BleConnectionCallback
import com.google.gson.Gson
import com.ixvinix.myair.R
import com.ixvinix.myair.autodetect.AutoDetectController
import com.ixvinix.myair.autodetect.BleCommandHandler
import com.ixvinix.myair.autodetect.EnableBleNotificationHandler
import com.ixvinix.myair.callback2.BluetoothDeviceCallback
import com.ixvinix.myair.callback2.DeviceCallback
import com.ixvinix.myair.callback2.LifecycleCallback
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.location.BleDataParser
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.location.RemoteConfigManager
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.receiver.BleBroadcastReceiver
import com.ixvinix.myair.repository.BannerRepository
import com.ixvinix.myair.repository.LastUploadDateRepository
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.MemberInfoService
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.StartMeasureAirService
import com.ixvinix.myair.service.model.BannerInfoDetail
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import com.ixvinix.myair.service.model.ResponseData
import kotlinx.coroutines.launch

/**
 * MainActivity's view model: the connected device's sessions (parameter sync through
 * BleCommandHandler, then device info and the notification chain of EnableBleNotificationHandler),
 * the bound measurement service, the finished measurements, the member, the banner, the
 * in-app update flag and the bottom navigation asked for by broadcasts.
 */
class MainActivityViewModel(
    private val context: Context,
    private val bleDeviceInfoService: BleDeviceInfoService,
    private val apiService: MyAirSuspendApiService,
    private val memberInfoService: MemberInfoService,
    private val bannerRepository: BannerRepository,
    private val lastUploadDateRepository: LastUploadDateRepository,
    private val notificationHelper: NotificationHelper,
    private val enableBleNotificationHandler: EnableBleNotificationHandler,
    private val bleCommandHandler: BleCommandHandler,
    private val autoDetectController: AutoDetectController,
    private val gson: Gson
) : ViewModel(), BleConnectionCallback, DeviceCallback, LifecycleCallback {

    /**
     * Reduced form of the BluetoothDevice bond states; any other state, or a missing adapter or
     * device, counts as NONE_BOND.
     */
    enum class BondState { BONDED, BONDING, NONE_BOND }

    /**
     * Read by requestDeviceInfo for the MAC address and device name, and by unregister to remove
     * this GATT callback.
     */
    var bluetoothLeHelper: BluetoothLeHelper? = null

    /**
     * Handed to each receiver that createBondStateReceiver makes, so it must be set before the
     * receiver is created.
     */
    private var deviceCallback: BluetoothDeviceCallback? = null

    /** 藍芽裝置的 Service, Characteristic **/
    private var protocolData: BleDeviceProtocolData? = null

    /** The device as the last parameter sync read it. */
    private var device: BleDevice? = null

    /**
     * Set by loadUser and cleared by clearUser before their coroutines finish, so it follows the
     * request rather than the arrival of member data.
     */
    var isUserLoaded: Boolean = false
        private set

    val selectedNavItemId = MutableLiveData<Int>()

    val responseData = MutableLiveData<ResponseData>()

    /**
     * False after initData and after a lost connection; onReset posts true.
     */
    val isSyncParamsDone = MutableLiveData<Boolean>()

    /**
     * Set true by the services-discovered broadcast and posted false on GATT disconnect.
     */
    val isGattConnected = MutableLiveData<Boolean>()

    /** PM2.5 of each finished measurement (the measurement service's final-data broadcast). */
    val isMeasureDone = MutableLiveData<String>()

    /**
     * The bound service, or null after it disconnects.
     */
    val measureAirService = MutableLiveData<StartMeasureAirService>()

    val isForceUpdate = MutableLiveData<Boolean>()

    /**
     * 0 when no device info is stored or it has no danger level.
     */
    val levelStandard: LiveData<Int> = bleDeviceInfoService.bleDeviceInfo.map { info: BleDeviceInfo? -> info?.airDangerLevel ?: 0 }

    val bannerInfoDetail: LiveData<BannerInfoDetail?> = bannerRepository.getBannerLiveData()

    private val measureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            (intent?.getSerializableExtra("com.ixvinix.myair.service.StartMeasureAirService.MeasureFinalData") as? BleMeasurementData)?.let {
                isMeasureDone.value = it.getPM25()
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        // Only this service's LocalBinder is accepted.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            (service as? StartMeasureAirService.LocalBinder)?.let { measureAirService.value = it.getService() }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            measureAirService.value = null
        }
    }

    fun setDeviceCallback(callback: BluetoothDeviceCallback?) {
        deviceCallback = callback
    }

    /** Follows the helper's connection, and gives it to the device sessions. */
    fun initBluetoothLeHelper(helper: BluetoothLeHelper) {
        helper.addGattCallback(this)
        bleCommandHandler.setListener(helper)
        bleCommandHandler.setCallback(this)
        enableBleNotificationHandler.setBleConnection(helper)
        enableBleNotificationHandler.listener = this
        autoDetectController.callback = helper
        // Services discovered before this call are parsed now, so a helper that is already
        // connected is not missed.
        BluetoothLeHelper.getGattServices()?.filterNotNull()?.let { onGattServicesDiscovered(it) }
    }

    fun initData() {
        isSyncParamsDone.value = false
        onConfigUpdated(context)
    }

    /** An app older than the remote config's immediate-update version must update. */
    fun onConfigUpdated(context: Context) {
        // Compares the installed version code with the remote immediate-update code. With no code
        // configured the value is 0 and no update is forced, while installed 120 against remote
        // 125 forces one.
        val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        val immediate = RemoteConfigManager.INSTANCE.immediateUpdateVersionCode ?: 0
        isForceUpdate.value = versionCode < immediate
    }

    fun refresh() {
        bannerRepository.refresh()
    }

    fun onBannerConfirmed() {
        bannerRepository.clear()
    }

    fun loadUser() {
        isUserLoaded = true
        viewModelScope.launch {
            // A null member response leaves responseData unchanged, and the member sync runs after
            // the request returns.
            apiService.getMemberInfo()?.let { responseData.value = it }
            memberInfoService.syncMemberInfoApi()
        }
    }

    fun clearUser() {
        isUserLoaded = false
        viewModelScope.launch {
            // Member rows are deleted first, then the last upload date.
            memberInfoService.cleanAllMemberInfoFromDB()
            lastUploadDateRepository.deleteLastUploadDate()
        }
    }

    /** Binds the measurement service and listens for finished measurements. */
    fun register(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(
            measureReceiver, IntentFilter("com.ixvinix.myair.service.StartMeasureAirService.Action")
        )
        // BIND_AUTO_CREATE creates the service if needed, and serviceConnection fills
        // measureAirService once it connects.
        context.bindService(Intent(context, StartMeasureAirService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun unregister(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(measureReceiver)
        // unbindService throws for a connection that was never bound, so each unregister must
        // follow a register.
        context.unbindService(serviceConnection)
        bluetoothLeHelper?.removeGattCallback(this)
        bleCommandHandler.release()
        enableBleNotificationHandler.unregister()
        autoDetectController.unregister()
    }

    fun setGattConnected(connected: Boolean?) {
        viewModelScope.launch {
            // Only an explicit true is stored as CONNECTED; false or null is stored as DISCONNECT.
            bleDeviceInfoService.updateGattConnectingStatus(
                if (connected == true) ConnectionState.CONNECTED.name else ConnectionState.DISCONNECT.name
            )
        }
    }

    /** A new connection starts the parameter sync; a lost one needs it again next time. */
    fun onGattConnectionChanged(context: Context, connected: Boolean?) {
        if (connected == true) {
            // Only true starts the sync; null counts as a loss.
            syncParams()
        } else {
            isSyncParamsDone.value = false
        }
    }

    /** Parameter sync: read version, product and battery, then write time, light levels and account. */
    fun syncParams() {
        // Uses the parsed services if present, or else parses those the helper holds now. With
        // neither, no sync starts.
        val data = protocolData
            ?: BluetoothLeHelper.getGattServices()?.filterNotNull()?.let { BleDataParser.parseGattServices(it) }
            ?: return
        protocolData = data
        // Listeners are registered before anything is queued, and start is called only after every
        // command is in place.
        bleCommandHandler.registerListeners()
        data.versionCharacteristic?.let { bleCommandHandler.enqueueRead(it) }
        data.productCharacteristic?.let { bleCommandHandler.enqueueRead(it) }
        data.batteryLevelCharacteristic?.let { bleCommandHandler.enqueueRead(it) }
        data.controlPointCharacteristic?.let {
            bleCommandHandler.enqueueTimeSync(it)
            bleCommandHandler.enqueueLightsWrite(it)
            // The account write is queued only when a member id is stored.
            if (PreferenceStore.getAccountString("memberId").isNotEmpty()) {
                bleCommandHandler.enqueueUserAccountWrite(it)
            }
        }
        bleCommandHandler.start()
    }

    /** Stores what the parameter sync read from the device. */
    fun requestDeviceInfo() {
        // Nothing is stored until onDeviceUpdated has supplied a device.
        val bleDevice = device ?: return
        val helper = bluetoothLeHelper
        viewModelScope.launch {
            // Writes the whole record as connected and synced, then also updates the sync status
            // field on its own.
            bleDeviceInfoService.updateBleDeviceInfo(BleDeviceInfo().apply {
                protocolVersion = bleDevice.protocolVersion
                modelName = bleDevice.modelName
                softwareVersion = bleDevice.swVersion
                hardwareVersion = bleDevice.hwVersion
                productData = bleDevice.productData
                productId = bleDevice.productId
                batteryLevel = bleDevice.batteryLevel
                macAddress = helper?.macAddress
                deviceName = helper?.deviceName
                gattConnectingStatus = ConnectionState.CONNECTED.name
                syncParamsStatus = BleDeviceInfo.SyncParamsStatus.DONE.name
            })
            bleDeviceInfoService.updateSyncParamsStatus(BleDeviceInfo.SyncParamsStatus.DONE.name)
        }
    }

    /** Switches on the measurement, battery and low-battery notifications of the device. */
    fun requestMeasure() {
        // protocolData is handed over on each call, so the handler uses the latest parsed
        // services.
        enableBleNotificationHandler.setDeviceProtocolData(protocolData)
        enableBleNotificationHandler.startMeasurement()
    }

    fun getBondState(context: Context, macAddress: String): BondState {
        // A device without Bluetooth has a null adapter, which gives NONE_BOND.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return when (adapter?.getRemoteDevice(macAddress)?.bondState) {
            BluetoothDevice.BOND_BONDED -> BondState.BONDED
            BluetoothDevice.BOND_BONDING -> BondState.BONDING
            else -> BondState.NONE_BOND
        }
    }

    /** Pairs the saved device again. */
    fun rematchDevice(context: Context) {
        val macAddress = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
            .getString("com.ixvinix.bluetooth.mac_address", "")
        // Without a saved address nothing is paired.
        if (!macAddress.isNullOrEmpty()) {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                ?.getRemoteDevice(macAddress)?.createBond()
        }
    }

    /** Bottom navigation asked for by broadcasts; the device's services mark it connected. */
    fun createNavigationReceiver(): BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Each navigation action selects a bottom-menu item. The services-discovered action
            // only sets isGattConnected.
            when (intent?.action) {
                "com.ixvinix.com.BROADCAST_ACTION_GO_TO_OVERVIEW" -> selectedNavItemId.value = R.id.action_navi_bottom_item_overview
                "com.ixvinix.com.BROADCAST_ACTION_GO_TO_REPORT" -> selectedNavItemId.value = R.id.action_navi_bottom_item_report
                "com.ixvinix.com.BROADCAST_ACTION_GO_TO_DEVICE" -> selectedNavItemId.value = R.id.action_navi_bottom_item_device
                "com.ixvinix.com.BROADCAST_ACTION_GO_TO_SETTINGS" -> selectedNavItemId.value = R.id.action_navi_bottom_item_setting
                "com.ixvinix.com.BROADCAST_ACTION_GO_TO_MAP" -> selectedNavItemId.value = R.id.action_navi_bottom_item_map
                "com.ixvinix.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED" -> isGattConnected.value = true
            }
        }
    }

    /**
     * The receiver gets whatever callback setDeviceCallback last stored.
     */
    fun createBondStateReceiver(context: Context): BleBroadcastReceiver = BleBroadcastReceiver(deviceCallback)

    override fun onGattConnecting() {}

    override fun onGattConnected() {}

    override fun onGattDisconnected() {
        // postValue can be called from any thread, unlike setting value.
        isGattConnected.postValue(false)
    }

    override fun onGattServicesDiscovered(services: List<BluetoothGattService>) {
        // Each discovery replaces protocolData and shares the new value with the auto-detect
        // controller.
        protocolData = BleDataParser.parseGattServices(services)
        autoDetectController.protocolData = protocolData
    }

    override fun onDeviceUpdated(device: BleDevice) {
        this.device = device
    }

    override fun onReset() {
        // Posted so the handler can call it from any thread.
        isSyncParamsDone.postValue(true)
    }

    override fun onStart() {}

    override fun onStop() {}

    override fun onCleared() {
        // Releases the command handler even when unregister was never called.
        bleCommandHandler.release()
        super.onCleared()
    }
}
