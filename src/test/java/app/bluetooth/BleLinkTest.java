/*
 * Robolectric tests drive BluetoothLeHelper against a real BluetoothLeService, bound through the
 * shadow application and answered by an AirMeasuringDevice installed with ShadowDeviceLink.
 * connectedHelper registers the service binder and hooks listeners that append to four lists, then
 * binds. Each test starts a GATT action, idles the main looper so the queued callbacks run, and
 * then checks the lists in order. JUnit makes a new instance for each test, so the lists start
 * empty every time.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.os.Looper;

import app.bytes.ByteUtils;
import app.device.bluetooth.listener.BleCallback;
import app.device.bluetooth.listener.BleConnectionCallback;
import app.device.bluetooth.listener.BleDataListener;
import com.google.gson.Gson;
import com.ixvinix.bluetooth.model.BluetoothLeData;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.ble.BleUuids;
import com.ixvinix.stub.device.AirMeasuringDevice;
import com.ixvinix.stub.device.ShadowDeviceLink;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * BluetoothLeHelper binds BluetoothLeService, which talks GATT to the device stand-in through
 * Robolectric's Bluetooth shadows; the helper relays the service's broadcasts to its listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleLinkTest.InjectingApp.class)
public class BleLinkTest {
    /**
     * ShadowDeviceLink.install and setMacAddress receive the same address, so the helper connects
     * to the installed device.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    /** Injects BluetoothLeService the way the app's component does (BluetoothLeServiceInjector). */
    public static class InjectingApp extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            // Every instance asking for injection is cast to BluetoothLeService. Any other type
            // requesting injection from this app would throw ClassCastException.
            return instance -> BluetoothLeServiceInjector.injectDependency((BluetoothLeService) instance, new Gson());
        }
    }

    /**
     * Characteristic reads, in arrival order; reads.get(0) is the first read.
     */
    private final List<BluetoothLeData> reads = new ArrayList<>();
    private final List<BluetoothLeData> notified = new ArrayList<>();
    private final List<BluetoothLeData> descriptorWrites = new ArrayList<>();
    /**
     * Events are stored as short strings so their order can be compared with a single list
     * assertion.
     */
    private final List<String> gattEvents = new ArrayList<>();

    private static void idle() {
        // Runs every task posted to the main looper, including the service callbacks that fill the
        // lists. Each helper call is followed by this before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BluetoothGattCharacteristic characteristic(String serviceUuid, String uuid) {
        // Only services found after discovery are visible here, so this works only on a connected
        // helper.
        for (BluetoothGattService service : BluetoothLeHelper.Companion.getGattServices()) {
            // UUID.toString() gives lowercase hex, so the BleUuids constant has to be lowercase to
            // match.
            if (service.getUuid().toString().equals(serviceUuid)) {
                // Returns null when the service exists but lacks the characteristic. An unknown
                // service fails at the line below.
                return service.getCharacteristic(UUID.fromString(uuid));
            }
        }
        throw new AssertionError("no service " + serviceUuid);
    }

    private BluetoothLeHelper connectedHelper(AirMeasuringDevice device) {
        Application app = RuntimeEnvironment.getApplication();
        // The device must be installed before the service connects.
        ShadowDeviceLink.install(device, ADDRESS);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        // The binder is registered before bindService, so the helper's bind gets this service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));

        BluetoothLeHelper helper = new BluetoothLeHelper(app, new Gson());
        // Each callback appends one entry. An empty services list would be recorded as "services
        // 0".
        helper.addGattCallback(new BleConnectionCallback() {
            @Override public void onGattConnecting() { gattEvents.add("connecting"); }
            @Override public void onGattConnected() { gattEvents.add("connected"); }
            @Override public void onGattDisconnected() { gattEvents.add("disconnected"); }
            @Override public void onGattServicesDiscovered(List<BluetoothGattService> services) {
                gattEvents.add("services " + services.size());
            }
        });
        helper.addCharacteristicListener(reads::add);
        helper.addDataListener(new BleDataListener() {
            @Override public void onCharacteristicWrite(BluetoothLeData data) { }
            @Override public void onCharacteristicChanged(BluetoothLeData data) { notified.add(data); }
            @Override public void onDescriptorWrite(BluetoothLeData data) { descriptorWrites.add(data); }
        });
        // The address and name are set before bindService, which is the step that starts the
        // connection.
        helper.setMacAddress(ADDRESS);
        helper.setDeviceName(AirMeasuringDevice.NAME);
        helper.bindService();
        // A single idle takes the connection through discovery, which is why the caller can assert
        // all three events straight away.
        idle();
        return helper;
    }

    @Test
    public void connectsReadsDeviceInfoAndGetsOneMeasurement() {
        AirMeasuringDevice device = new AirMeasuringDevice();
        // The first value, 356, is read back below from the notified record.
        device.setAir(356, 251, 603);
        BluetoothLeHelper helper = connectedHelper(device);
        assertEquals(List.of("connecting", "connected", "services 4"), gattEvents);
        assertEquals(Boolean.TRUE, helper.getConnectionState().getValue());
        // A successful connection saves the device; disconnecting clears it again.
        assertTrue(BluetoothLeHelper.Companion.isDeviceSaved(RuntimeEnvironment.getApplication()));

        helper.readCharacteristic(characteristic(BleUuids.uuidServiceA, BleUuids.uuidServiceB));
        idle();
        BluetoothLeData version = reads.get(0);
        assertEquals(BleUuids.uuidServiceB, version.getName());
        // Eight bytes starting at offset 2 of the read value are decoded as UTF-8.
        assertEquals(AirMeasuringDevice.MODEL, new String(version.getData(), 2, 8, StandardCharsets.UTF_8));

        BluetoothGattCharacteristic measurement = characteristic(BleUuids.uuidServiceD, BleUuids.uuidServiceF);
        helper.setCharacteristicNotification(measurement, true);
        idle();
        BluetoothLeData ccc = descriptorWrites.get(0);
        assertEquals(BleUuids.uuidServiceF, ccc.getUuid());
        assertEquals(BleUuids.uuidDescriptor, ccc.getName());
        // 01 00 is the standard client-configuration value for turning notifications on.
        assertEquals("0100", ByteUtils.toHexString(ccc.getData()));

        helper.writeCharacteristic(characteristic(BleUuids.uuidServiceD, BleUuids.uuidServiceE),
                ByteUtils.fromHexString("001503000000011001"));
        idle();
        BluetoothLeData last = notified.get(notified.size() - 1);
        assertEquals(BleUuids.uuidServiceF, last.getName());
        byte[] record = last.getValue();
        assertNotEquals("final reading has a sequence number", "0000", ByteUtils.toHexString(new byte[]{record[0], record[1]}));
        // A little-endian unsigned 16-bit value at offsets 11–12. 356 is 0x0164, so record[11] is
        // 0x64 and record[12] is 0x01.
        assertEquals(356, (record[11] & 0xFF) | (record[12] & 0xFF) << 8);
        // The write produces exactly three notifications.
        assertEquals(3, notified.size());

        helper.disconnect();
        idle();
        assertFalse(BluetoothLeHelper.Companion.isDeviceSaved(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void connectWithoutAddressIsRefusedAndNothingSaved() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        List<String> results = new ArrayList<>();
        BluetoothLeHelper helper = new BluetoothLeHelper(app, new Gson());
        helper.addConnectionListener(new BleCallback() {
            @Override public void onBleInitializationFailed() { results.add("init failed"); }
            @Override public void onBleConnectionSucceeded() { results.add("succeeded"); }
            @Override public void onBleConnectionFailed() { results.add("failed"); }
        });
        helper.bindService();
        idle();
        // The only callback is the connection failure; neither the initialization failure nor
        // success is reported.
        assertEquals(List.of("failed"), results);
        assertFalse(BluetoothLeHelper.Companion.isDeviceSaved(app));
    }
}
