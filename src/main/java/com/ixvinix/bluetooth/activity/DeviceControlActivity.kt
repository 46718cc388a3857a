/*
 * An activity that lists a BLE device's GATT services and characteristics in an expandable list
 * and talks to BluetoothLeService only through local broadcasts. onCreate picks the device address
 * from shared preferences, falling back to the launch intent, then starts the service and
 * registers one receiver for four actions. Incoming broadcasts update the connected flag, status
 * text, options menu, service list and data value. Outgoing broadcasts carry connect or disconnect
 * requests, or the group and child positions of a tapped characteristic. onDestroy unregisters the
 * receiver and stops the service.
 */
package com.ixvinix.bluetooth.activity

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.SimpleExpandableListAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.bluetooth.model.BluetoothLeData.DataType
import com.ixvinix.bluetooth.service.BluetoothLeService

import app.bytes.ByteUtils.combineBytes
import com.ixvinix.myair.R
import ble.action.BleActions
import app.ble.core.databinding.ActivityDeviceControlBinding
import com.ixvinix.myair.ble.BleUuids

class DeviceControlActivity : AppCompatActivity() {
    private var connected: Boolean = false
    private var deviceAddress: String? = null
    private val tag = DeviceControlActivity::class.java.simpleName
    /**
     * One inner list of characteristics per service, in the order populateServices received them.
     * It starts as an empty list rather than null, so the click listener's null check passes even
     * before any services arrive.
     */
    private var characteristicLists: ArrayList<ArrayList<BluetoothGattCharacteristic>>? = ArrayList()

    /**
     * Keys shared by every row map and the adapter's from-arrays: the name goes to text1 and the
     * UUID to text2.
     */
    private val nameKey = "NAME"
    private val uuidKey = "UUID"

    private lateinit var vb: ActivityDeviceControlBinding

    /**
     * One receiver handles all four actions registered in registerReceivers, branching on the
     * action string; any other action does nothing.
     */
    private val gattUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action

