/*
 * Runs the app's workers one at a time through TestListenableWorkerBuilder with the app's Dagger
 * worker factory, against the server started in setUp. The upload tests insert measurement rows on
 * a background thread and watch the last-upload-date LiveData. The outdoor tests control location,
 * permissions and the notify switch, then read the posted notifications. The sync test runs the
 * sync worker first with no saved device and then with an AirMeasuringDevice holding two records,
 * and starts the service that the second run requested.
 */
package com.ixvinix.myair.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonParser;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.db.entity.LastUploadDateDetail;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.service.UploadDataService;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.MyAirServer;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The workers' jobs as WorkManager runs them, each built by the app's MyWorkerFactory (the component's
 * worker factory) and run with work-testing's builder against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkerJobsTest {
    /**
     * Written to the Bluetooth preferences and passed to ShadowDeviceLink.install, so the saved
     * device and the installed one share it.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:03";
    private CoreApplication app;
    private MyAirServer server;

    @Before
    public void setUp() throws Exception {
        TestDatabase.INSTANCE.close();
        server = TestApp.startServer();
        app = (CoreApplication) RuntimeEnvironment.getApplication();
        // Each app's start runs the upload worker, whose UploadDataService leaves a consumer waiting on
        // the channel kept in its companion, which outlives one test's app: those of earlier apps in this
        // JVM (their databases closed) would take this test's request. Let their start work end, then drop them.
        TestApp.waitForStartWork();
        // Reads UploadDataService's static job by reflection and cancels only its children;
        // cancelChildren leaves the job itself active for this test's uploads.
        JobKt.cancelChildren((Job) ReflectionHelpers.getStaticField(UploadDataService.class, "job"), (CancellationException) null);
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    /**
     * Runs the call on a new single-thread executor and blocks for its result, because Room
     * rejects queries on the main thread, which the Robolectric test thread is.
     */
    private <T> T onIo(java.util.concurrent.Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Each call builds a fresh worker through the app's factory, so the worker receives whatever
     * that factory injects.
     */
    private ListenableWorker worker(Class<? extends ListenableWorker> type) {
        return TestListenableWorkerBuilder.from(app, type).setWorkerFactory(app.getDaggerWorkerFactory()).build();
    }

    @Test
    public void measurementUploadReachesTheServer() throws Exception {
        // The member guid is stored before the worker runs, so the upload is made for that member.
        PreferenceStore.putAccountString("memberGuid", "member-7");
        BleMeasurementData row = new BleMeasurementData();
        row.setUtcTime("2026-12-13T01:00:00");
        row.setPM25("42");
        row.setTrigger("1");
        row.setLatitude(25.03);
        row.setLongitude(121.56);
        ArrayList<BleMeasurementData> rows = new ArrayList<>(List.of(row));
        MyAirDataBase db = MyAirDataBase.getInstance(app);
        // The insert runs off the main thread and is waited for, so the row is in the database
        // before the worker starts.
        onIo(() -> { db.bleMeasurementDao().insertAll(rows); return null; });
        List<LastUploadDateDetail> last = new ArrayList<>();
        db.lastUploadDateDao().getLastUploadDate().observeForever(d -> { if (d != null) last.add(d); });

        ListenableWorker worker = worker(MeasureRecordUploadWorker.class);
        assertTrue(worker instanceof MeasureRecordUploadWorker);
        // get() blocks until the worker's result, but the LiveData update can still come later,
        // hence the wait below.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());

        // the server's newest upload comes back as the last upload date; uploaded rows leave the DB
        TestApp.waitFor("the last upload date", () -> !last.isEmpty());
        assertEquals("42", last.get(last.size() - 1).getValue());
        // The table must be empty, meaning the uploaded row was removed.
        assertTrue(onIo(() -> db.bleMeasurementDao().getAll()).isEmpty());
    }

    @Test
    public void twoUploadRunsInARowSendAStoredRowOnce() throws Exception {
        PreferenceStore.putAccountString("memberGuid", "member-8");
        BleMeasurementData row = new BleMeasurementData();
        row.setUtcTime("2026-12-13T02:00:00");
        row.setPM25("17");
        row.setTrigger("1");
        MyAirDataBase db = MyAirDataBase.getInstance(app);
        onIo(() -> { db.bleMeasurementDao().insertAll(new ArrayList<>(List.of(row))); return null; });
        List<LastUploadDateDetail> last = new ArrayList<>();
        db.lastUploadDateDao().getLastUploadDate().observeForever(d -> { if (d != null) last.add(d); });

        // the upload worker twice, back to back, each with the UploadDataService the factory gives it
        ListenableWorker first = worker(MeasureRecordUploadWorker.class), second = worker(MeasureRecordUploadWorker.class);
        // Both runs start without waiting for each other, so they can overlap while the row is
        // still stored.
        first.startWork();
        second.startWork();
        TestApp.waitFor("the last upload date", () -> !last.isEmpty());
        assertTrue(onIo(() -> db.bleMeasurementDao().getAll()).isEmpty());
        TestApp.waitForStartWork();  // no upload still under way

        Request history = new Request.Builder()
                .url(server.baseUrl() + "air/mainHistory?memberGuid=member-8&type=pm25&page=1&pageSize=10").build();
        try (Response reply = new OkHttpClient().newCall(history).execute()) {
            // The history for member-8 must hold a single entry even though two upload runs took
            // place.
            assertEquals(1, JsonParser.parseString(reply.body().string()).getAsJsonObject().getAsJsonArray("data").size());
        }
    }

    @Test
    public void outdoorWorkerPostsTheNearestStationsReading() throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both the location setting and the GPS provider are enabled before the worker asks for a
        // position.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.027);
        here.setLongitude(121.544);
        here.setTime(System.currentTimeMillis());

        ListenableFuture<ListenableWorker.Result> result = worker(OutdoorAirQualityWorker.class).startWork();
        TestApp.waitFor("the worker's result", () -> {
            // The same fix is fed on every poll until the worker finishes, so it arrives whenever
            // the worker's location request is in place.
            if (!result.isDone()) shadowOf(locations).simulateLocation(here);
            return result.isDone();
        });
        assertEquals(ListenableWorker.Result.success(), result.get());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 1009, and its text must start with the station's
        // area name.
        Notification posted = shadowOf(manager).getNotification(1009);
        assertNotNull("the recent air quality notification", posted);
        String text = String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, text.startsWith("Taipei City Daan: "));
    }

    @Test
    public void outdoorWorkerStaysQuietWhenTheUserSwitchedItOff() throws Exception {
        // With OUTDOOR_AIR_NOTIFY false in the Bluetooth preferences, the worker must still report
        // success while posting nothing.
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit().putBoolean("OUTDOOR_AIR_NOTIFY", false).commit();
        assertEquals(ListenableWorker.Result.success(), worker(OutdoorAirQualityWorker.class).startWork().get());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void syncWorkerStoresTheRecordsKeptOnASavedDevice() throws Exception {
        // BLE support, an enabled adapter and coarse location are set first, so the two runs below
        // differ only in whether a device is saved.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        assertEquals(ListenableWorker.Result.success(), worker(MeasureDataSyncWorker.class).startWork().get());
        // With no device saved, the first run starts no service.
        assertEquals(null, shadowOf(app).getNextStartedService());

        // two readings the paired device took on its own, while the app was away (a second apart:
        // a record's time has whole seconds)
        AirMeasuringDevice device = new AirMeasuringDevice();
        device.setAir(31, 215, 480);
        device.measureAlone();
        Thread.sleep(1100);
        device.setAir(58, 215, 480);
        device.measureAlone();
        // The device is installed and saved in the preferences only after its two records exist.
        ShadowDeviceLink.install(device, ADDRESS);
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", ADDRESS)
                .putString("com.ixvinix.bluetooth.device_name", AirMeasuringDevice.NAME).commit();
        BluetoothLeService gatt = Robolectric.buildService(BluetoothLeService.class).create().get();
        // From here on, binding BluetoothLeService hands back this instance's binder, since
        // Robolectric does not start bound services itself.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), gatt.onBind(null));

        assertEquals(ListenableWorker.Result.success(), worker(MeasureDataSyncWorker.class).startWork().get());
        // The worker only asks for SyncMeasureDataService to start. Robolectric records that
        // intent, and the test creates the service from it and delivers one start command.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncMeasureDataService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SyncMeasureDataService.class, started).create().startCommand(0, 1);

        // stored, then cleared on the device (no member yet: the upload that follows is refused, the rows stay)
        TestApp.waitFor("the device's records cleared", () -> device.getRecordCount() == 0);
        List<BleMeasurementData> stored = onIo(() -> MyAirDataBase.getInstance(app).bleMeasurementDao().getAll());
        assertEquals(2, stored.size());
        // The rows come back in the order the device took them: 31 first, then 58.
        assertEquals("31", stored.get(0).getPM25());
        assertEquals("58", stored.get(1).getPM25());
    }
}
