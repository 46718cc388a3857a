/*
 * Drives the device tab end to end. The test grants location, enables the Bluetooth adapter, marks
 * the user logged in, saves a paired address and name, and installs an AirMeasuringDevice at that
 * address. It binds the Bluetooth LE service and the measuring service to instances built here. It
 * then opens MainActivity, switches to the device tab, and waits for the measuring screen's view
 * model to report a connected, synced device before pressing measure and waiting for the shown
 * value. tearDown also clears the measure service held in MainActivity's companion.
 */
package com.ixvinix.myair.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.BleDeviceInfo;
import com.ixvinix.myair.fragment.MainFragment;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.stub.device.AirMeasuringDevice;
import com.ixvinix.stub.device.ShadowDeviceLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import server.MyAirServer;

/**
 * The device tab (PollutionMeasureFragment and its MeasuringFragmentViewModel) with the paired
 * device stand-in: once MainActivity has synced the device, the measure button starts a
 * measurement (the bound StartMeasureAirService) and the tab shows the device's final PM2.5, not
 * an intermediate reading, with its band and colour from the server's light levels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceMeasuringTest {
    /**
     * Written to the Bluetooth preferences and passed to ShadowDeviceLink.install, so the saved
     * device and the installed one match.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:23";
    private MyAirServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // Closes the shared test database first, so this test's application opens it anew.
        TestDatabase.INSTANCE.close();
    }

    @After
    public void tearDown() {
        // The measure service lives in MainActivity's companion and outlives the activity, so it
        // is cleared here.
        MainActivity.Companion.setMeasureService(null);
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    @Test
    public void theMeasureButtonShowsTheDevicesValueAndItsBand() {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        PreferenceStore.putAccountString("isLogin", "true");
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", ADDRESS)
                .putString("com.ixvinix.bluetooth.device_name", AirMeasuringDevice.NAME).commit();
        AirMeasuringDevice device = new AirMeasuringDevice();
        // Sets the device's reading to 42, 215 and 480; only the first, 42, is checked below as
        // the displayed value.
        device.setAir(42, 215, 480);
        ShadowDeviceLink.install(device, ADDRESS);
        // Robolectric does not start bound services itself; from here on, binding
        // BluetoothLeService hands back this instance's binder.
        BluetoothLeService gatt = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), gatt.onBind(null));
        // The measuring service is matched by its Intent as well as by its component name.
        StartMeasureAirService measuring = Robolectric.buildService(StartMeasureAirService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, StartMeasureAirService.class),
                new ComponentName(app, StartMeasureAirService.class), measuring.onBind(null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_navi_bottom_item_device);
        // The tab's fragment is added asynchronously under the tag DEVICE.
        TestApp.waitFor("the device tab", () -> main.getSupportFragmentManager().findFragmentByTag("DEVICE") != null);
        MainFragment tab = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("DEVICE");
        TestApp.waitFor("the measuring screen", () -> !tab.getChildFragmentManager().getFragments().isEmpty());
        Fragment screen = tab.getChildFragmentManager().getFragments().get(0);
        // Asking a ViewModelProvider scoped to the screen returns the instance already held for
        // that screen, so this is the view model it uses.
        MeasuringFragmentViewModel vm = new ViewModelProvider(screen).get(MeasuringFragmentViewModel.class);
        // The button is asserted enabled only once the connection status is CONNECTED and the
        // parameter sync is DONE.
        TestApp.waitFor("the device connected and synced", () -> {
            BleDeviceInfo info = vm.getBleDeviceInfoLiveData().getValue();
            return info != null && "CONNECTED".equals(info.getGattConnectingStatus()) && "DONE".equals(info.getSyncParamsStatus());
        });
        Button measure = screen.requireView().findViewById(R.id.btn_measure);
        assertTrue(measure.isEnabled());

        measure.performClick();
        TextView value = screen.requireView().findViewById(R.id.tv_measure_value);
        TextView band = screen.requireView().findViewById(R.id.tv_measure_comment);
        // The wait ends only on exactly "42", so an intermediate value shown before it does not
        // satisfy the check.
        TestApp.waitFor("the measured value", () -> "42".contentEquals(value.getText()));
        // The band and its colour are read only after the final value is shown, so they belong to
        // 42.
        assertEquals("Unhealthy for sensitive groups", band.getText().toString());
        assertEquals(0xFFFF9800, band.getCurrentTextColor());
    }
}
