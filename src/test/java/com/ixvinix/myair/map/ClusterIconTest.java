/*
 * Places two marker items on a test map through a ClusterManager with PolluterClusterRenderer and
 * a distance-based algorithm, then reads the colour of the drawn icons. At zoom 9 the two items
 * merge into one cluster; at zoom 15 they split into two markers. Markers appear asynchronously,
 * so every check first waits for the expected count. NATIVE graphics mode makes bitmap pixels
 * real, so getPixel returns the drawn colour.
 */
package com.ixvinix.myair.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * The record map's markers (RecordFragment, MapActivity): PolluterClusterRenderer draws every group,
 * single items too, as a circle in the level colour of the group's highest PM2.5.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClusterIconTest {
    private GoogleMap map;
    /**
     * 12 and 48 are PM2.5 values; with TwoLevels they fall in the good and unhealthy levels, as
     * the zoomed test checks.
     */
    private final MarkerItem clean = new MarkerItem(25.040, 121.520, "a", "", 12.0);
    private final MarkerItem polluted = new MarkerItem(25.060, 121.560, "b", "", 48.0);

    @Before
    public void showRecords() throws InterruptedException {
        map = TestMaps.openMap();
        Context context = RuntimeEnvironment.getApplication();
        // As MapActivity.initClusterManager joins them.
        ClusterManager<MarkerItem> clusterManager = new ClusterManager<>(context, map);
        clusterManager.setAlgorithm(new NonHierarchicalDistanceBasedAlgorithm<>());
        clusterManager.setRenderer(new PolluterClusterRenderer(context, new TestMaps.TwoLevels(), map, clusterManager));
        // The manager listens for camera idle, so the second test's zoom triggers re-clustering.
        map.setOnCameraIdleListener(clusterManager);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.05, 121.54), 9f));
        clusterManager.addItems(Arrays.asList(clean, polluted));
        clusterManager.cluster();
        // Blocks until the map holds one marker, the merged cluster.
        TestMaps.waitForMarkers(map, 1);
    }

    /** The colour of the circle above the value text. */
    private static int iconColour(Marker marker) {
        Bitmap icon = marker.getIcon().getBitmap();
        // Samples the centre column a fifth of the way down, inside the circle rather than the
        // text.
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 5);
    }

    @Test
    public void aClusterTakesItsHighestLevelsColour() {
        assertEquals(1, map.getMarkers().size());
        // The cluster holds 12 and 48, so it takes the colour of 48's level.
        assertEquals(Color.parseColor(TestMaps.UNHEALTHY), iconColour(map.getMarkers().get(0)));
    }

    @Test
    public void zoomedInEachItemShowsItsOwnLevel() throws InterruptedException {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.05, 121.54), 15f));
        // waitForMarkers returns the count reached, two once the items split.
        assertEquals(2, TestMaps.waitForMarkers(map, 2));
        for (Marker marker : map.getMarkers()) {
            // Markers are matched to items by position, not by their order in the list.
            String expected = marker.getPosition().equals(clean.getPosition()) ? TestMaps.GOOD : TestMaps.UNHEALTHY;
            assertEquals(Color.parseColor(expected), iconColour(marker));
        }
    }
}
