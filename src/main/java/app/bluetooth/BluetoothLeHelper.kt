/*
 * Wraps a bound BLE service so that screens can scan, connect to one saved device, and read, write
 * or subscribe to characteristics. bindService starts the flow. When the service connects, its
 * instance is stored in the companion, the GATT broadcast receiver is registered, and
 * connectToDevice runs with macAddress. The receiver parses each GATT broadcast and fans it out to
 * one of four listener lists. A successful connect saves the address in shared preferences, which
 * getBluetoothState later reads. disconnect clears that saved address, while close only unbinds.
 */
package app.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.LocationManager
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.device.bluetooth.listener.BleCallback
import app.device.bluetooth.listener.BleConnectionCallback
import app.device.bluetooth.listener.BleDataListener
import app.device.bluetooth.listener.BluetoothCharacteristicListener
import app.device.bluetooth.listener.BluetoothScanCallback
import ble.prefs.PreferencesWrapper
import com.google.gson.Gson
import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.bluetooth.service.BluetoothLeService

class BluetoothLeHelper(context: Context, gson: Gson) {
    /**
     * Handler() uses the Looper of the thread that builds the helper, so scan timeouts run on that
     * thread.
     */
    private val handler = Handler()
    private val logTag = BluetoothLeHelper::class.java.name
    /**
     * In milliseconds: each enabling call to scanLeDevices stops its scan 30000 ms, that is 30 s,
     * later.
     */
    private val scanTimeout: Long = 30000
    /**
     * Holds no value until the first GATT broadcast arrives. It becomes true on connected or
     * services-discovered and false on disconnected.
     */
    private val connectionState = MutableLiveData<Boolean>()
    /**
     * deviceName and macAddress are read by connectToDevice, which runs as soon as the service
     * binds, so set them before connect or bindService.
     */
    var deviceName: String? = null
    var macAddress: String? = null

    /**
     * Connection listeners hear only about initialization failure and the result of each connect
     * request. The other three lists are fed by gattReceiver.
     */
    private val connectionListeners = ArrayList<BleCallback>()
    private val gattCallbacks = ArrayList<BleConnectionCallback>()
    private val characteristicListeners = ArrayList<BluetoothCharacteristicListener>()
    private val dataListeners = ArrayList<BleDataListener>()

