/*
 * Runs BLE pairing. It scans for advertisers whose name contains "MyAir" and publishes each one as
 * a BleDevice, with a software version parsed from the advertisement. Devices can then be checked
 * against model version ranges loaded from the database, bonded, and connected through the shared
 * BluetoothLeHelper. Scan state, found devices and pairing results reach observers through
 * LiveData, and scan start, stop and failure are also logged to AppLogger. connectDevice registers
 * this ViewModel as connection and GATT callback and registerCallbacks removes it, so pair results
 * arrive only between those two calls.
 */
package com.ixvinix.myair.viewmodel

import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.db.dao.ModelDetailDao
import com.ixvinix.myair.db.entity.ModelDetail
import com.ixvinix.myair.location.DeviceStatusMapper
import com.ixvinix.myair.logging.AppLogger
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.util.formatDeviceName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.device.bluetooth.listener.BleCallback
import app.device.bluetooth.listener.BleConnectionCallback
import app.device.bluetooth.listener.BluetoothScanCallback
import app.bluetooth.BluetoothLeHelper
import app.bytes.ByteUtils

class BleSearchViewModel(
    private val modelDetailDao: ModelDetailDao,
    private val bluetoothLeHelper: BluetoothLeHelper
): ViewModel(), BleCallback, BleConnectionCallback {

    private val tag = BleSearchViewModel::class.java.simpleName

    enum class ScanState {
        START_SCAN, STOP_SCAN, HAVE_DEVICE, FAIL_SCAN
    }

    enum class PairResult {
        SUCCESS, FAIL
    }

    val scanState = MutableLiveData<ScanState>()
    val foundDevice = MutableLiveData<BleDevice>()
    val modelInfo = MutableLiveData<DeviceStatusMapper.DeviceState>()
    val pairResult = MutableLiveData<PairResult>()
    /**
     * Keyed by model name and filled once by prepareModelData; if two rows share a name, the later
     * one wins.
     */
    private val modelDetails = HashMap<String, ModelDetail>()

    /**
     * The load runs in the background, so isSupportedModel returns false until it has filled the
     * map.
     */
    init {
        viewModelScope.launch {
            prepareModelData()
        }
    }

    /**
     * Filled only through addScannedDevice, not by the scan callback itself; it is read to list
     * addresses when a scan stops or fails.
     */
    private val scannedDevices = mutableListOf<BleDevice>()

    private val scanCallback = object : BluetoothScanCallback() {
        override fun onScanStart() {
            super.onScanStart()
            scanState.value = ScanState.START_SCAN
            reportScanState(ScanState.START_SCAN)
        }

        override fun onScanStop() {
            super.onScanStop()
            scanState.value = ScanState.STOP_SCAN
            reportScanState(ScanState.STOP_SCAN)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            // The observed state becomes STOP_SCAN while the failure itself is reported
            scanState.value = ScanState.STOP_SCAN
            reportScanState(ScanState.FAIL_SCAN)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Devices with no name, or whose name lacks "MyAir" in any case, are ignored.
            if (!TextUtils.isEmpty(result.device.name) &&
                result.device.name.contains("MyAir", ignoreCase = true)) {
                scanState.postValue(ScanState.HAVE_DEVICE)
                // Every matching result is posted, so the same device can arrive many times;
                // callers remove duplicates through addScannedDevice.
                foundDevice.postValue(createDevice(result))
            }
        }

        private fun createDevice(result: ScanResult): BleDevice {
            val device = BleDevice()
            device.deviceName =
                String.formatDeviceName(result.device.name)
            device.macAddress = result.device.address
            device.bondStatus = result.device.bondState
            // Without scan record bytes, swVersion keeps the BleDevice default.
            result.scanRecord?.bytes?.let {
                device.swVersion = parseSwVersion(it)
            }
            return device
        }

        // Walks the advertisement records and reads the version from the manufacturer-specific (0xFF) one
        private fun parseSwVersion(bytes: ByteArray): String {
            var version = ""
            var offset = 0
            // Each record is a length byte, a type byte, then data. The bound makes sure the two
            // data bytes read at offset+2 and offset+3 exist, and adding length+1 moves to the
            // next record's length byte. If no 0xFF record is found, the result is "".
            while (offset + 4 < bytes.size) {
                val length = bytes[offset].toInt() and 0xFF
                val identity = String.format("%02X", bytes[offset + 1])
                when (identity) {
                    "FF" -> {
                        version = ByteUtils.toHexString(bytes.copyOfRange(offset + 2, offset + 4))?.let {
                            if (TextUtils.isEmpty(it) || it.length <= 1) null else it
                        }?.run {
                            // The first hex digit becomes the major part and the rest follow the
                            // dot: hex "0123" gives "0.123". A hex string shorter than two
                            // characters gives "".
                            String.format("%s.%s", this.substring(0, 1), this.substring(1))
                        } ?: ""
                        break
                    }
                    else -> {
                        offset += length + 1
                    }
                }
            }
            return version
        }
    }

    /**
     * Addresses are added only for STOP_SCAN and FAIL_SCAN and joined with "/", with the trailing
     * slash cut off: two devices "A" and "B" give "A/B". With no scanned devices, the key is left
     * out.
     */
    private fun reportScanState(state: ScanState) {
        val scanMap = mutableMapOf("scanState" to state.name)
        val addressSB = StringBuilder()
        when (state) {
            ScanState.STOP_SCAN,
            ScanState.FAIL_SCAN -> {
                scannedDevices.forEach { device ->
                    addressSB.append(device.macAddress).append("/")
                }
            }
            else -> {}
        }
        if (addressSB.isNotEmpty()) {
            scanMap["addresses"] = addressSB.substring(0, addressSB.length - 1)
        }
        Log.d(tag, scanMap.toString())
        AppLogger.log(TrackingEvent(
            TrackingEvent.TrackingCategory.PairingScan,
            scanMap
        ))
    }

    /**
     * The first model whose name appears inside modelName is used; if several match, HashMap order
     * decides which. Missing or non-numeric bounds and versions count as 0.0. For example, min
     * "1.0", max "2.5" and version "1.2" give true, but "2.6" gives false. With no matching model,
     * the result is false.
     */
    fun isSupportedModel(modelName: String, swVersion: String): Boolean {
        val isSupportedModel = modelDetails.filterValues {
            modelName.contains(it.modelName, ignoreCase = true)
        }.values.firstOrNull()
        if (isSupportedModel != null) {
            val minVersion = isSupportedModel.minimumVersion?.toDoubleOrNull() ?: 0.0
            val maxVersion = isSupportedModel.maximumVersion?.toDoubleOrNull() ?: 0.0
            val deviceVersion = swVersion.toDoubleOrNull() ?: 0.0
            return deviceVersion in minVersion..maxVersion
        }
        return false
    }

    /**
     * The address and name are saved in the helper before bonding starts, so they are kept even if
     * the bond does not complete.
     */
    fun pairDevice(context: Context, macAddress: String, deviceName: String?) {
        bluetoothLeHelper.saveDevice(macAddress, deviceName)
        val bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        bluetoothAdapter.getRemoteDevice(macAddress).createBond()
    }

    /**
     * The query runs on the IO dispatcher; a null result leaves the map empty.
     */
    private suspend fun prepareModelData() {
        withContext(Dispatchers.IO) {
            modelDetailDao.getAll()?.forEach {
                modelDetails[it.modelName] = it
            }
        }
    }

    /**
     * Despite its name, this removes this ViewModel as connection and GATT listener, undoing the
     * registration done in connectDevice.
     */
    fun registerCallbacks() {
        bluetoothLeHelper.removeConnectionListener(this)
        bluetoothLeHelper.removeGattCallback(this)
    }

    fun startScan(enable: Boolean) {
        bluetoothLeHelper.scanLeDevices(enable, scanCallback)
    }

    /**
     * Calls BluetoothDevice's removeBond through reflection. Any exception is printed and
     * swallowed, so the caller cannot tell whether unbonding worked.
     */
    fun removeBond(context: Context, macAddress: String) {
        val bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress)
        if (bluetoothDevice != null) {
            try {
                val createBondMethod = bluetoothDevice.javaClass.getMethod("removeBond")
                createBondMethod.invoke(bluetoothDevice)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun disconnectDevice() {
        bluetoothLeHelper.unbindAndUnregister()
    }

    /**
     * SUCCESS is posted when GATT connects, not in onBleConnectionSucceeded, which does nothing.
     */
    override fun onGattConnected() {
        pairResult.postValue(PairResult.SUCCESS)
    }

    override fun onGattConnecting() {
    }

    override fun onBleConnectionFailed() {
        pairResult.postValue(PairResult.FAIL)
    }

    override fun onGattServicesDiscovered(services: List<BluetoothGattService>?) {
    }

    override fun onGattDisconnected() {
    }

    override fun onBleConnectionSucceeded() {
    }

    /**
     * Initialization failure is reported the same way as a connection failure.
     */
    override fun onBleInitializationFailed() {
        pairResult.postValue(PairResult.FAIL)
    }

    fun addScannedDevice(bleDevice: BleDevice) {
        // Duplicates are judged by BleDevice equality, so repeated scan results for one device are
        // stored once.
        if (!scannedDevices.contains(bleDevice)) {
            scannedDevices.add(bleDevice)
        }
    }

    fun connectDevice(macAddress: String, deviceName: String) {
        // An empty address does nothing. Otherwise the target is set and this ViewModel is
        // registered before bindService, so callbacks from the new binding reach it. Null is
        // passed for the characteristic and data listeners.
        if (macAddress.isNotEmpty()) {
            bluetoothLeHelper.macAddress = macAddress
            bluetoothLeHelper.deviceName = deviceName
            bluetoothLeHelper.addConnectionListener(this)
            bluetoothLeHelper.addGattCallback(this)
            bluetoothLeHelper.addCharacteristicListener(null)
            bluetoothLeHelper.addDataListener(null)
            bluetoothLeHelper.bindService()
        }
    }

    fun loadModelInfo(context: Context) {
        // Resolves the state with a null input and posts it, so it can be called from any thread.
        modelInfo.postValue(DeviceStatusMapper.resolveState(context, null))
    }
}
