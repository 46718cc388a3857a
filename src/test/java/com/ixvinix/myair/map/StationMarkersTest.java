package com.ixvinix.myair.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.ixvinix.myair.bean.Polluter;
import com.ixvinix.myair.data.airquality.LevelState;
import com.ixvinix.myair.db.entity.SysParameterLight;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.feature.marker.PollutionBitmapDrawer;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.service.model.AirMapInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Station markers on the map: AirMapInfoRenderer draws each station's PM2.5 in its level's colour
 * (PollutionBitmapDrawer + PollutionPaint, as the component builds them) and clusters as it decides.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationMarkersTest {
    private static final String GOOD = "#00E400";
    private static final String UNHEALTHY = "#FF0000";

    /** Two PM2.5 levels stand in for the system parameters PolluterLightUtil reads (not in the build yet). */
    private static final class TwoLevels implements PollutantRepository {
        @Override
        public String formatAxis(String type, float value) {
            // Any other type gets PolluterLightUtil's "no checker" white.
            if (!"pm25".equals(type)) return "#FFFFFF";
            return value <= 35f ? GOOD : UNHEALTHY;
        }

        @Override public String formatDisplay(String type, float value) { return ""; }
        @Override public List<SysParameterLight> getSysParameters(String type) { return null; }
        @Override public Integer getLevelIndex(String type, float value) { return null; }
        @Override public String formatLevelText(String type, float value, boolean isForecast, Context context) { return ""; }
        @Override public Object getAllPolluters(Continuation<? super List<Polluter>> c) { return Collections.emptyList(); }
        @Override public Object preloadInMemory(Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public LevelState getLevelRange(String type, int level, float value) { return null; }
    }

    private GoogleMap map;
    private ClusterManager<AirMarker> clusterManager;
    private final Gson gson = new Gson();
    private final AirMarker clean = station("25.0400", "121.5200", "12");
    private final AirMarker polluted = station("25.0600", "121.5600", "48");

    private AirMarker station(String lat, String lng, String pm25) {
        AirMapInfo info = new AirMapInfo(lat, lng, pm25, "O", "S", "", "Taipei", "2026-12-12 19:00", "pm25", false, lat);
        return new AirMarker(info, gson.toJson(info));
    }

    @Before
    public void showStations() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = MapFragment.Factory.create();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AtomicReference<GoogleMap> ready = new AtomicReference<>();
        fragment.getMapAsync(ready::set);
        shadowOf(Looper.getMainLooper()).idle();
        map = ready.get();

        clusterManager = new ClusterManager<>(activity, map);
        PollutionBitmapDrawer drawer = new PollutionBitmapDrawer(new PollutionPaint(activity, new TwoLevels()), new LabelTextPaint());
        clusterManager.setRenderer(new AirMapInfoRenderer(activity, map, clusterManager, drawer));
        map.setOnCameraIdleListener(clusterManager);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.05, 121.54), 15f));
        clusterManager.addItems(Arrays.asList(clean, polluted));
        clusterManager.cluster();
        waitForMarkers(2);
    }

    private int waitForMarkers(int expected) throws InterruptedException {
        for (int i = 0; i < 1500 && map.getMarkers().size() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return map.getMarkers().size();
    }

    private Marker markerAt(AirMarker station) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().equals(station.getPosition())) return marker;
        }
        throw new AssertionError("no marker at " + station.getPosition());
    }

    /** The colour inside the drop, below the value text. */
    private static int iconColour(Marker marker) {
        return marker.getIcon().getBitmap().getPixel(50, 75);
    }

    @Test
    public void eachStationShowsItsLevelsColour() {
        assertEquals(2, map.getMarkers().size());
        assertEquals(Color.parseColor(GOOD), iconColour(markerAt(clean)));
        assertEquals(Color.parseColor(UNHEALTHY), iconColour(markerAt(polluted)));
    }

    @Test
    public void zoomedOutTheClusterShowsTheStationItGrewFrom() throws InterruptedException {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.05, 121.54), 9f));
        assertEquals(1, waitForMarkers(1));

        // The cluster starts at the first station; the renderer puts the icon on that station's
        // own position, with its reading as the snippet and its level's colour.
        Marker cluster = map.getMarkers().get(0);
        assertEquals(clean.getPosition(), cluster.getPosition());
        assertEquals(clean.getJson(), cluster.getSnippet());
        assertEquals(Color.parseColor(GOOD), iconColour(cluster));
    }
}
