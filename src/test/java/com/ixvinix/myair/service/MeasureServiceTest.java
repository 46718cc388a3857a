package com.ixvinix.myair.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
        TestDatabase.INSTANCE.close();
    }

    @Test
    public void aTriggeredMeasurementIsStoredAndTheServiceStops() throws Exception {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", ADDRESS)
                .putString("com.ixvinix.bluetooth.device_name", AirMeasuringDevice.NAME).commit();
        AirMeasuringDevice device = new AirMeasuringDevice();
        device.setAir(64, 215, 480);
        ShadowDeviceLink.install(device, ADDRESS);
        BluetoothLeService gatt = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), gatt.onBind(null));

        Intent trigger = new Intent(app, StartMeasureAirService.class).putExtra("trigger_type", DetectType.LOC);
        ServiceController<StartMeasureAirService> controller =
                Robolectric.buildService(StartMeasureAirService.class, trigger).create();
        // connected first (a start without the device's services stops at once)
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, device.getRecordCount());
        controller.startCommand(0, 1);
        for (int i = 0; i < 200 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue("stopped when the reading was saved", shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(1, device.getRecordCount());
        assertEquals("64", Executors.newSingleThreadExecutor()
                .submit(() -> MyAirDataBase.getInstance(app).bleMeasurementDao().getAll().get(0).getPM25()).get());
    }
}
