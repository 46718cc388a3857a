package com.ixvinix.myair.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.google.common.util.concurrent.ListenableFuture;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.db.entity.LastUploadDateDetail;
import com.ixvinix.myair.service.SyncMeasureDataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import server.MyAirServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The workers' jobs as WorkManager runs them, each built by the app's MyWorkerFactory (the component's
 * worker factory) and run with work-testing's builder against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkerJobsTest {
    private CoreApplication app;
    private MyAirServer server;

    @Before
    public void setUp() throws Exception {
        TestDatabase.INSTANCE.close();
        server = MyAirServer.start();
        // the API URL setting, in place before the app (created lazily) starts its REST client
        File prefs = new File(RuntimeEnvironment.getTempDirectory().getBasePath().toFile(),
                "com.ixvinix.myair-dataDir/shared_prefs");
        prefs.mkdirs();
        Files.write(new File(prefs, "Preference.xml").toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n"
                + "<map><string name=\"myAir.API.URL\">" + server.baseUrl() + "</string></map>\n")
                .getBytes(StandardCharsets.UTF_8));
        app = (CoreApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private <T> T onIo(java.util.concurrent.Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private ListenableWorker worker(Class<? extends ListenableWorker> type) {
        return TestListenableWorkerBuilder.from(app, type).setWorkerFactory(app.getDaggerWorkerFactory()).build();
    }

    @Test
    public void outdoorWorkerPostsTheNearestStationsReading() throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.027);
        here.setLongitude(121.544);
        here.setTime(System.currentTimeMillis());

        ListenableFuture<ListenableWorker.Result> result = worker(OutdoorAirQualityWorker.class).startWork();
        await(() -> {
            if (!result.isDone()) shadowOf(locations).simulateLocation(here);
            return result.isDone();
        });
        assertEquals(ListenableWorker.Result.success(), result.get());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1009);
        assertNotNull("the recent air quality notification", posted);
        String text = String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, text.startsWith("Taipei City Daan: "));
    }

    @Test
    public void outdoorWorkerStaysQuietWhenTheUserSwitchedItOff() throws Exception {
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit().putBoolean("OUTDOOR_AIR_NOTIFY", false).commit();
        assertEquals(ListenableWorker.Result.success(), worker(OutdoorAirQualityWorker.class).startWork().get());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void syncWorkerStartsTheRecordSyncOnlyForASavedDevice() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        android.bluetooth.BluetoothManager bluetooth = (android.bluetooth.BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(bluetooth.getAdapter()).setEnabled(true);

        assertEquals(ListenableWorker.Result.success(), worker(MeasureDataSyncWorker.class).startWork().get());
        assertEquals(null, shadowOf(app).getNextStartedService());

        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", "C0:FF:EE:00:00:03").commit();
        assertEquals(ListenableWorker.Result.success(), worker(MeasureDataSyncWorker.class).startWork().get());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncMeasureDataService.class.getName(), started.getComponent().getClassName());
    }
}
