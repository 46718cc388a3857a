/*
 * Runs device sessions against an AirMeasuringDevice over a real BluetoothLeService that
 * Robolectric builds and binds. The link to it comes from ShadowDeviceLink. Each test first calls
 * connect, then reads the device's protocol data from the helper's GATT services with protocol().
 * It then drives one of the session classes and checks both the app's callbacks and the device's
 * own state. Background replies are waited for by pumping the main looper in await. tearDown
 * restores the default time zone, which parameterSync changes, and closes the test database.
 */
package com.ixvinix.myair.autodetect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.os.Looper;

import app.bluetooth.BluetoothLeHelper;
import com.google.gson.Gson;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.bluetooth.service.BluetoothLeServiceInjector;
import com.ixvinix.myair.callback2.DeviceCallback;
import com.ixvinix.myair.callback2.LifecycleCallback;
import com.ixvinix.myair.db.entity.AutoDetectInfo;
import com.ixvinix.myair.callback2.MeasurementCallback;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.location.BleDataParser;
import com.ixvinix.myair.pollutant.DetectType;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.model.BleDevice;
import com.ixvinix.myair.service.model.BleDeviceProtocolData;
import com.ixvinix.myair.service.model.BleMeasurementDataService;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.location.LocationHelper;
import com.ixvinix.myair.callback.UploadCallback;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.service.BleMeasurementLoader;
import com.ixvinix.myair.ui.util2.FileUtil;
import com.ixvinix.stub.device.AirMeasuringDevice;
import com.ixvinix.stub.device.ShadowDeviceLink;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.time.Duration;
import java.util.ArrayList;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device sessions against the device stand-in, through BluetoothLeHelper and BluetoothLeService:
 * a parameter sync (BleCommandHandler), a measurement (BleMeasureController) and a record sync
 * (SyncMeasureAirDataHandler) whose records BleMeasurementDataService stores in the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceSessionTest.InjectingApp.class)