    private var context: Context? = context

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // The service is stored in the companion, so every helper instance shares it.
            setService((service as BluetoothLeService.LocalBinder).getService())
            // A failed initialize is reported, but the steps below still run: the receiver is
            // registered and a connect is still attempted.
            if (!getService()!!.initialize()) {
                Log.e(logTag, "Unable to initialize Bluetooth")
                connectionListeners.forEach { it.onBleInitializationFailed() }
            }
            // RECEIVER_NOT_EXPORTED exists from API 33. With it, only broadcasts sent from within
            // the app are delivered.
            if (Build.VERSION.SDK_INT >= 33) {
                context?.registerReceiver(gattReceiver, createGattIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
            } else {
                context?.registerReceiver(gattReceiver, createGattIntentFilter())
            }
            // The receiver is registered first, so the GATT broadcasts that follow this connect
            // request have somewhere to land.
            connectToDevice()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // After this, every call that goes through getService() does nothing until the service
            // binds again.
            setService(null)
        }
    }

    /**
     * Each action from createGattIntentFilter maps to one listener group. A listener that throws
     * ends that group's loop for this broadcast only, because the branch catches and prints the
     * exception.
     */
    private val gattReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.ixvinix.bluetooth.le.ACTION_GATT_CONNECTING" -> try {
                    gattCallbacks.forEach { it.onGattConnecting() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "com.ixvinix.bluetooth.le.ACTION_GATT_CONNECTED" -> {
                    // setValue works only on the main thread. A receiver registered without a
                    // Handler is called there.
                    this@BluetoothLeHelper.getConnectionState().setValue(true)
                    try {
                        gattCallbacks.forEach { callback -> callback.onGattConnected() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "com.ixvinix.bluetooth.le.ACTION_GATT_DISCONNECTED" -> try {
                    this@BluetoothLeHelper.getConnectionState().setValue(false)
                    gattCallbacks.forEach { gattCallback -> gattCallback.onGattDisconnected() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "com.ixvinix.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED" -> try {
                    this@BluetoothLeHelper.getConnectionState().setValue(true)
                    // Read from the shared service; null if no service is bound.
                    val gattServices = getGattServices()
                    gattCallbacks.forEach { callback -> callback.onGattServicesDiscovered(gattServices) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_READ" -> try {
                    // EXTRA_DATA holds a JSON string that Gson parses into BluetoothLeData. A
                    // parse error lands in the catch, and no listener is called.
                    gson.fromJson(intent.getStringExtra("com.ixvinix.bluetooth.le.EXTRA_DATA"), BluetoothLeData::class.java)
                            .let { data ->
                                characteristicListeners.forEach { callback ->
                                    callback.onCharacteristicRead(data)
                                }
                            }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_WRITE" -> try {
                    gson.fromJson(intent.getStringExtra("com.ixvinix.bluetooth.le.EXTRA_DATA"), BluetoothLeData::class.java)
                            .let { data -> dataListeners.toList().forEach { bleDataListener -> bleDataListener.onCharacteristicWrite(data) } }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_CHANGED" -> try {
                    gson.fromJson(intent.getStringExtra("com.ixvinix.bluetooth.le.EXTRA_DATA"), BluetoothLeData::class.java)
                            .let { data -> dataListeners.toList().forEach { bleDataListener -> bleDataListener.onCharacteristicChanged(data) } }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                "com.ixvinix.bluetooth.le.ACTION_ON_DESCRIPTOR_WRITE" -> try {
                    gson.fromJson(intent.getStringExtra("com.ixvinix.bluetooth.le.EXTRA_DATA"), BluetoothLeData::class.java)
                            .let { data -> dataListeners.toList().forEach { bleDataListener -> bleDataListener.onDescriptorWrite(data) } }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * One field is shared by all helpers. The most recent onServiceConnected or
         * onServiceDisconnected sets it.
         */
        private var service: BluetoothLeService? = null

        fun getBluetoothState(context: Context): BluetoothState {
            // The first failing check wins. For example, with Bluetooth on, permission granted and
            // no saved address, the result is UNPAIRED. With Bluetooth off, it is POWER_OFF
            // whatever else holds.
            return when {
                !isBluetoothEnabled(context) -> BluetoothState.POWER_OFF
                !isLocationPermissionGranted(context) -> BluetoothState.UNAUTHORIZED
                !isDeviceSaved(context) -> BluetoothState.UNPAIRED
                else -> BluetoothState.PAIRED
            }
        }

        private fun isLocationPermissionGranted(context: Context): Boolean {
            // Below API 23 there are no runtime permissions, so this counts as granted. 0 is
            // PackageManager.PERMISSION_GRANTED.
            return Build.VERSION.SDK_INT < 23 || context.applicationContext!!.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0
        }

        fun isDeviceBonded(context: Context, address: String): Boolean {
            val bluetoothDevice = (context.getSystemService("bluetooth") as BluetoothManager).adapter.getRemoteDevice(address)
            // 12 is BluetoothDevice.BOND_BONDED.
            return bluetoothDevice != null && bluetoothDevice.bondState == 12
        }

        fun isBluetoothLeSupported(context: Context): Boolean {
            // The system feature is checked before the adapter is fetched.
            if (!context.packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
                return false
            }
            return (context.getSystemService("bluetooth") as BluetoothManager).adapter != null
        }

        fun isBluetoothEnabled(context: Context): Boolean {
            return (context.getSystemService("bluetooth") as BluetoothManager).adapter.isEnabled
        }

        fun isDeviceSaved(context: Context): Boolean {
            // A missing key defaults to "", and clearSavedDevice writes "", so both cases count as
            // no saved device.
            val string = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).getString("com.ixvinix.bluetooth.mac_address", "")
            return !TextUtils.isEmpty(string)
        }

        fun setService(service: BluetoothLeService?) {
            this.service = service
        }

        fun getService(): BluetoothLeService? {
            return service
        }

        fun enableBluetooth(context: Context): Boolean {
            return (context.getSystemService("bluetooth") as BluetoothManager).adapter.enable()
        }

        /** The preferences file that holds the saved device (its MAC address and name). */
        fun getSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
        }

        /** Whether the system location service is on (BLE scans need it). */
        fun isLocationEnabled(context: Context): Boolean {
            // Returns false when the system gives no LocationManager.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
            return LocationManagerCompat.isLocationEnabled(locationManager)
        }

        fun getPreferences(context: Context): PreferencesWrapper {
            // This is the same file that saveDevice and clearSavedDevice write.
            return PreferencesWrapper(context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0))
        }

        fun getGattServices(): List<BluetoothGattService?>? {
            return getService()?.getSupportedGattServices()
        }
    }

    /**
     * onScanStop is called even when the scanner is null. Errors are printed, not thrown.
     */
    private fun stopScan(bluetoothLeScanner: BluetoothLeScanner?, bluetoothScanCallback: BluetoothScanCallback) {
        try {
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(bluetoothScanCallback)
            }
            bluetoothScanCallback.onScanStop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearSavedDevice() {
        // Stores empty strings rather than removing the keys; isDeviceSaved treats an empty
        // address as unsaved. Each commit writes synchronously.
        context!!.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).also { sharedPreferences ->
            sharedPreferences.edit().putString("com.ixvinix.bluetooth.mac_address", "").commit()
            sharedPreferences.edit().putString("com.ixvinix.bluetooth.device_name", "").commit()
        }
    }

    private fun createGattIntentFilter(): IntentFilter {
        // These actions must match the branches of gattReceiver. An action missing here never
        // reaches it.
        return IntentFilter().apply {
            addAction("com.ixvinix.bluetooth.le.ACTION_GATT_CONNECTING")
            addAction("com.ixvinix.bluetooth.le.ACTION_GATT_CONNECTED")
            addAction("com.ixvinix.bluetooth.le.ACTION_GATT_DISCONNECTED")
            addAction("com.ixvinix.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
            addAction("com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_READ")
            addAction("com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_WRITE")
            addAction("com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_CHANGED")
            addAction("com.ixvinix.bluetooth.le.ACTION_ON_DESCRIPTOR_WRITE")
        }
    }

    fun removeConnectionListener(listener: BleCallback) {
        // Removes the first element equal to the listener and stops. addConnectionListener rejects
        // duplicates, so at most one can match.
        connectionListeners.iterator().apply {
            while (true) {
                if (hasNext()) {
                    if (next() == listener) {
                        remove()
                        return
                    }
                } else {
                    return
                }
            }
        }
    }

    fun saveDevice(address: String, name: String?) {
        // Uses the same file and keys that isDeviceSaved and clearSavedDevice read and clear.
        context!!.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).also { sharedPreferences ->
            sharedPreferences.edit().putString("com.ixvinix.bluetooth.mac_address", address).commit()
            sharedPreferences.edit().putString("com.ixvinix.bluetooth.device_name", name).commit()
        }
    }

    /**
     * Both paths return true. If the adapter gives no scanner, startScan is skipped, but
     * onScanStart and onScanStop are still called.
     */
    fun scanLeDevices(enable: Boolean, scanCallback: BluetoothScanCallback): Boolean {
        val bluetoothLeScanner = (context!!.getSystemService("bluetooth") as BluetoothManager).adapter.bluetoothLeScanner
        if (enable) {
            // Stop scanning automatically once the timeout has passed
            handler.postDelayed(object : Runnable {
                override fun run() {
                    stopScan(bluetoothLeScanner, scanCallback)
                }
            }, scanTimeout)
            bluetoothLeScanner?.startScan(scanCallback)
            scanCallback.onScanStart()
            return true
        }
        stopScan(bluetoothLeScanner, scanCallback)
        // A null token removes every pending message on this handler, including the timeouts of
        // all earlier scans.
        handler.removeCallbacksAndMessages(null)
        return true
    }

    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean) {
        // A characteristic that is not notifiable is silently ignored. So is every call while no
        // service is bound.
        if (BluetoothLeData.isNotifiable(characteristic.properties)) {
            getService()?.setCharacteristicNotification(characteristic, enable)
        }
    }

    fun unbindAndUnregister() {
        // Each step has its own try, so a failed unregister does not skip the unbind. Unregister
        // fails, for example, when the service never connected and the receiver was never
        // registered.
        try {
            context?.unregisterReceiver(gattReceiver)
        } catch (ignored: Exception) {
        }
        try {
            context?.unbindService(serviceConnection)
        } catch (ignored: Exception) {
        }
    }

    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, bArr: ByteArray?) {
        // Nothing happens if the characteristic is not writable, the bytes are null, or no service
        // is bound.
        if (BluetoothLeData.isWritable(characteristic.properties) && bArr != null) {
            getService()?.writeCharacteristic(characteristic, bArr)
        }
    }

    fun addDataListener(dataListener: BleDataListener?) {
        // Null and duplicates (by equals) are ignored. The same holds for the other add methods.
        if (dataListener != null && !dataListeners.contains(dataListener)) {
            dataListeners.add(dataListener)
        }
    }

    fun addGattCallback(gattCallback: BleConnectionCallback?) {
        if (gattCallback != null && !gattCallbacks.contains(gattCallback)) {
            gattCallbacks.add(gattCallback)
        }
    }

    fun addCharacteristicListener(characteristicListener: BluetoothCharacteristicListener?) {
        if (characteristicListener != null && !characteristicListeners.contains(characteristicListener)) {
            characteristicListeners.add(characteristicListener)
        }
    }

    fun addConnectionListener(connectionListener: BleCallback?) {
        if (connectionListener != null && !connectionListeners.contains(connectionListener)) {
            connectionListeners.add(connectionListener)
        }
    }

    fun bindService() {
        // Flag 1 is Context.BIND_AUTO_CREATE. Binding leads to onServiceConnected, which registers
        // the receiver and connects.
        context?.bindService(Intent(context, BluetoothLeService::class.java), serviceConnection, 1)
    }

    fun connectToDevice() {
        // Does nothing while no service is bound. On success the address is saved, so
        // getBluetoothState reports PAIRED from then on.
        getService()?.let { bluetoothLeService ->
            val z: Boolean = bluetoothLeService.connect(macAddress)
            if (z) {
                saveDevice(macAddress!!, deviceName)
                connectionListeners.forEach { it.onBleConnectionSucceeded() }
            } else {
                connectionListeners.forEach { it.onBleConnectionFailed() }
            }
            Log.d(logTag, "BluetoothLeService Connect request result = $z")
        }
    }

    fun disconnect() {
        // The service is told to disconnect before the saved device is cleared and the service
        // unbound.
        getService()?.disconnect(true)
        clearSavedDevice()
        unbindAndUnregister()
    }

    // The names MainActivity uses for the members above.
    fun addGattListener(gattListener: BleConnectionCallback?) = addGattCallback(gattListener)

    fun removeGattListener(gattListener: BleConnectionCallback) = removeGattCallback(gattListener)

    fun setDataListener(dataListener: BleDataListener?) = addDataListener(dataListener)

    fun setCharacteristicListener(characteristicListener: BluetoothCharacteristicListener?) =
        addCharacteristicListener(characteristicListener)

    /** Binds the GATT service, which then connects to the set address. */
    fun connect() = bindService()

    /**
     * Unlike disconnect, this keeps the saved device, so getBluetoothState can still report
     * PAIRED.
     */
    fun close() = unbindAndUnregister()

    fun getConnectionState(): MutableLiveData<Boolean> {
        return connectionState
    }

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        // Nothing is returned here. In this class, read data reaches callers only through the READ
        // broadcast branch of gattReceiver.
        if (BluetoothLeData.isReadable(characteristic.properties)) {
            getService()?.readCharacteristic(characteristic)
        }
    }

    fun removeDataListener(listener: BleDataListener) {
        dataListeners.iterator().apply {
            while (true) {
                if (hasNext()) {
                    if (next() == listener) {
                        remove()
                        return
                    }
                } else {
                    return
                }
            }
        }
    }

    fun removeGattCallback(listener: BleConnectionCallback) {
        // Same pattern as removeConnectionListener: the first equal element is removed, and there
        // is at most one.
        gattCallbacks.iterator().apply {
            while (true) {
                if (hasNext()) {
                    if (next() == listener) {
                        remove()
                        return
                    }
                } else {
                    return
                }
            }
        }
    }

    fun removeCharacteristicListener(listener: BluetoothCharacteristicListener) {
        characteristicListeners.iterator().apply {
            while (true) {
                if (hasNext()) {
                    if (next() == listener) {
                        remove()
                        return
                    }
                } else {
                    return
                }
            }
        }
    }

    /**
     * The constants follow the order in which getBluetoothState checks them.
     */
    enum class BluetoothState {
        POWER_OFF,
        UNAUTHORIZED,
        UNPAIRED,
        PAIRED
    }
}
