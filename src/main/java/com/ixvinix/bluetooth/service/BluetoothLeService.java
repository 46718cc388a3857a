package com.ixvinix.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.action.BleActions;
import com.google.gson.Gson;
import com.ixvinix.bluetooth.model.BluetoothLeData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import dagger.android.DaggerService;

/**
 * The GATT link to the BLE device. Bound by BluetoothLeHelper: it connects to one device address, discovers
 * its services, reads and writes characteristics and switches notifications on or off (writing the
 * client characteristic configuration descriptor too). Every GATT event is sent as an app-wide
 * broadcast com.ixvinix.bluetooth.le.ACTION_*; data events carry EXTRA_DATA, the Gson JSON of a
 * {@link BluetoothLeData} whose uuid is the parent's UUID (service, or characteristic for a
 * descriptor) and whose name is the characteristic's or descriptor's own UUID.
 * <p>
 * It also serves the GATT explorer (DeviceControlActivity, which starts it with the DEVICE_ADDRESS it shows)
 * through LocalBroadcastManager ({@link BleActions}): connect, disconnect and enable notify requests in; the
 * link events, the discovered services and every data event (as ACTION_DATA_AVAILABLE with the
 * {@link BluetoothLeData} itself) out.
 */
public class BluetoothLeService extends DaggerService {
    /**
     * ACTION_GATT_CONNECTED and _DISCONNECTED equal the BleActions strings the GATT explorer
     * listens for.
     */
    public static final String ACTION_GATT_CONNECTING = "com.ixvinix.bluetooth.le.ACTION_GATT_CONNECTING";
    public static final String ACTION_GATT_CONNECTED = "com.ixvinix.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.ixvinix.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.ixvinix.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_ON_CHARASTERISTIC_READ = "com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_READ";
    public static final String ACTION_ON_CHARASTERISTIC_WRITE = "com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_WRITE";
    public static final String ACTION_ON_CHARASTERISTIC_CHANGED = "com.ixvinix.bluetooth.le.ACTION_ON_CHARASTERISTIC_CHANGED";
    public static final String ACTION_ON_DESCRIPTOR_WRITE = "com.ixvinix.bluetooth.le.ACTION_ON_DESCRIPTOR_WRITE";
    public static final String EXTRA_DATA = "com.ixvinix.bluetooth.le.EXTRA_DATA";

    /** Client Characteristic Configuration descriptor. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String tag = BluetoothLeService.class.getSimpleName();

    /** Injected by BluetoothLeServiceInjector. */
    Gson gson;

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * This is the address bluetoothGatt was opened for; connecting to it again reuses that client.
     */
    private String bluetoothDeviceAddress;
    private BluetoothGatt bluetoothGatt;
    /**
     * Null while the service is only bound and not started; connect then returns false.
     */
    private String explorerAddress;

