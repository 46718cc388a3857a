package app.device.bluetooth.listener;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * GATT link state as broadcast by BluetoothLeService (ACTION_GATT_*), relayed by BluetoothLeHelper.
 */
public interface BleConnectionCallback {
    /**
     * Sent on a fresh connect and also on a reconnect to the same address.
     */
    void onGattConnecting();

    void onGattConnected();

    void onGattDisconnected();

    /** The services of the connected device, once discovered. */
    void onGattServicesDiscovered(List<BluetoothGattService> services);
}
