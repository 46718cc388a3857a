/*
 * Two Robolectric tests check DeviceControlActivity. The first sends BluetoothLeData broadcasts
 * straight to the activity and checks the data_value text. The second connects through the menu to
 * a real BluetoothLeService and an AirMeasuringDevice, walks the service list and enables a
 * notification by clicking a row. It then reads the notified value and disconnects.
 */
package com.ixvinix.bluetooth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.action.BleActions;
import com.ixvinix.bluetooth.model.BluetoothLeData;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.R;
import com.ixvinix.myair.ble.BleUuids;
import com.ixvinix.stub.device.AirMeasuringDevice;
import com.ixvinix.stub.device.ShadowDeviceLink;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DeviceControlActivity shows the saved device and the data events it receives; through the app's
 * BluetoothLeService it connects to the device stand-in, lists its GATT table and shows what a
 * characteristic it enables notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class GattExplorerTest {

    /**
     * Each piece of data is wrapped the way the service broadcasts it, under
     * gattDataAvailableAction with the data in the dataAvailableAction extra.
     */
    private static void send(DeviceControlActivity activity, BluetoothLeData.DataType type, String name, byte[] data) {
        BluetoothLeData leData = new BluetoothLeData();
        leData.setDataType(type);
        leData.setName(name);
        leData.setData(data);
        // sendBroadcastSync runs the receivers before it returns, so the text can be checked
        // without idling the looper.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                new Intent(BleActions.gattDataAvailableAction).putExtra(BleActions.dataAvailableAction, leData));
    }

    @Test
    public void showsSavedDeviceAndDataEvents() {
        // The activity shows the saved address from this preference file and key. commit() writes
        // synchronously, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", "C0:FF:EE:00:00:01").commit();
        DeviceControlActivity activity = Robolectric.buildActivity(DeviceControlActivity.class).setup().get();
        assertEquals("C0:FF:EE:00:00:01", ((TextView) activity.findViewById(R.id.device_address)).getText().toString());
        TextView dataValue = activity.findViewById(R.id.data_value);

        send(activity, BluetoothLeData.DataType.CHARACTERISTIC, BleUuids.uuidServiceB, new byte[]{0x01, (byte) 0xAB});
        // Characteristic bytes are shown as uppercase hex, each followed by a space, so {0x01,
        // 0xAB} becomes "01 AB ".
        assertEquals("01 AB ", dataValue.getText().toString());

        // For a descriptor, 01 00 shows as on and 00 00 as off.
        send(activity, BluetoothLeData.DataType.DESCRIPTOR, BleUuids.uuidDescriptor, new byte[]{0x01, 0x00});
        assertEquals("Notification turn on", dataValue.getText().toString());
        send(activity, BluetoothLeData.DataType.DESCRIPTOR, BleUuids.uuidDescriptor, new byte[]{0x00, 0x00});
        assertEquals("Notification turn off", dataValue.getText().toString());
    }

    @Test
    public void connectsListsTheDeviceServicesAndShowsANotifiedValue() {
        Application app = RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = new AirMeasuringDevice();
        device.setBattery(50);
        ShadowDeviceLink.install(device, "C0:FF:EE:00:00:41");
        // The address extra must equal the address given to ShadowDeviceLink.install.
        DeviceControlActivity activity = Robolectric.buildActivity(DeviceControlActivity.class,
                new Intent(app, DeviceControlActivity.class).putExtra("DEVICE_ADDRESS", "C0:FF:EE:00:00:41")).setup().get();
        // the explorer starts the app's BLE service for the address it shows
        Robolectric.buildService(BluetoothLeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TextView status = activity.findViewById(R.id.status);
        ExpandableListView list = activity.findViewById(R.id.list);

        shadowOf(activity).clickMenuItem(R.id.menu_connect);
        // Idling lets connection and service discovery update the status text and fill the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", status.getText().toString());
        ExpandableListAdapter services = list.getExpandableListAdapter();
        // There is one group per service the device exposes.
        assertEquals(device.getServices().size(), services.getGroupCount());
        int power = 0;
        // Groups are matched on their "UUID" entry. The loop has no end check, so it depends on
        // the battery service being listed.
        while (!AirMeasuringDevice.BATTERY_SERVICE.toString().equals(((Map<?, ?>) services.getGroup(power)).get("UUID"))) {
            power++;
        }
        // The battery level is expected as the first child of that group.
        assertEquals(AirMeasuringDevice.BATTERY_LEVEL.toString(), ((Map<?, ?>) services.getChild(power, 0)).get("UUID"));

        // a click on the battery level enables its notification; the device's next reading is shown
        list.expandGroup(power);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(power, 0)), 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView dataValue = activity.findViewById(R.id.data_value);
        assertEquals("Notification turn on", dataValue.getText().toString());
        // A single reading from the device is notified and shown in hex.
        device.measureAlone();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31 ", dataValue.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_disconnect);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disconnected", status.getText().toString());
        // Disconnecting removes the adapter, not just its rows.
        assertNull(list.getExpandableListAdapter());
    }
}
