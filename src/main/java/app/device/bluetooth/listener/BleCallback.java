package app.device.bluetooth.listener;

/**
 * Result of binding BluetoothLeService and asking it to connect (BluetoothLeHelper reports these).
 */
public interface BleCallback {
    /** BluetoothLeService.initialize() failed: no Bluetooth manager or adapter. */
    void onBleInitializationFailed();

    /** BluetoothLeService.connect(address) accepted the request. */
    void onBleConnectionSucceeded();

    /** BluetoothLeService.connect(address) refused the request. */
    void onBleConnectionFailed();
}