    /** The GATT explorer's requests; a characteristic is named by its service's and its own index. */
    private final BroadcastReceiver explorerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // initialize() runs again on every connect request, refreshing the adapter before
            // connecting.
            if (BleActions.bleConnectAction.equals(intent.getAction())) {
                if (initialize()) {
                    connect(explorerAddress);
                }
            } else if (BleActions.bleDisconnectAction.equals(intent.getAction())) {
                // This keeps the client open, so a later connect to the same address goes through
                // bluetoothGatt.connect().
                disconnect(false);
            } else if (getSupportedGattServices() != null) {
                setCharacteristicNotification(getSupportedGattServices()
                                .get(intent.getIntExtra(BleActions.serviceIndexAction, 0)).getCharacteristics()
                                .get(intent.getIntExtra(BleActions.characteristicIndexAction, 0)),
                        intent.getBooleanExtra(BleActions.enableNotifyAction, false));
            }
        }
    };

    /**
     * From API 33 the framework calls the callbacks that carry the value, whose default bodies call
     * the older ones; below 33 only the older ones are called. Each event is handled once either way.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(ACTION_GATT_CONNECTED, null);
                // Discovery starts as soon as the link is up; its result arrives in
                // onServicesDiscovered.
                Log.i(tag, "Connected to GATT server, discovering services: " + gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcastUpdate(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On failure nothing is broadcast; only the log records the status.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED, null);
            } else {
                Log.w(tag, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            broadcastUpdate(ACTION_ON_CHARASTERISTIC_READ, characteristicData(characteristic, value, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // On API 33 and above, the form with the value has already reported the read, so this
            // guard keeps it to one event.
            if (Build.VERSION.SDK_INT < 33) {
                broadcastUpdate(ACTION_ON_CHARASTERISTIC_READ, characteristicData(characteristic, characteristic.getValue(), status));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Writes exist only in this form. The value is what writeCharacteristic stored on the
            // characteristic.
            broadcastUpdate(ACTION_ON_CHARASTERISTIC_WRITE, characteristicData(characteristic, characteristic.getValue(), status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Notifications carry no status, so they are reported as GATT_SUCCESS.
            broadcastUpdate(ACTION_ON_CHARASTERISTIC_CHANGED, characteristicData(characteristic, value, BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (Build.VERSION.SDK_INT < 33) {
                broadcastUpdate(ACTION_ON_CHARASTERISTIC_CHANGED,
                        characteristicData(characteristic, characteristic.getValue(), BluetoothGatt.GATT_SUCCESS));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BluetoothLeData data = new BluetoothLeData();
            data.setDataType(BluetoothLeData.DataType.DESCRIPTOR);
            // For a descriptor, uuid is the characteristic's UUID and name is the descriptor's own
            // UUID.
            data.setUuid(descriptor.getCharacteristic().getUuid().toString());
            data.setName(descriptor.getUuid().toString());
            data.setStatus(status);
            data.setData(descriptor.getValue());
            broadcastUpdate(ACTION_ON_DESCRIPTOR_WRITE, data);
        }
    };

    private static BluetoothLeData characteristicData(BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        BluetoothLeData data = new BluetoothLeData();
        data.setDataType(BluetoothLeData.DataType.CHARACTERISTIC);
        BluetoothGattService service = characteristic.getService();
        // A characteristic without a service gives a null uuid.
        data.setUuid(service != null ? service.getUuid().toString() : null);
        data.setName(characteristic.getUuid().toString());
        data.setStatus(status);
        data.setData(value);
        return data;
    }

    private void broadcastUpdate(String action, BluetoothLeData data) {
        // setPackage keeps the system-wide broadcast within this app.
        Intent intent = new Intent(action).setPackage(getPackageName());
        if (data != null) {
            intent.putExtra(EXTRA_DATA, gson.toJson(data));
        }
        sendBroadcast(intent);
        // Locally, data events go out as ACTION_DATA_AVAILABLE carrying the object itself; link
        // events keep their own action.
        Intent local = data == null ? new Intent(action)
                : new Intent(BleActions.gattDataAvailableAction).putExtra(BleActions.dataAvailableAction, data);
        if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
            // The extra needs an ArrayList, so the services are copied into one.
            local.putParcelableArrayListExtra(BleActions.dataAvailableAction, new ArrayList<>(bluetoothGatt.getServices()));
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(local);
    }

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These requests are received for the service's whole life and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(BleActions.bleConnectAction);
        filter.addAction(BleActions.bleDisconnectAction);
        filter.addAction(BleActions.processCharacteristicAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(explorerReceiver, filter);
    }

    /** Started by the GATT explorer with the address its connect requests are for. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        explorerAddress = intent.getStringExtra("DEVICE_ADDRESS");
        // Not sticky: a killed service is not restarted with a null intent, so the intent here
        // comes from a start call.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(explorerReceiver);
        // The explorer receiver is removed first, so no request reaches the link while it closes.
        disconnect(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** When the last client unbinds, the GATT link is released. */
    @Override
    public boolean onUnbind(Intent intent) {
        // The link is fully closed once no client is bound; the next connect opens a new client.
        disconnect(true);
        return super.onUnbind(intent);
    }

    /**
     * @return false when the device has no Bluetooth manager or adapter.
     */
    public boolean initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(tag, "Unable to initialize BluetoothManager.");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(tag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Asks for a connection; the result arrives as ACTION_GATT_CONNECTED / _DISCONNECTED.
     *
     * @return false when not initialized, the address is missing or invalid, or a reconnect fails.
     */
    public boolean connect(String address) {
        // checkBluetoothAddress wants uppercase hex, as in 00:11:22:AA:BB:CC; the lowercase form
        // is rejected.
        if (bluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.w(tag, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Same address with a live client: reconnect it. CONNECTING is broadcast only if connect()
        // accepted.
        if (address.equals(bluetoothDeviceAddress) && bluetoothGatt != null) {
            if (!bluetoothGatt.connect()) {
                return false;
            }
            broadcastUpdate(ACTION_GATT_CONNECTING, null);
            return true;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // A different address closes the old client first, so only one client exists and its
        // callbacks stop.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        broadcastUpdate(ACTION_GATT_CONNECTING, null);
        // autoConnect false makes a direct attempt; the outcome arrives in
        // onConnectionStateChange.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        bluetoothDeviceAddress = address;
        return true;
    }

    /**
     * @param close also close the GATT client, so the next connect starts a new one.
     */
    public void disconnect(boolean close) {
        // Does nothing before initialize() or when there is no client.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
        if (close) {
            bluetoothGatt.close();
            // Clearing the address makes the next connect open a new client even for the same
            // device.
            bluetoothGatt = null;
            bluetoothDeviceAddress = null;
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // Empty until discovery has finished; null without a client.
        return bluetoothGatt == null ? null : bluetoothGatt.getServices();
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The result arrives as ACTION_ON_CHARASTERISTIC_READ. Without a client the request is
        // dropped.
        if (bluetoothGatt != null) {
            bluetoothGatt.readCharacteristic(characteristic);
        }
    }

    /** The value is also kept on the characteristic, so the write event reports it. */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (bluetoothGatt != null) {
            characteristic.setValue(value);
            bluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Switches local notification on or off and writes the characteristic's configuration
     * descriptor, whose write event (ACTION_ON_DESCRIPTOR_WRITE) is what the handlers wait for.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothGatt == null) {
            return;
        }
        // This switch is local only; the device starts sending once the configuration descriptor
        // is written.
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // Without that descriptor only the local switch changes, and no ACTION_ON_DESCRIPTOR_WRITE
        // follows.
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }
}