public class DeviceSessionTest {
    /**
     * Captured when each test instance is built, before any test changes the JVM default, so
     * tearDown can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * One address serves both ShadowDeviceLink.install and the helper's MAC address, so the
     * helper's connection reaches the installed device.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:02";

    public static class InjectingApp extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            // Every instance is cast to BluetoothLeService and given a Gson, so this injector
            // serves only that service; any other type would throw ClassCastException.
            return instance -> BluetoothLeServiceInjector.injectDependency((BluetoothLeService) instance, new Gson());
        }
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        TestDatabase.INSTANCE.close();
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 200 rounds of idling and sleeping 20 ms, about 4 seconds, so replies from
        // other threads can post work to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // A final idle and check means a condition met during the last sleep still passes.
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private BluetoothLeHelper connect(AirMeasuringDevice device) {
        Application app = RuntimeEnvironment.getApplication();
        // Setup follows a fixed order: the device is installed first, and the service's binder is
        // registered for its component before bindService, so the bind resolves to this service.
        ShadowDeviceLink.install(device, ADDRESS);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        BluetoothLeHelper helper = new BluetoothLeHelper(app, new Gson());
        helper.setMacAddress(ADDRESS);
        helper.setDeviceName(AirMeasuringDevice.NAME);
        helper.bindService();
        // Runs the bind and connection callbacks queued on the main looper.
        idle();
        return helper;
    }

    private static BleDeviceProtocolData protocol() {
        List<BluetoothGattService> services = new ArrayList<>();
        // Valid only after connect, since the helper's services come from the established
        // connection.
        for (BluetoothGattService s : BluetoothLeHelper.Companion.getGattServices()) {
            services.add(s);
        }
        return BleDataParser.Companion.parseGattServices(services);
    }

    private static List<BleMeasurementData> storedRows(Application app) throws Exception {
        // The query runs on a separate thread, with the test blocking on get(), instead of on the
        // test thread that Robolectric treats as the main thread.
        return java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> MyAirDataBase.getInstance(app).bleMeasurementDao().getAll()).get();
    }

    @Test
    public void parameterSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = new AirMeasuringDevice();
        BluetoothLeHelper helper = connect(device);
        BleDeviceProtocolData p = protocol();
        // Set after connect and before the commands run, so the time sync writes this zone; the
        // last assertion checks the two bytes it produced.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:30"));
        PreferenceStore.init(app);
        PreferenceStore.putAccountString("memberId", "M123");
        // AppInitializer must be initialised before putValue stores the light levels the lights
        // write reads.
        AppInitializer.INSTANCE.init(app);
        // light levels 35, 50, 30, 40, 0.1 as the system-parameter loader stores them (x10, uint16 LE)
        AppInitializer.INSTANCE.putValue("com.ixvinix.myair.sys_params_lights_info", "5E01F4012C0190010100");

        List<BleDevice> updated = new ArrayList<>();
        List<String> resets = new ArrayList<>();
        BleCommandHandler handler = new BleCommandHandler(app);
        handler.setListener(helper);
        handler.setCallback(new DeviceCallback() {
            @Override public void onDeviceUpdated(BleDevice d) { updated.add(d); }
            @Override public void onReset() { resets.add("reset"); }
        });
        handler.registerListeners();
        handler.enqueueRead(p.getVersionCharacteristic());
        handler.enqueueRead(p.getProductCharacteristic());
        handler.enqueueRead(p.getBatteryLevelCharacteristic());
        // The writes go to the control point and the reads to their own characteristics; start()
        // runs the queue in the order given.
        handler.enqueueTimeSync(p.getControlPointCharacteristic());
        handler.enqueueLightsWrite(p.getControlPointCharacteristic());
        handler.enqueueUserAccountWrite(p.getControlPointCharacteristic());
        handler.start();
        // onReset marks the end of the queue; a single onDeviceUpdated must have come before it.
        await(() -> !resets.isEmpty());
        assertEquals(1, updated.size());
        BleDevice d = updated.get(0);
        assertEquals("0.200", d.getSwVersion());
        assertEquals("DVT 5", d.getHwVersion());
        assertEquals(AirMeasuringDevice.PRODUCT_ID, d.getProductId());
        assertEquals("80", d.getBatteryLevel());
        // The account on the device is the encoded member id, not the raw "M123".
        assertEquals(FileUtil.encode("M123"), device.getAccount());
        assertTrue(Math.abs(device.getClockMillis() - System.currentTimeMillis()) < 5000);
        // The 0.1 light level arrives on the device as 1, at the same scale as the other levels.
        assertArrayEquals(new int[]{350, 500, 300, 400, 1}, device.getLightThresholds());
        assertArrayEquals(new byte[]{0x15, 0x1E}, device.getTimeZone());
    }

    @Test
    public void aSessionItsWatchdogEndsLeavesNoCommandForTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = new AirMeasuringDevice();
        BluetoothLeHelper helper = connect(device);
        BleDeviceProtocolData p = protocol();
        PreferenceStore.init(app);
        PreferenceStore.putAccountString("memberId", "M123");
        BleCommandHandler first = new BleCommandHandler(app);
        // registerListeners is never called on this handler, so its first read stalls and only the
        // watchdog can end the session.
        first.setListener(helper);  // not listening: the device's reply to its read goes unheard
        first.enqueueRead(p.getVersionCharacteristic());
        first.enqueueUserAccountWrite(p.getControlPointCharacteristic());
        first.start();
        // Advances the main looper's clock 9 seconds, past the watchdog, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));  // its watchdog ends it

        PreferenceStore.putAccountString("memberId", "");  // logged out since: no account is written
        List<String> resets = new ArrayList<>();
        BleCommandHandler next = new BleCommandHandler(app);
        next.setListener(helper);
        next.setCallback(new DeviceCallback() {
            @Override public void onDeviceUpdated(BleDevice d) { }
            @Override public void onReset() { resets.add("reset"); }
        });
        next.registerListeners();
        next.enqueueRead(p.getVersionCharacteristic());
        next.enqueueTimeSync(p.getControlPointCharacteristic());
        next.start();
        await(() -> !resets.isEmpty());
        // An empty account shows that the first session's account write did not run in the next
        // session.
        assertEquals("", device.getAccount());
    }

    /** A record sync over the helper's connection that collects what it loads and its sync changes. */
    private static SyncMeasureAirDataHandler recordSync(Application app, BluetoothLeHelper helper,
            List<ArrayList<BleMeasurementData>> loaded, List<Boolean> synced) {
        // The raw-data listener does nothing here, because only loaded records and sync changes
        // are checked.
        SyncMeasureAirDataHandler sync = new SyncMeasureAirDataHandler(app, (name, type, bytes) -> { });
        sync.setGattManager(helper);
        sync.setCallback(new MeasurementCallback() {
            @Override public void onMeasurementsLoaded(ArrayList<BleMeasurementData> m) { loaded.add(m); }
            @Override public void onSyncChanged(boolean s) { synced.add(s); }
        });
        return sync;
    }

    @Test
    public void aRecordSyncEndsWhileAParameterSyncAwaitsItsFirstReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = new AirMeasuringDevice();
        // The device holds two records before the connection is made.
        device.measureAlone();
        device.measureAlone();
        BluetoothLeHelper helper = connect(device);
        BleDeviceProtocolData p = protocol();
        BleCommandHandler handler = new BleCommandHandler(app);
        handler.setListener(helper);
        // Both handlers listen on the same helper, so the clear's reply must reach the record sync
        // and not this handler.
        handler.registerListeners();  // listening, none of its own commands answered yet

