package com.ixvinix.stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Test glue: the Robolectric Bluetooth device at an address becomes the AirMeasuringDevice stand-in.
 * A client's connectGatt gets the device's GATT table, the device sees the client's writes, and the
 * link comes up (asynchronously, on the main looper) as a real one would.
 */
public final class ShadowDeviceLink {
    private ShadowDeviceLink() {
    }

    /**
     * Must run before a client calls connectGatt for this address; connections made earlier bypass
     * the interceptor.
     */
    public static void install(AirMeasuringDevice device, String address) {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        ShadowBluetoothDevice shadowDevice = shadowOf(manager.getAdapter().getRemoteDevice(address));
        // The name matches the device name the app saves and compares with.
        shadowDevice.setName(AirMeasuringDevice.NAME);
        shadowDevice.setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            for (BluetoothGattService service : device.getServices()) {
                // The services are added before the link comes up, so the client's service
                // discovery finds them.
                shadowGatt.addDiscoverableService(service);
            }
            // The device wraps the client's callback, so it sees the client's writes and answers
            // through that same callback.
            shadowGatt.setGattCallback(device.link(gatt, shadowGatt.getGattCallback()));
            // The connection is posted rather than reported inline, so connectGatt returns and the
            // client holds its BluetoothGatt before the connection callback runs.
            new Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(address));
        });
    }
}