            when (action) {
                BleActions.connectedAction ->
                    onGattConnected()

                BleActions.disconnectedAction ->
                    onGattDisconnected()

                // The service list is read from a parcelable array extra stored under the
                // data-available key; if that extra is absent, nothing happens.
                BleActions.servicesDiscoveredAction ->
                    intent!!.getParcelableArrayListExtra<BluetoothGattService>(BleActions.dataAvailableAction)?.let {
                        onServicesDiscovered(it)
                    }

                BleActions.gattDataAvailableAction -> {
                    // The cast targets a non-null type, so a missing extra throws here instead of
                    // reaching onDataAvailable.
                    val data = intent!!.getSerializableExtra(BleActions.dataAvailableAction) as BluetoothLeData
                    onDataAvailable(data)
                }
            }
        }
    }

    /**
     * A tap on a characteristic broadcasts its group and child positions as the service and
     * characteristic indices, with enableNotify set to true. Returning true marks the click as
     * handled. The false branch is reached only when characteristicLists is null, and
     * populateServices never leaves it null.
     */
    private val onChildClickListener =
        ExpandableListView.OnChildClickListener { exlistView, clickedView, groupPosition, childPosition, clickedId ->
            characteristicLists?.let {
                broadcastIntent(
                    BleActions.processCharacteristicAction,
                    groupPosition,
                    childPosition,
                    true
                )
                return@OnChildClickListener true
            }
            return@OnChildClickListener false
        }


    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gattUpdateReceiver)
    }

    /**
     * Posting through runOnUiThread lets callers on any thread change the status view.
     */
    private fun setStatusText(status: Int) {
        runOnUiThread {
            vb.status.setText(status)
        }
    }

    private fun clearServices() {
        // The cast selects the ExpandableListAdapter overload of setAdapter, so a null argument is
        // not ambiguous; detaching the adapter empties the list.
        vb.list.setAdapter(null as ExpandableListAdapter?)
        vb.dataValue.setText(R.string.result)
    }

    /**
     * A null value leaves the current text unchanged, but an empty string clears it.
     */
    private fun setDataValue(value: String?) {
        value?.let {
            vb.dataValue.setText(value)
        }
    }

    /**
     * Builds three parallel lists: group maps, child map lists and characteristicLists. Index i in
     * each refers to the same service, so tapped positions line up with the received service
     * order.
     */
    private fun populateServices(services: List<BluetoothGattService>?) {
        if (services == null) return

        val unknownServiceString = resources.getString(R.string.unknown_service)
        val unknownCharaString = resources.getString(R.string.unknown_characteristic)
        val gattServiceDmtrs: MutableList<Map<String, String>> = mutableListOf()
        val gattCharacteristicDmtrs: MutableList<ArrayList<Map<String, String>>> = mutableListOf()
        // Replaced, not cleared, so characteristics from an earlier discovery do not linger.
        characteristicLists = ArrayList()

        for (gattService: BluetoothGattService in services) {
            val cDmtr: MutableMap<String, String> = hashMapOf()
            val serviceUuid = gattService.uuid.toString()
            cDmtr[nameKey] = BleUuids.getUuidName(serviceUuid, unknownServiceString)
            cDmtr[uuidKey] = serviceUuid
            gattServiceDmtrs.add(cDmtr)

            val gattCharacteristics: MutableList<BluetoothGattCharacteristic> =
                gattService.characteristics
            val charas: ArrayList<BluetoothGattCharacteristic> = arrayListOf()
            val gattCharacInfoList: ArrayList<Map<String, String>> = arrayListOf()

            // Loops through available characteristics
            for (gattCharacteristic in gattCharacteristics) {
                charas.add(gattCharacteristic)
                val charaDmtr: MutableMap<String, String> = hashMapOf()
                val charaUuid = gattCharacteristic.uuid.toString()

                // Builds a property tag from the characteristic's flags. For example, readable and
                // notifiable gives "R+N+", which is trimmed to "R+N"; with no flags the tag stays
                // empty and the label ends in " ()".
                var prop: String = ""
                prop += if (BluetoothLeData.isReadable(gattCharacteristic.properties)) {
                    "R+"
                } else {
                    ""
                }
                prop += if (BluetoothLeData.isWritable(gattCharacteristic.properties)) {
                    "W+"
                } else {
                    ""
                }
                prop += if (BluetoothLeData.isNotifiable(gattCharacteristic.properties)) {
                    "N+"
                } else {
                    ""
                }
                // Drops the trailing plus. Every non-empty tag is at least two characters, so the
                // length check only skips the empty case.
                if (prop.length > 1) {
                    prop = prop.substring(0, prop.length - 1)
                }

                charaDmtr[nameKey] =
                    BleUuids.getUuidName(charaUuid, unknownCharaString) + " (" + prop + ")"
                charaDmtr[uuidKey] =
                    charaUuid

                gattCharacInfoList.add(charaDmtr)
            }
            characteristicLists!!.add(charas)
            gattCharacteristicDmtrs.add(gattCharacInfoList)
        }

        // Groups and children use the same two-line layout and key mapping, so both show a name
        // above a UUID.
        val gattServiceAdapter =
            SimpleExpandableListAdapter(
                this,
                gattServiceDmtrs,
                android.R.layout.simple_expandable_list_item_2,
                arrayOf(nameKey, uuidKey),
                intArrayOf(android.R.id.text1, android.R.id.text2),
                gattCharacteristicDmtrs,
                android.R.layout.simple_expandable_list_item_2,
                arrayOf(nameKey, uuidKey),
                intArrayOf(android.R.id.text1, android.R.id.text2)
            )

        vb.list.setAdapter(gattServiceAdapter)
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the visible item switches to
     * disconnect.
     */
    private fun onGattConnected() {
        Log.d(tag, "onGattConnected...")
        connected = true
        setStatusText(R.string.connected)
        invalidateOptionsMenu()
    }

    /**
     * Besides flipping the menu back to connect, this empties the service list and resets the data
     * value.
     */
    private fun onGattDisconnected() {
        Log.d(tag, "onGattDisconnected...")
        connected = false
        setStatusText(R.string.disconnected)
        invalidateOptionsMenu()
        clearServices()
    }

    private fun onServicesDiscovered(services: List<BluetoothGattService>?) {
        Log.d(tag, "onGattServicedDiscovered...")
        populateServices(services)
    }

    /**
     * Characteristic data becomes space-separated two-digit hex. For example, bytes 1 and -85 give
     * "01 AB ", because %X formats a Byte as unsigned. Any other case leaves s empty, which clears
     * the displayed value.
     */
    private fun onDataAvailable(data: BluetoothLeData) {
        Log.d(tag, "onGattDataAvailable...")
        var s = ""
        when (data.dataType) {
            DataType.CHARACTERISTIC -> {
                for (b in data.data!!) {
                    s += String.format("%02X ", b)
                }
            }
            // Reports notification state only for data whose name matches the descriptor UUID and
            // that has at least two bytes. The result is off when combineBytes of the first two
            // bytes equals zero, and on otherwise.
            DataType.DESCRIPTOR -> {
                if (data.name == BleUuids.uuidDescriptor) {
                    if (data.data!!.size > 1)
                        s = if (combineBytes(
                                data.data!![0],
                                data.data!![1]
                            ) == 0.toByte().toInt()
                        )
                            "Notification turn off"
                        else
                            "Notification turn on"
                }
            }
            else -> {
            }
        }
        setDataValue(s)
    }

    /**
     * The same receiver is registered once per action filter; one unregisterReceiver call in
     * unregisterReceivers removes all four.
     */
    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(gattUpdateReceiver, IntentFilter(BleActions.connectedAction))

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(gattUpdateReceiver, IntentFilter(BleActions.disconnectedAction))

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(gattUpdateReceiver, IntentFilter(BleActions.servicesDiscoveredAction))

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(gattUpdateReceiver, IntentFilter(BleActions.gattDataAvailableAction))
    }

    /**
     * Each extra is added only when its argument is non-null, so connect and disconnect requests
     * carry no extras.
     */
    private fun broadcastIntent(
        action: String,
        serviceIndex: Int? = null,
        characteristicIndex: Int? = null,
        enableNotify: Boolean? = null
    ) {
        val i = Intent(action)

        serviceIndex?.let {
            i.putExtra(BleActions.serviceIndexAction, it)
        }

        characteristicIndex?.let {
            i.putExtra(BleActions.characteristicIndexAction, it)
        }

        enableNotify?.let {
            i.putExtra(BleActions.enableNotifyAction, it)
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(i)
    }

    private fun initData() {
        // The app's BLE service answers the requests broadcast here, for the device address shown.
        startService(Intent(this, BluetoothLeService::class.java).putExtra("DEVICE_ADDRESS", deviceAddress))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb = ActivityDeviceControlBinding.inflate(layoutInflater)
        setContentView(vb.root)

        intent.getStringExtra("DEVICE_NAME")
        // A non-empty stored address takes precedence over the intent extra. If both are missing,
        // deviceAddress ends up null and the address view shows nothing.
        val mPrefs: SharedPreferences = applicationContext?.getSharedPreferences(
            "com.ixvinix.bluetooth.shap_name",
            Context.MODE_PRIVATE
        )!!
        deviceAddress = mPrefs.getString("com.ixvinix.bluetooth.mac_address", "")
        if (deviceAddress!!.isEmpty()) {
            deviceAddress = intent.getStringExtra("DEVICE_ADDRESS")
        }
        val mac_address: TextView = findViewById(R.id.device_address);
        mac_address.setText(deviceAddress)

        vb.list.setOnChildClickListener(onChildClickListener)

        supportActionBar!!.apply {
            setTitle(R.string.title)
            setDisplayHomeAsUpEnabled(true)
        }

        initData()
        registerReceivers()
    }

    /**
     * The inflated menu shows exactly one of connect or disconnect, chosen by the connected flag
     * at the time of the last invalidation.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.device_control, menu)

        if (connected) {
            menu.findItem(R.id.menu_connect).isVisible = false
            menu.findItem(R.id.menu_disconnect).isVisible = true
        } else {
            menu.findItem(R.id.menu_connect).isVisible = true
            menu.findItem(R.id.menu_disconnect).isVisible = false
        }
        return true
    }

    /**
     * Stopping the service here ties its lifetime to this activity, after the receiver is
     * detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceivers()
        stopService(Intent(this, BluetoothLeService::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sends the start intent with the address again before asking for a connection.
            R.id.menu_connect -> {
                initData()
                broadcastIntent(BleActions.bleConnectAction)
            }

            R.id.menu_disconnect ->
                broadcastIntent(BleActions.bleDisconnectAction)

            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up behaves like the back button.
                onBackPressed()
                return true
            }

            else ->
                return super.onOptionsItemSelected(item)
        }
        // The connect and disconnect items are reported as handled.
        return true
    }

}