        List<ArrayList<BleMeasurementData>> loaded = new ArrayList<>();
        List<Boolean> synced = new ArrayList<>();
        SyncMeasureAirDataHandler sync = recordSync(app, helper, loaded, synced);
        sync.startSync(p);
        await(() -> !loaded.isEmpty());
        sync.endSync(app);
        await(() -> !synced.isEmpty());  // the device's reply to the clear reaches the record sync
        // A record count of 0 shows the clear took effect on the device.
        assertEquals(0, device.getRecordCount());
    }

    @Test
    public void aSingleStoredRecordIsLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = new AirMeasuringDevice();
        device.measureAlone();
        BluetoothLeHelper helper = connect(device);
        List<ArrayList<BleMeasurementData>> loaded = new ArrayList<>();
        SyncMeasureAirDataHandler sync = recordSync(app, helper, loaded, new ArrayList<>());
        sync.startSync(protocol());
        await(() -> !loaded.isEmpty());
        assertNotNull(loaded.get(0));
        assertEquals(1, loaded.get(0).size());
    }

    @Test
    public void measurementAndRecordSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = new AirMeasuringDevice();
        device.setAir(77, 215, 480);
        BluetoothLeHelper helper = connect(device);
        BleDeviceProtocolData p = protocol();
        BleDeviceInfoService info = new BleDeviceInfoService(app);
        List<String> cleared = new ArrayList<>();
        BleMeasurementLoader loader = new BleMeasurementLoader() {
            // The upload step is replaced: being called marks the measurement as finished and
            // stored.
            @Override public void loadBleMeasurementDataFromDB(WeakReference<UploadCallback> callback) { cleared.add("upload"); }
        };
        BleMeasureController controller = new BleMeasureController(app, loader, info,
                new LocationHelper());  // no location permission: the record is saved without a fix
        controller.setBleGatt(helper);
        helper.addDataListener(controller);
        controller.setProtocolData(p);
        controller.startMeasure(DetectType.APP);
        await(() -> !cleared.isEmpty());
        List<BleMeasurementData> rows = storedRows(app);
        assertEquals(1, rows.size());
        assertEquals("77", rows.get(0).getPM25());
        assertEquals("APP", rows.get(0).getTrigger());
        assertEquals("51/false", info.getMeasuringValue());
        // Once the callback is unregistered, the second measurement stays only on the device,
        // which holds both records.
        controller.unregisterCallback();
        Thread.sleep(1100);
        device.setAir(90, 215, 480);
        controller.startMeasure(DetectType.APP);  // second record on the device; nothing listens on the app side
        idle();
        assertEquals(2, device.getRecordCount());

        List<ArrayList<BleMeasurementData>> loaded = new ArrayList<>();
        List<Boolean> synced = new ArrayList<>();
        SyncMeasureAirDataHandler sync = recordSync(app, helper, loaded, synced);
        sync.startSync(p);
        await(() -> !loaded.isEmpty());
        assertNotNull(loaded.get(0));
        // The sync loads both device records, the first of them already stored by the measurement.
        assertEquals(2, loaded.get(0).size());
        List<Boolean> saved = new ArrayList<>();
        new BleMeasurementDataService().saveAll(app, loaded.get(0), saved::add);
        await(() -> !saved.isEmpty());
        assertEquals(List.of(true), saved);
        // One stored row plus two loaded ones still gives two rows, so the record stored during
        // the measurement is not added again.
        assertEquals(2, storedRows(app).size());
        assertEquals("90", storedRows(app).get(1).getPM25());
        // endSync clears the device's records, and onSyncChanged reports that the device has
        // replied.
        sync.endSync(app);
        await(() -> !synced.isEmpty());
        assertEquals(0, device.getRecordCount());
    }

    @Test
    public void autoDetectAndNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirMeasuringDevice device = new AirMeasuringDevice();
        BluetoothLeHelper helper = connect(device);
        BleDeviceProtocolData p = protocol();

        AutoDetectController autoDetect = new AutoDetectController(app, false);
        autoDetect.setProtocolData(p);
        autoDetect.setCallback(helper);
        autoDetect.startAutoDetect(true, false, 5, 10);
        idle();
        AutoDetectInfo saved = autoDetect.getAutoDetectInfo().getValue();
        assertNotNull("the control point's notify is switched on first, so the reply arrives", saved);
        // The 5 and 10 passed to startAutoDetect appear in the bytes the device received.
        assertArrayEquals(new byte[]{1, 1, 5, 0, 10}, device.getAutoDetect());
        // Unregistered before the notification handler reuses the same helper connection.
        autoDetect.unregister();

        List<String> states = new ArrayList<>();
        EnableBleNotificationHandler notifications = new EnableBleNotificationHandler(app, new BleDeviceInfoService(app));
        notifications.setListener(new LifecycleCallback() {
            @Override public void onStart() { states.add("start"); }
            @Override public void onStop() { states.add("stop"); }
        });
        notifications.setBleConnection(helper);
        notifications.setDeviceProtocolData(p);
        notifications.startMeasurement();
        idle();
        // Only onStart has fired, with no onStop, after the notifications are switched on.
        assertEquals(List.of("start"), states);
    }
}
