package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.binding.FragmentDashboardBinding;
import com.ixvinix.myair.binding.FragmentLifeBinding;
import com.ixvinix.myair.binding.StationHistoryBarChartBinding;
import com.ixvinix.myair.chart.CustomBarChart;
import com.ixvinix.myair.chartdata.MeasurementUploadSerializer;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.InterestedSpot;
import com.ixvinix.myair.fragment.MainFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.view.SimpleTwoLineText;
import com.ixvinix.myair.viewmodel.LifeReportTest;
import com.ixvinix.bluetooth.service.BluetoothLeService;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.MyAirServer;

/**
 * Each bottom tab's job as a person meets it on a later run (the tutorial seen): the launcher opens
 * MainActivity with the replacement server behind the app, the tab is picked in the bottom bar. The
 * overview also follows a move to a nearer station, and without the location permission asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = MainTabsTest.TaipeiGeocoder.class)
public class MainTabsTest {
    private MyAirServer server;
    private CoreApplication app;

    /** The platform's geocoder names every point Taipei City, Da'an District. */
    @Implements(Geocoder.class)
    public static class TaipeiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.US);
            address.setAdminArea("Taipei City");
            address.setLocality("Da'an District");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        TestDatabase.INSTANCE.close();
        server = TestApp.startServer();
        app = (CoreApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    /** Launcher → Main (a later run) → the tab ITEM, once its first page is shown. */
    public static MainActivity openTab(int item) {
        AppInitializer.INSTANCE.putValue("FIRST_OPEN", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent toMain = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        TestApp.waitFor("the tab", () -> page(main, 0) != null && page(main, 0).getView() != null);
        return main;
    }

    /** The tab's page at INDEX (MainActivity hosts each tab as a MainFragment of pages). */
    public static Fragment page(MainActivity main, int index) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFragment && tab.isVisible()) return ((MainFragment) tab).getFragments().get(index);
        }
        return null;
    }

    private void logIn() {
        PreferenceStore.putAccountString("memberGuid", "member-1");
        PreferenceStore.putAccountString("isLogin", "true");
    }

    @Test
    public void overviewShowsTheNearestStationsReadingAndBand() throws Exception {
        // a throw on the main thread (a coroutine of either overview page, no device paired) fails the test
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Looper.getMainLooper().getThread().getUncaughtExceptionHandler();
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = openTab(R.id.action_navi_bottom_item_overview);
        // the network, as the system tells the app's listener of it (the geocoder is asked only when connected)
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }

        // a fix on a street in Da'an: of the server's stations, Daan (PM2.5 6 -> AQI 25) is nearest
        shadowOf(locations).simulateLocation(fix(25.0301, 121.5402));
        TextView value = page(main, 0).requireView().findViewById(R.id.tvValue);
        TestApp.waitFor("the nearest station's reading", () -> "25".equals(value.getText().toString()));
        SimpleTwoLineText station = page(main, 0).requireView().findViewById(R.id.viewStationName);
        TextView band = page(main, 0).requireView().findViewById(R.id.tvComment);
        assertEquals("Taipei City Daan", station.getTvSecondLine().getText().toString());
        assertEquals("Good", band.getText().toString());
        // its AQI history below (AQI is the first type): hourly bars ending in the card's 25, no failure mask
        StationHistoryBarChartBinding history = FragmentDashboardBinding.bind(page(main, 0).requireView()).historyBarChartView;
        CustomBarChart bars = history.chartView.findViewById(R.id.barChart);
        TestApp.waitFor("the AQI history", () -> history.viewChartMask.getRoot().getVisibility() == View.GONE && bars.getData() != null
                && bars.getData().getDataSetByIndex(0).getEntryForIndex(bars.getData().getDataSetByIndex(0).getEntryCount() - 1).getY() == 25f);

        // moved on to Banqiao, the location line tapped: Banqiao (PM2.5 13 -> AQI 53) is nearest now
        page(main, 0).requireView().findViewById(R.id.viewCurrentLocation).performClick();
        shadowOf(locations).simulateLocation(fix(25.0129, 121.4620));
        TestApp.waitFor("the nearer station's reading", () -> "53".equals(value.getText().toString()));
        assertEquals("New Taipei City Banqiao", station.getTvSecondLine().getText().toString());
        assertEquals("Moderate", band.getText().toString());

        // a followed place (Songshan, PM2.5 16 -> AQI 59) is the pager's second page: swiped to, its AQI history is below
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> MyAirDataBase.getInstance(app)
                .interestedSpotDao().insert(new InterestedSpot("S02", "Taipei City Songshan", 0, false), c));
        ViewPager2 pager = page(main, 0).requireView().findViewById(R.id.dashboardViewPager);
        TestApp.waitFor("the place's page", () -> pager.getAdapter().getItemCount() == 2);
        pager.setCurrentItem(1, false);
        TestApp.waitFor("the place's AQI history", () -> bars.getData() != null
                && bars.getData().getDataSetByIndex(0).getEntryForIndex(bars.getData().getDataSetByIndex(0).getEntryCount() - 1).getY() == 59f);
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(before);
        assertEquals(Collections.emptyList(), uncaught);
    }

    @Test
    public void overviewWithoutTheLocationPermissionAsksForItAndShowsNoReading() {
        MainActivity main = openTab(R.id.action_navi_bottom_item_overview);
        SimpleTwoLineText location = page(main, 0).requireView().findViewById(R.id.viewCurrentLocation);
        TestApp.waitFor("the permission asked", () -> shadowOf(main).getLastRequestedPermission() != null);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(app.getString(R.string.location_permission_disabled), location.getTvSecondLine().getText().toString());
        SimpleTwoLineText card = page(main, 0).requireView().findViewById(R.id.viewStationName);
        TestApp.waitFor("the card's notice", () -> app.getString(R.string.unable_to_load_station)
                .equals(card.getTvSecondLine().getText().toString()));
        assertEquals("", ((TextView) page(main, 0).requireView().findViewById(R.id.tvValue)).getText().toString());
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void mapShowsTheStationsInView() {
        // location allowed only while the app is in use (fine location, no background location)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = openTab(R.id.action_navi_bottom_item_map);
        RealTimeMapFragment fragment = (RealTimeMapFragment) page(main, 0);
        // the map's own start move reported first (a pan before it settles can be overtaken by it)
        TestApp.waitFor("the map at its start", () -> fragment.getGoogleMap() != null
                && fragment.onGetViewModel().getMoveDataLiveData().getValue() != null);
        GoogleMap map = fragment.getGoogleMap();
        // a fix in Taichung, by Xitun
        shadowOf(locations).simulateLocation(fix(24.16, 120.62));
        TestApp.waitFor("the fix taken", () -> fragment.onGetViewModel().getCurrentLatLng() != null);

        // Taipei in view: Daan, Songshan and Banqiao; Xitun (Taichung) is not
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.03, 121.52), 11f));
        TestApp.waitFor("three station markers", () -> map.getMarkers().size() == 3);

        // the my-location button brings the fix back in view: Xitun alone
        fragment.onGetBinding().fabMyLocation.performClick();
        // (the Taipei markers go one by one: wait for Xitun's, not for any single one)
        TestApp.waitFor("Xitun's marker", () -> map.getMarkers().size() == 1
                && map.getMarkers().get(0).getPosition().equals(new LatLng(24.1621, 120.6169)));
        assertEquals(new LatLng(24.16, 120.62), map.getCameraPosition().target);

        // Xitun, the station nearest the fix, is picked by itself; its pollutant over the limit of late (PM2.5),
        // checked with no tap: its last 24 hours in the chart
        com.ixvinix.myair.chart.CustomBarChart chart = fragment.onGetBinding().barChartView.findViewById(R.id.barChart);
        TestApp.waitFor("the station's history", () -> chart.getData() != null
                && "pm25".equals(((com.ixvinix.myair.chart.model.StationHistoryBarData) chart.getData()).getPolluterType())
                && chart.getData().getEntryCount() == 24);
        assertEquals(android.view.View.GONE, fragment.onGetBinding().viewChartMask.getRoot().getVisibility());

        // the filter: MyAir users' readings only, so the station is left out
        fragment.onGetBinding().fabRealTimeMapFilter.performClick();
        android.view.View sources = fragment.onGetBinding().viewRealTimeMapFilter.findViewById(R.id.chipGroupFilterSource);
        ((android.view.ViewGroup) sources.findViewById(R.id.chipGroup)).getChildAt(1).performClick();
        assertEquals("user", AppInitializer.INSTANCE.get("realTimeMapFilterSource"));
        TestApp.waitFor("no station in view", () -> fragment.onGetViewModel().getAirMap().getValue().isEmpty());
    }

    @Test
    public void mapInfoWindowTakesAReadingWithoutNumberOrTimeThenShowsAStationsTime() {
        MainActivity main = openTab(R.id.action_navi_bottom_item_map);
        RealTimeMapFragment fragment = (RealTimeMapFragment) page(main, 0);
        TestApp.waitFor("the map at its start", () -> fragment.getGoogleMap() != null
                && fragment.onGetViewModel().getMoveDataLiveData().getValue() != null);
        GoogleMap map = fragment.getGoogleMap();
        View window = fragment.onGetBinding().clInfoWindow;
        TextView time = fragment.onGetBinding().infoWindowView.findViewById(R.id.tvTime);

        // a MyAir user's PM2.5 marker whose value reads "-" and that has no time, tapped
        map.clickMarker(map.addMarker(new MarkerOptions().position(new LatLng(25.03, 121.54)).snippet(
                "{\"lat\":\"25.03\",\"lng\":\"121.54\",\"value\":\"-\",\"kind\":\"U\",\"airType\":\"pm25\"}")));
        TestApp.waitFor("the reading's window", () -> window.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, time.getVisibility());

        // then one of Taipei's stations tapped: its update time is shown
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.03, 121.52), 11f));
        TestApp.waitFor("a station marker", () -> stationMarker(map) != null);
        map.clickMarker(stationMarker(map));
        TestApp.waitFor("the station's time", () -> time.length() > 0);
        assertEquals(View.VISIBLE, time.getVisibility());
    }

    private static Marker stationMarker(GoogleMap map) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getSnippet() != null && marker.getSnippet().contains("detectTime")) return marker;
        }
        return null;
    }

    @Test
    public void deviceTabMeasuresWithThePairedDevice() {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))).setLocationEnabled(true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // the device paired earlier (its address saved), in reach and reading PM2.5 64
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", "C0:FF:EE:00:00:33")
                .putString("com.ixvinix.bluetooth.device_name", AirMeasuringDevice.NAME).commit();
        AirMeasuringDevice device = new AirMeasuringDevice();
        device.setAir(64, 215, 480);
        ShadowDeviceLink.install(device, "C0:FF:EE:00:00:33");
        // the app's own services, as the system binds them
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), Robolectric.buildService(BluetoothLeService.class).create().get().onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, StartMeasureAirService.class),
                new ComponentName(app, StartMeasureAirService.class), Robolectric.buildService(StartMeasureAirService.class).create().get().onBind(null));

        MainActivity main = openTab(R.id.action_navi_bottom_item_device);
        TextView measure = page(main, 0).requireView().findViewById(R.id.btn_measure);
        TestApp.waitFor("the device connected and set up", () -> measure.isEnabled()
                && app.getString(R.string.measure).equals(measure.getText().toString()));
        measure.performClick();
        TextView value = page(main, 0).requireView().findViewById(R.id.tv_measure_value);
        TestApp.waitFor("the reading", () -> "64".equals(value.getText().toString()));
    }

    @Test
    public void reportShowsTheMembersUploadedMeasurements() throws Exception {
        logIn();
        FormBody form = new FormBody.Builder().add("memberGuid", "member-1")
                .add("data", MeasurementUploadSerializer.instance.toUploadJson(Arrays.asList(
                        LifeReportTest.measurement("2026-12-10T08:00:00", "12"), LifeReportTest.measurement("2026-12-11T08:00:00", "40"),
                        LifeReportTest.measurement("2026-12-11T18:00:00", "50")))).build();
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "air/uploadData").post(form).build())
                .execute().close();

        MainActivity main = openTab(R.id.action_navi_bottom_item_report);
        // the life page: (12 + 40 + 50) / 3 on average, one of the two days over the limit
        FragmentLifeBinding life = FragmentLifeBinding.bind(page(main, 0).requireView());
        TextView average = life.pmRowItemViewAverage.getTvSubDesc();
        TextView excess = life.pmRowItemViewExcessDays.getTvMainDesc();
        TestApp.waitFor("the average", () -> "34".equals(average.getText().toString()));
        assertEquals(app.getString(R.string.excess_days, "1"), excess.getText().toString());
    }

    @Test
    public void settingsListsItsEntriesAndOpensTheMembersProfile() {
        logIn();
        MainActivity main = openTab(R.id.action_navi_bottom_item_setting);
        ExpandableListView list = (ExpandableListView) page(main, 0).requireView();
        TestApp.waitFor("the entries", () -> list.getExpandableListAdapter().getGroupCount() >= 9);
        TextView first = list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.my_profile), first.getText().toString());

        list.expandGroup(0);
        assertEquals(MyProfileActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
