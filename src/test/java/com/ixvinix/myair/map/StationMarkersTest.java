/*
 * Checks how AirMapInfoRenderer draws clustered station markers on a map obtained from
 * TestMaps.openMap. Setup gives a ClusterManager that renderer and a PollutionBitmapDrawer over
 * the two-level paint. It makes the manager the camera-idle listener so that later camera moves
 * re-cluster. It then adds two stations and waits until both markers exist. The tests read icon
 * pixels to compare them with the level colours, and zoom out to check the single merged marker.
 */
package com.ixvinix.myair.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.feature.marker.PollutionBitmapDrawer;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.service.model.AirMapInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Station markers on the map: AirMapInfoRenderer draws each station's PM2.5 in its level's colour
 * (PollutionBitmapDrawer + PollutionPaint, as the component builds them) and clusters as it decides.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationMarkersTest {
    private GoogleMap map;
    private ClusterManager<AirMarker> clusterManager;
    private final Gson gson = new Gson();
    /**
     * Under the TwoLevels boundary of 35, a PM2.5 of 12 maps to GOOD and 48 maps to UNHEALTHY.
     */
    private final AirMarker clean = station("25.0400", "121.5200", "12");
    private final AirMarker polluted = station("25.0600", "121.5600", "48");

    private AirMarker station(String lat, String lng, String pm25) {
        // Only latitude, longitude and the PM2.5 string differ between stations; the rest of the
        // record is identical for both.
        AirMapInfo info = new AirMapInfo(lat, lng, pm25, "O", "S", "", "Taipei", "2026-12-12 19:00", "pm25", false, lat);
        // The marker keeps its info as Gson JSON, which the cluster test later expects as the
        // marker's snippet.
        return new AirMarker(info, gson.toJson(info));
    }

    @Before
    public void showStations() throws InterruptedException {
        map = TestMaps.openMap();
        Context context = RuntimeEnvironment.getApplication();
        clusterManager = new ClusterManager<>(context, map);
        PollutionBitmapDrawer drawer = new PollutionBitmapDrawer(new PollutionPaint(context, new TestMaps.TwoLevels()), new LabelTextPaint());
        clusterManager.setRenderer(new AirMapInfoRenderer(context, map, clusterManager, drawer));
        // Re-clustering runs on camera idle, which is what lets the zoom-out test's moveCamera
        // merge the markers.
        map.setOnCameraIdleListener(clusterManager);
        // At zoom 15, the two stations, 0.02 degrees apart in latitude and 0.04 in longitude,
        // render separately; at zoom 9 they merge.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.05, 121.54), 15f));
        clusterManager.addItems(Arrays.asList(clean, polluted));
        clusterManager.cluster();
        // Rendering is asynchronous, so setup blocks until exactly two markers exist.
        waitForMarkers(2);
    }

    private int waitForMarkers(int expected) throws InterruptedException {
        return TestMaps.waitForMarkers(map, expected);
    }

    private Marker markerAt(AirMarker station) {
        for (Marker marker : map.getMarkers()) {
            // Matches on exact LatLng equality, relying on the renderer placing each marker at its
            // station's own position.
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
        assertEquals(Color.parseColor(TestMaps.GOOD), iconColour(markerAt(clean)));
        assertEquals(Color.parseColor(TestMaps.UNHEALTHY), iconColour(markerAt(polluted)));
    }

    @Test
    public void zoomedOutTheClusterShowsTheStationItGrewFrom() throws InterruptedException {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.05, 121.54), 9f));
        // waitForMarkers returns the count even after its wait runs out, so a failure reports the
        // actual number instead of hanging.
        assertEquals(1, waitForMarkers(1));

        // The cluster starts at the first station; the renderer puts the icon on that station's
        // own position, with its reading as the snippet and its level's colour.
        Marker cluster = map.getMarkers().get(0);
        assertEquals(clean.getPosition(), cluster.getPosition());
        // The snippet carries the first station's JSON, not a description of the whole cluster.
        assertEquals(clean.getJson(), cluster.getSnippet());
        assertEquals(Color.parseColor(TestMaps.GOOD), iconColour(cluster));
    }
}
