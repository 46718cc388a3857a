package app.device.bluetooth.listener;

import com.ixvinix.bluetooth.model.BluetoothLeData;

/**
 * Writes, notifications and descriptor writes as broadcast by BluetoothLeService
 * (ACTION_ON_CHARASTERISTIC_WRITE / _CHANGED, ACTION_ON_DESCRIPTOR_WRITE), relayed by BluetoothLeHelper.
 */
public interface BleDataListener {
    /**
     * data's uuid is the service's UUID and its name the characteristic's; for descriptor writes,
     * uuid is the characteristic's.
     */
    void onCharacteristicWrite(BluetoothLeData data);

    void onCharacteristicChanged(BluetoothLeData data);

    void onDescriptorWrite(BluetoothLeData data);
}
