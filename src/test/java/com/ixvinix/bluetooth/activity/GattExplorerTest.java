package com.ixvinix.bluetooth.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.action.BleActions;
import com.ixvinix.bluetooth.model.BluetoothLeData;
import com.ixvinix.myair.R;
import com.ixvinix.myair.ble.BleUuids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DeviceControlActivity shows the saved device and the data events it receives. */
@RunWith(RobolectricTestRunner.class)
public class GattExplorerTest {

    private static void send(DeviceControlActivity activity, BluetoothLeData.DataType type, String name, byte[] data) {
        BluetoothLeData leData = new BluetoothLeData();
        leData.setDataType(type);
        leData.setName(name);
        leData.setData(data);
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                new Intent(BleActions.gattDataAvailableAction).putExtra(BleActions.dataAvailableAction, leData));
    }

    @Test
    public void showsSavedDeviceAndDataEvents() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", "C0:FF:EE:00:00:01").commit();
        DeviceControlActivity activity = Robolectric.buildActivity(DeviceControlActivity.class).setup().get();
        assertEquals("C0:FF:EE:00:00:01", ((TextView) activity.findViewById(R.id.device_address)).getText().toString());
        TextView dataValue = activity.findViewById(R.id.data_value);

        send(activity, BluetoothLeData.DataType.CHARACTERISTIC, BleUuids.uuidServiceB, new byte[]{0x01, (byte) 0xAB});
        assertEquals("01 AB ", dataValue.getText().toString());

        send(activity, BluetoothLeData.DataType.DESCRIPTOR, BleUuids.uuidDescriptor, new byte[]{0x01, 0x00});
        assertEquals("Notification turn on", dataValue.getText().toString());
        send(activity, BluetoothLeData.DataType.DESCRIPTOR, BleUuids.uuidDescriptor, new byte[]{0x00, 0x00});
        assertEquals("Notification turn off", dataValue.getText().toString());
    }
}
