package app.device.bluetooth.listener;

import com.ixvinix.bluetooth.model.BluetoothLeData;

/**
 * Characteristic reads as broadcast by BluetoothLeService (ACTION_ON_CHARASTERISTIC_READ),
 * relayed by BluetoothLeHelper.
 */
public interface BluetoothCharacteristicListener {
    /**
     * data carries the GATT status of the read along with the bytes read.
     */
    void onCharacteristicRead(BluetoothLeData data);
}
