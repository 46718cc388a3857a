/*
 * Drives the app's BLE path against AirMeasuringDevice. connect installs the device, binds a
 * created BluetoothLeService, binds a BluetoothLeHelper to it, and turns on notifications for two
 * characteristics of the uuidServiceD service. Every characteristic-changed callback is appended
 * to notified. measure writes MEASURE to the uuidServiceE characteristic, drains the looper and
 * parses the latest notification with BleDataParser. Saves go through BleMeasurementDataService
 * and report through a callback, so await polls for it; stored rows are read on a separate
 * executor.
 */
package com.ixvinix.myair.service.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.location.Location;
import android.os.Looper;

import app.bluetooth.BluetoothLeHelper;
import app.bytes.ByteUtils;
import app.device.bluetooth.listener.BleDataListener;
import com.google.gson.Gson;
import com.ixvinix.bluetooth.model.BluetoothLeData;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.ble.BleUuids;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.location.BleDataParser;
import com.ixvinix.stub.device.AirMeasuringDevice;
import com.ixvinix.stub.device.ShadowDeviceLink;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A reading from the device stand-in, as the app receives it through BluetoothLeHelper, is read by
 * BleDataParser and stored by BleMeasurementDataService in the app's Room database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MeasurementStoreTest.InjectingApp.class)
public class MeasurementStoreTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:03";
    /**
     * The command frame the control characteristic answers with a reading.
     */
    private static final String MEASURE = "001503000000011001";

    public static class InjectingApp extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> BluetoothLeServiceInjector.injectDependency((BluetoothLeService) instance, new Gson());
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener as notifications arrive; measure reads only the last entry.
     */
    private final List<BluetoothLeData> notified = new ArrayList<>();
    private BluetoothLeHelper helper;

    @After
    public void tearDown() {
        TestDatabase.INSTANCE.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times at 20 ms, about four seconds, draining the looper each time. The final
     * assert turns a condition never met into a "timed out" failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private List<BleMeasurementData> storedRows() throws Exception {
        // Room refuses main-thread queries, so getAll runs on another thread and get() blocks for
        // the list.
        return Executors.newSingleThreadExecutor()
                .submit(() -> MyAirDataBase.getInstance(app).bleMeasurementDao().getAll()).get();
    }

    private static BluetoothGattCharacteristic characteristic(String uuid) {
        // Searches the services found on connecting, so connect must run first. It throws if the
        // uuidServiceD service is not among them.
        for (BluetoothGattService service : BluetoothLeHelper.Companion.getGattServices()) {
            if (service.getUuid().toString().equals(BleUuids.uuidServiceD)) {
                // Gives null if that service lacks the characteristic.
                return service.getCharacteristic(java.util.UUID.fromString(uuid));
            }
        }
        throw new AssertionError("no control service");
    }

    private void connect(AirMeasuringDevice device) {
        ShadowDeviceLink.install(device, ADDRESS);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        helper = new BluetoothLeHelper(app, new Gson());
        helper.addDataListener(new BleDataListener() {
            @Override public void onCharacteristicWrite(BluetoothLeData data) { }
            @Override public void onCharacteristicChanged(BluetoothLeData data) { notified.add(data); }
            @Override public void onDescriptorWrite(BluetoothLeData data) { }
        });
        // The address is set before bindService, so binding connects to the installed device.
        helper.setMacAddress(ADDRESS);
        helper.bindService();
        // Draining here lets binding, connection and service discovery run, so characteristic()
        // can find the services.
        idle();
        // Notifications on E are enabled because replies to writes on E arrive as
        // changed-characteristic callbacks.
        helper.setCharacteristicNotification(characteristic(BleUuids.uuidServiceF), true);
        helper.setCharacteristicNotification(characteristic(BleUuids.uuidServiceE), true);
        idle();
    }

    /** Writes a command frame on the control point and returns the last notification that followed. */
    private BleMeasurementData measure() {
        helper.writeCharacteristic(characteristic(BleUuids.uuidServiceE), ByteUtils.fromHexString(MEASURE));
        idle();
        BleDevice device = new BleDevice();
        // Takes the newest notification as the reply to this write. If none arrived, get(-1)
        // throws IndexOutOfBoundsException.
        BleDataParser.Companion.parseCharacteristic(notified.get(notified.size() - 1), device);
        return device.getCustomControlCommandResult();
    }

    @Test
    public void finalReadingIsStoredWithItsPlace() throws Exception {
        AirMeasuringDevice device = new AirMeasuringDevice();
        // Read back as PM2.5 "77", temperature "21.5" and humidity "48.0".
        device.setAir(77, 215, 480);
        connect(device);
        BleMeasurementData reading = measure();
        assertEquals("77", reading.getPM25());
        // Without a time sync the reading carries +0800. Readings taken this way are marked APP.
        assertEquals("+0800", reading.getTimeZone());
        assertEquals("APP", reading.getTrigger());

        Location place = new Location("gps");
        place.setLatitude(25.033);
        place.setLongitude(121.565);
        List<Boolean> saved = new ArrayList<>();
        // saved::add records each result the save reports.
        new BleMeasurementDataService().save(app, place, reading, saved::add);
        await(() -> !saved.isEmpty());
        // Exactly one report, and it is true.
        assertEquals(List.of(true), saved);

        List<BleMeasurementData> rows = storedRows();
        assertEquals(1, rows.size());
        BleMeasurementData row = rows.get(0);
        assertEquals(reading.getUtcTime(), row.getUtcTime());
        assertEquals("77", row.getPM25());
        assertEquals("21.5", row.getTemperature());
        assertEquals("48.0", row.getHumidity());
        assertEquals(25.033, row.getLatitude(), 1e-9);
        // Comes from the Location's provider name.
        assertEquals("gps", row.getAccuracyType());
    }

    @Test
    public void readingRules() throws Exception {
        AirMeasuringDevice device = new AirMeasuringDevice();
        connect(device);
        // a time sync with zone -05:30 (sign nibble 1, hours 5, minutes 0x1E): records carry it back
        helper.writeCharacteristic(characteristic(BleUuids.uuidServiceE),
                ByteUtils.fromHexString("00100B00000001E807030F091E0703151E"));
        idle();
        // The zone sent in the sync comes back on the next reading.
        assertEquals("-0530", measure().getTimeZone());

        // a reading without PM2.5 is not stored and the save never reports
        BleMeasurementData empty = measure();
        empty.setPM25("");
        List<Boolean> saved = new ArrayList<>();
        // The location may be null here because the reading is rejected before it is used.
        new BleMeasurementDataService().save(app, null, empty, saved::add);
        // Nothing should report, so await cannot be used. A drain, a 200 ms wait and a second
        // drain give a wrong save time to show up.
        idle();
        Thread.sleep(200);
        idle();
        assertTrue(saved.isEmpty());
        assertTrue(storedRows().isEmpty());

        // a payload shorter than a record gives no reading
        BluetoothLeData shortRecord = new BluetoothLeData();
        // Named with the uuidServiceG UUID so the parser treats it as that characteristic's data;
        // the ten zero bytes are the short payload.
        shortRecord.setName(BleUuids.uuidServiceG);
        shortRecord.setValue(new byte[10]);
        BleDevice parsed = new BleDevice();
        BleDataParser.Companion.parseCharacteristic(shortRecord, parsed);
        // The parser leaves the command result unset rather than throwing.
        assertNull(parsed.getCustomControlCommandResult());
    }
}
