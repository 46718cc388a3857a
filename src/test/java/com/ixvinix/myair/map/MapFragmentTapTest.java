package com.ixvinix.myair.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The record screen's map: MapFragment reports short taps, and its map clusters MarkerItems. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTapTest {
    private MapFragment fragment;
    private View touchLayout;

    @Before
    public void addFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = MapFragment.Factory.create();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ViewGroup mapView = (ViewGroup) fragment.getView();
        touchLayout = mapView.getChildAt(mapView.getChildCount() - 1);
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return touchLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void shortTapsAreReportedAndDragsAreNot() {
        AtomicInteger taps = new AtomicInteger();
        fragment.setListener(taps::incrementAndGet);

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 110, 110);
        assertEquals(1, taps.get());

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 200, 10);
        touch(MotionEvent.ACTION_UP, 300, 10);
        assertEquals(1, taps.get());
    }

    @Test
    public void withoutListenerTouchesGoThroughToTheMap() {
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10, 10));
    }

    @Test
    public void itemsClusterOnTheFragmentsMap() throws InterruptedException {
        AtomicReference<GoogleMap> ready = new AtomicReference<>();
        fragment.getMapAsync(ready::set);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = ready.get();

        // As RecordFragment and MapActivity join them, with the library's own renderer.
        ClusterManager<MarkerItem> clusterManager = new ClusterManager<>(fragment.requireContext(), map);
        clusterManager.setAlgorithm(new NonHierarchicalDistanceBasedAlgorithm<>());
        map.setOnCameraIdleListener(clusterManager);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.04, 121.52), 10f));
        clusterManager.addItems(Arrays.asList(
                new MarkerItem(25.040, 121.520, "a", "", 12.0),
                new MarkerItem(25.041, 121.521, "b", "", 40.0),
                new MarkerItem(25.042, 121.519, "c", "", 20.0),
                new MarkerItem(25.039, 121.522, "d", "", 55.0),
                new MarkerItem(24.800, 121.000, "far", "", 8.0)));
        clusterManager.cluster();
        assertEquals(2, waitForMarkers(map, 2));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.04, 121.52), 19f));
        assertEquals(5, waitForMarkers(map, 5));
    }

    /** Clustering and rendering run on the library's own threads and post back to the main thread. */
    private int waitForMarkers(GoogleMap map, int expected) throws InterruptedException {
        for (int i = 0; i < 500 && map.getMarkers().size() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return map.getMarkers().size();
    }
}
