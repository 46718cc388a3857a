/*
 * Runs the firmware update flow under Robolectric against an AirMeasuringDevice linked through
 * ShadowDeviceLink, with the device already recorded as paired in the bluetooth shared
 * preferences. openDownload starts MainActivity and then BleDeviceActivity, waits for the settings
 * step to show 0.200, taps upgrade and waits for OtaFragment to show its download child. The tests
 * then start the download and poll until the settings step shows the new version or the failure
 * text appears. The second test swaps the server's image for 256 zero bytes and expects the
 * failure status, with the device left on 0.200.
 */
package com.ixvinix.myair.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.fragment.BleDeviceFragment;
import com.ixvinix.myair.fragment.BleOTADownloadFragment;
import com.ixvinix.myair.fragment.BleSettingsFragment;
import com.ixvinix.myair.fragment.OtaFragment;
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

import java.time.Duration;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.MyAirServer;

/**
 * The firmware update as a person goes through it: with the paired device (MyAir-S1, firmware
 * 0.200) connected, the device settings offer the server's newer 0.210; the update screen downloads
 * it and sends it to the device, which restarts on it, and the settings then show what the device
 * reports, offering no update any more. The progress reads as one percentage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OtaUpdateTest {
    /**
     * Used both for the device link and as the saved paired address, so the app's connection
     * reaches this device object.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:30";
    private MyAirServer server;
    private AirMeasuringDevice device;
    private BleDeviceActivity activity;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        TestDatabase.INSTANCE.close();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Declares Bluetooth LE as a package manager system feature, so a FEATURE_BLUETOOTH_LE
        // check reports it as present.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        device = new AirMeasuringDevice();
        ShadowDeviceLink.install(device, ADDRESS);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Registers the created service's binder for its ComponentName, so a bindService call for
        // BluetoothLeService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        // paired earlier (DeviceSearchTest covers the pairing)
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", ADDRESS)
                .putString("com.ixvinix.bluetooth.device_name", AirMeasuringDevice.NAME).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    /** Runs the main looper, letting its clock move on, until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds, each advancing the looper clock 50 ms and sleeping 10 ms: about 30 s
        // of simulated time and at least 6 s of wall time. Unlike a plain idle, advancing the
        // clock also lets delayed posts fire.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Fragment step() {
        BleDeviceFragment wizard = (BleDeviceFragment) activity.getSupportFragmentManager().findFragmentByTag("bleDeviceFragment");
        return wizard.getChildFragmentManager().findFragmentById(R.id.frame_layout_ble_device);
    }

    /**
     * Reads the version view of whatever step is current, so the result means something only while
     * the settings step is shown.
     */
    private TextView firmwareShown() {
        return step().requireView().findViewById(R.id.tv_firmware_version);
    }

    /**
     * Searches the whole activity and returns null when no view with that id is attached, so the
     * polling can ask before the update screen shows it.
     */
    private String shownIn(int textViewId) {
        TextView view = activity.findViewById(textViewId);
        return view == null ? null : view.getText().toString();
    }

    /** The app started, the device's settings open on 0.200, upgrade tapped: the download step's view. */
    private View openDownload() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        activity = Robolectric.buildActivity(BleDeviceActivity.class).setup().get();
        // Waits on both the step type and the text, since the version view can still hold
        // something other than 0.200 when the step first appears.
        await(() -> step() instanceof BleSettingsFragment && "0.200".contentEquals(firmwareShown().getText()));
        View upgrade = step().requireView().findViewById(R.id.btn_upgrade_firmware);
        // The click waits until the upgrade button is visible; after a successful update the test
        // expects it to be GONE.
        await(() -> upgrade.getVisibility() == View.VISIBLE);
        upgrade.performClick();
        await(() -> step() instanceof OtaFragment && step().getChildFragmentManager()
                .findFragmentById(R.id.frame_layout_ble_ota) instanceof BleOTADownloadFragment);
        return step().getChildFragmentManager().findFragmentById(R.id.frame_layout_ble_ota).requireView();
    }

    @Test
    public void newerFirmwareIsSentToTheDeviceWhichReportsIt() throws Exception {
        View download = openDownload();
        assertEquals("Firmware version 0.210", ((TextView) download.findViewById(R.id.tv_firmware_version)).getText().toString());
        View start = download.findViewById(R.id.btn_start_download);
        // Start is polled through a method reference to isEnabled until the download step enables
        // it.
        await(start::isEnabled);
        start.performClick();

        // Collects each distinct progress text seen at a poll; a text that appears and goes
        // between two polls is not recorded.
        Set<String> progress = new HashSet<>();
        await(() -> {
            TextView shown = activity.findViewById(R.id.tv_progress_bar);
            if (shown != null && shown.getText().length() > 0) {
                progress.add(shown.getText().toString());
            }
            // Ends when the wizard is back on the settings step and shows 0.210 as the device now
            // reports it.
            return step() instanceof BleSettingsFragment && "0.210".contentEquals(firmwareShown().getText());
        });
        assertEquals("0.210", device.getSoftwareVersion());
        // At least one progress text must have been seen, and each must be digits followed by '%',
        // such as '42%'.
        assertTrue(progress.toString(), !progress.isEmpty() && progress.stream().allMatch(p -> p.matches("\\d+%")));
        View upgradeAfter = step().requireView().findViewById(R.id.btn_upgrade_firmware);
        // Polled because the button's visibility can change after the new version is already
        // shown.
        await(() -> upgradeAfter.getVisibility() == View.GONE);
    }

    @Test
    public void anImageTheDeviceRefusesShowsTheFailureAsTheStatus() throws Exception {
        // the offered 0.210 download has no firmware header, so the device refuses it at the end of the transfer
        server.data("system").getAsJsonArray("firmware").get(1).getAsJsonObject()
                .addProperty("image", Base64.getEncoder().encodeToString(new byte[256]));
        // The server's second firmware entry was replaced before the screen opened, so the
        // download step fetches the 256 zero bytes, Base64-encoded, as its image.
        View start = openDownload().findViewById(R.id.btn_start_download);
        await(start::isEnabled);
        start.performClick();

        // Taken from resources so the comparison follows the app's own string for the current
        // locale.
        String failed = activity.getString(R.string.ota_firmware_update_fail);
        // While waiting, the failure text is accepted in either view; the next assertion then
        // requires it in tv_status specifically.
        await(() -> failed.equals(shownIn(R.id.tv_status)) || failed.equals(shownIn(R.id.tv_progress_bar)));
        assertEquals(failed, shownIn(R.id.tv_status));
        // The progress view still holds a bare percentage after the failure.
        assertTrue(shownIn(R.id.tv_progress_bar), shownIn(R.id.tv_progress_bar).matches("\\d+%"));
        // The refused image leaves the device on its earlier version.
        assertEquals("0.200", device.getSoftwareVersion());
    }
}
