/*
 * Runs the pairing wizard under Robolectric against an AirMeasuringDevice linked in through
 * ShadowDeviceLink, with BluetoothLeService bound through the shadow application. setUp starts the
 * server, closes the test database, grants location, enables the adapter and wires the service.
 * openSearch seeds a model row, opens BleDeviceActivity, jumps the wizard to the search step and
 * waits for a scan callback to register. advertise then feeds a scan result straight into every
 * registered callback. The tests follow the wizard by polling step() for the fragment currently in
 * its frame.
 */
package com.ixvinix.myair.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.ModelDetail;
import com.ixvinix.myair.fragment.BleDeviceFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.BleSettingsHintFragment;
import com.ixvinix.myair.fragment.PairingHelpFragment;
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

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.bluetooth.BluetoothLeHelper;
import server.MyAirServer;

/**
 * The search and settings steps of the pairing wizard against the device stand-in: the device
 * advertises, the search lists it, picking it pairs it (its address saved) and connects, and the
 * settings screen then shows the battery and firmware the device reports (read by MainActivity's
 * parameter sync) and writes a changed auto-detect setting to the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceSearchTest {
    /**
     * One address serves both the installed device link and the scanned remote device, so picking
     * the listed result reaches the same device object.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:29";
    private Application app;
    private AirMeasuringDevice device;
    private BleDeviceActivity activity;
    private MyAirServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // Closing the test database here and again in tearDown means no test starts with an
        // instance another test left open.
        TestDatabase.INSTANCE.close();
        app = RuntimeEnvironment.getApplication();
        // the app asks for fine location only; the search scans with it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Enables the shadow adapter so that the search step can start scanning.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        device = new AirMeasuringDevice();
        ShadowDeviceLink.install(device, ADDRESS);
        // The service is created directly and its binder registered for its ComponentName, so a
        // bindService call for BluetoothLeService receives this instance's binder.
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    /**
     * Polls up to 250 rounds, idling the main looper and sleeping 20 ms each time, for at least
     * five seconds of wall time. It then fails with 'timed out' if the condition still does not
     * hold; the sleep gives background threads time to post their work to the main thread.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Looked up by tag on every call; step() throws if no fragment with that tag exists yet.
     */
    private BleDeviceFragment wizard() {
        return (BleDeviceFragment) activity.getSupportFragmentManager().findFragmentByTag("bleDeviceFragment");
    }

    /**
     * Returns whatever fragment currently fills the wizard's frame; the tests compare its class to
     * tell which step is shown.
     */
    private Fragment step() {
        return wizard().getChildFragmentManager().findFragmentById(R.id.frame_layout_ble_device);
    }

    /** The device's advertisement as the radio reports it: its name and the 0xFF record with the version. */
    private void advertise(String name, byte major, byte minor) throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice remote = adapter.getRemoteDevice(ADDRESS);
        shadowOf(remote).setName(name);
        // ScanRecord.parseFromBytes is hidden from the public SDK, so it is called by reflection
        // as a static method with a null target.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) new byte[]{3, (byte) 0xFF, major, minor, 2, 0x01, 0x06});
        // A ScanResult needs a signal strength and a timestamp; -50 and 0 are fixed values here.
        ScanResult result = new ScanResult(remote, record, -50, 0L);
        // Iterating over a copy of the callback list means a callback that changes the registered
        // set while the result is delivered does not disturb the loop.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettingsAll.CALLBACK, result);
        }
    }

    /**
     * Holds the callback type passed to onScanResult; CALLBACK_TYPE_ALL_MATCHES is the type used
     * for ordinary per-result delivery.
     */
    private static final class ScanSettingsAll {
        static final int CALLBACK = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }

    private void openSearch() throws Exception {
        // the supported model (as the app stores it from the server), in place before the search reads it
        MyAirDataBase db = MyAirDataBase.getInstance(app);
        // The insert runs on a separate thread and get() blocks until it ends, because Room by
        // default rejects database access on the main thread; the row is therefore written before
        // the activity starts.
        Executors.newSingleThreadExecutor().submit(() -> db.modelDetailDao().insertAll(
                java.util.Collections.singletonList(new ModelDetail("MyAir-S1", "0.210", "0.200")))).get();
        activity = Robolectric.buildActivity(BleDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Jumps straight to the search step, skipping the earlier steps that PairingWizardTest
        // walks through.
        wizard().showStep(BleDeviceFragment.BleStep.BLE_CONNECTION_SEARCH, true);
        await(() -> step() instanceof com.ixvinix.myair.fragment.BleDeviceSearchFragment);
        // advertise only reaches callbacks that are registered when it runs, so this waits until
        // the scanner holds at least one.
        await(() -> !shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    private void pickFirstListed() throws InterruptedException {
        // Waits for exactly one adapter item and one laid-out row before clicking, so the click
        // lands on a real child view.
        RecyclerView list = step().requireView().findViewById(R.id.rv_ble_device);
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
    }

    @Test
    public void foundDeviceIsPairedAndItsSettingsShownAndWritten() throws Exception {
        // the wizard is opened from the app's main screen, which syncs a newly connected device
        Robolectric.buildActivity(MainActivity.class).setup();
        // The battery level is set before pairing so that the settings screen can later be checked
        // for 57%.
        device.setBattery(57);
        openSearch();
        advertise("MyAir-S1", (byte) 0x02, (byte) 0x00); // firmware 0.200, the supported range of MyAir-S1
        pickFirstListed();

        // Pairing is confirmed twice: once by the helper's saved check, then by the address in the
        // bluetooth shared preferences file, opened with mode 0 (private).
        await(() -> BluetoothLeHelper.Companion.isDeviceSaved(app));
        assertEquals(ADDRESS, app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0)
                .getString("com.ixvinix.bluetooth.mac_address", ""));
        await(() -> step() instanceof BleSettingsHintFragment);

        step().requireView().findViewById(R.id.btn_go_to_ble_device_settings).performClick();
        await(() -> step() instanceof BleSettingsFragment);
        android.widget.TextView battery = step().requireView().findViewById(R.id.tv_ble_device_battery_level);
        // Polled because the battery value is shown only once the device has reported it;
        // contentEquals compares against the CharSequence the TextView holds.
        await(() -> "57%".contentEquals(battery.getText()));
        // The shown firmware must equal exactly what the device object reports as its software
        // version.
        assertEquals(device.getSoftwareVersion(), ((android.widget.TextView) step().requireView()
                .findViewById(R.id.tv_firmware_version)).getText().toString());
        android.widget.Switch autoDetect = step().requireView().findViewById(R.id.switch_auto_detect);
        // The switch is marked as pressed before the click, as a real touch would leave it.
        autoDetect.setPressed(true);
        autoDetect.performClick();
        // Done once the device holds at least two auto-detect bytes with a non-zero first byte;
        // the length check keeps index 0 from being read on an empty array.
        await(() -> device.getAutoDetect().length > 1 && device.getAutoDetect()[0] != 0);
    }

    @Test
    public void aListedNameWithoutAnUnderscoreKeepsItsCase() throws Exception {
        // Only lists the device; nothing is clicked, so no pairing starts in this test.
        openSearch();
        advertise("MyAir-S1", (byte) 0x02, (byte) 0x00);
        RecyclerView list = step().requireView().findViewById(R.id.rv_ble_device);
        await(() -> list.getChildCount() == 1);
        // the brand is written "myAir"; only what follows an underscore would be upper-cased
        assertEquals("myAir-S1", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_ble_device))
                .getText().toString());
    }

    @Test
    public void unsupportedFirmwareEndsOnTheHelp() throws Exception {
        openSearch();
        advertise("MyAir-S1", (byte) 0x01, (byte) 0x05); // 0.105: below the model's minimum
        pickFirstListed();
        // With the version rejected, the wizard ends on the help step and the address is never
        // saved.
        await(() -> step() instanceof PairingHelpFragment);
        assertFalse(BluetoothLeHelper.Companion.isDeviceSaved(app));
    }
}
