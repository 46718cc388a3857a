package ble.action

/**
 * Local-broadcast actions and extra keys of the GATT explorer screen (DeviceControlActivity): the
 * link events it shows, and the requests it sends (connect, disconnect, enable notify on a
 * characteristic given by service and characteristic index).
 */
object BleActions {
    /**
     * These two actions equal BluetoothLeService's, so its local link broadcasts match them.
     */
    const val connectedAction = "com.ixvinix.bluetooth.le.ACTION_GATT_CONNECTED"
    const val disconnectedAction = "com.ixvinix.bluetooth.le.ACTION_GATT_DISCONNECTED"
    const val servicesDiscoveredAction = "com.ixvinix.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
    const val gattDataAvailableAction = "com.ixvinix.bluetooth.le.ACTION_DATA_AVAILABLE"
    /**
     * Despite the name, this is an extra key. It holds the BluetoothLeData of a data event, or the
     * list of services on discovery.
     */
    const val dataAvailableAction = "com.ixvinix.bluetooth.le.EXTRA_DATA"
    const val processCharacteristicAction = "com.ixvinix.bluetooth.le.ACTION_PROCESS_CHARACTERISTIC"
    const val serviceIndexAction = "com.ixvinix.bluetooth.le.EXTRA_SERVICE_INDEX"
    const val characteristicIndexAction = "com.ixvinix.bluetooth.le.EXTRA_CHARACTERISTIC_INDEX"
    const val enableNotifyAction = "com.ixvinix.bluetooth.le.EXTRA_ENABLE_NOTIFY"
    const val bleConnectAction = "com.ixvinix.bluetooth.le.ACTION_BLE_CONNECT"
    const val bleDisconnectAction = "com.ixvinix.bluetooth.le.ACTION_BLE_DISCONNECT"
}
