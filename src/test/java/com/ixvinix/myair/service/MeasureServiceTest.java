/*
 * Runs StartMeasureAirService under Robolectric against an AirMeasuringDevice that
 * ShadowDeviceLink installs at a fixed address. savedDevice grants location permission and enables
 * the adapter. It stores the address and name in the preferences the Bluetooth code reads, and
 * makes binding to BluetoothLeService return a created instance's binder. Each test then pumps the
 * main looper with short sleeps until the service reports it stopped itself, and checks the
 * device's record count.
 */
package com.ixvinix.myair.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.bluetooth.BluetoothLeHelper;

import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.pollutant.DetectType;
import com.ixvinix.stub.device.AirMeasuringDevice;
import com.ixvinix.stub.device.ShadowDeviceLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

/**
 * One measurement as the measuring service runs it for a trigger once connected to the saved device
 * (stand-in): it measures, stores the final reading, and stops itself once the reading is saved, not
 * only at its one-minute timeout (the save-done result arrives as a local broadcast).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class MeasureServiceTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:04";

    @After
    public void tearDown() {
        // Closed after each test, so the next test does not reuse the database.
        TestDatabase.INSTANCE.close();
    }

    /** The saved device (stand-in) reading the given PM2.5, reachable through the app's GATT service. */
    private static AirMeasuringDevice savedDevice(CoreApplication app, int pm25) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // The key strings must match the ones the Bluetooth code reads. commit() writes at once,
        // so the values are in place before the service is created.
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", ADDRESS)
                .putString("com.ixvinix.bluetooth.device_name", AirMeasuringDevice.NAME).commit();
        AirMeasuringDevice device = new AirMeasuringDevice();
        // The other two values reach stored rows as 21.5 and 48.0, as MeasurementStoreTest checks.
        device.setAir(pm25, 215, 480);
        ShadowDeviceLink.install(device, ADDRESS);
        BluetoothLeService gatt = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Any bind to BluetoothLeService from the app now gets this instance's binder, which talks
        // to the installed device.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), gatt.onBind(null));
        return device;
    }

    @Test
    public void aTriggeredMeasurementIsStoredAndTheServiceStops() throws Exception {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        // This PM2.5 is read back as the string "64" from the stored row.
        AirMeasuringDevice device = savedDevice(app, 64);

        Intent trigger = new Intent(app, StartMeasureAirService.class).putExtra("trigger_type", DetectType.LOC);
        ServiceController<StartMeasureAirService> controller =
                Robolectric.buildService(StartMeasureAirService.class, trigger).create();
        // connected first
        for (int i = 0; i < 100; i++) {
            // 100 rounds of draining the looper and sleeping 20 ms, about two seconds, let the
            // connection started on create finish before the start command. The sleep lets
            // background threads move between drains.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Creating and connecting alone takes no reading.
        assertEquals(0, device.getRecordCount());
        controller.startCommand(0, 1);
        // At most 200 rounds, about four seconds, leaving early on stopSelf. This is far below the
        // one-minute timeout, so a pass means the save result stopped the service.
        for (int i = 0; i < 200 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue("stopped when the reading was saved", shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(1, device.getRecordCount());
        // Room refuses queries on the main thread, so the row is read on another thread and get()
        // waits for it.
        assertEquals("64", Executors.newSingleThreadExecutor()
                .submit(() -> MyAirDataBase.getInstance(app).bleMeasurementDao().getAll().get(0).getPM25()).get());
    }

    @Test
    public void aTriggerArrivingBeforeTheDevicesServicesAreKnownIsMeasuredOnceTheyAre() throws Exception {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = savedDevice(app, 51);
        BluetoothLeHelper.Companion.setService(null);  // not the one an earlier test's app bound

        Intent trigger = new Intent(app, StartMeasureAirService.class).putExtra("trigger_type", DetectType.LOC);
        ServiceController<StartMeasureAirService> controller = Robolectric.buildService(StartMeasureAirService.class, trigger);
        // the start command follows at once, before the device is connected
        controller.get().onCreate();
        controller.get().onStartCommand(trigger, 0, 1);
        assertFalse("kept running until the device's services are known", shadowOf(controller.get()).isStoppedBySelf());
        // Up to 300 rounds, about six seconds, to allow for connecting and discovering services
        // before the measurement.
        for (int i = 0; i < 300 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue("stopped when the reading was saved", shadowOf(controller.get()).isStoppedBySelf());
        // Exactly one record: the early trigger is measured once, neither dropped nor repeated.
        assertEquals(1, device.getRecordCount());
    }
}
