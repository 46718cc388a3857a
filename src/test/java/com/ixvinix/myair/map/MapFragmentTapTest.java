/*
 * Sends synthetic touch events to MapFragment's top-most child view under Robolectric and counts
 * how often the listener is called. Setup hosts the fragment in a fresh activity and takes the
 * last child of the fragment's root as the layer that receives touches. Each test dispatches
 * events straight to that layer. One test checks that a down-up pair is reported once and that a
 * down-move-up sequence is not; the other checks that with no listener set, the layer does not
 * consume a down event.
 */
package com.ixvinix.myair.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The record screen's map: MapFragment's overlay reports short taps to its listener; without one, touches reach the map. */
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
        // The last child is drawn on top, so it sees touches first; this relies on the root being
        // a ViewGroup whose final child is that layer.
        touchLayout = mapView.getChildAt(mapView.getChildCount() - 1);
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time are "now"; the return value says whether the layer
        // consumed the event.
        return touchLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void shortTapsAreReportedAndDragsAreNot() {
        AtomicInteger taps = new AtomicInteger();
        fragment.setListener(taps::incrementAndGet);

        // A down at (10,10) and an up at (110,110), with no move between them, still counts as a
        // tap, so the distance between down and up alone does not cancel it.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 110, 110);
        assertEquals(1, taps.get());

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // A 190-pixel move between down and up makes the gesture a drag, so the count stays at 1.
        touch(MotionEvent.ACTION_MOVE, 200, 10);
        touch(MotionEvent.ACTION_UP, 300, 10);
        assertEquals(1, taps.get());
    }

    @Test
    public void withoutListenerTouchesGoThroughToTheMap() {
        // False means the layer left the down event for the views beneath it.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10, 10));
    }
}
