/*
 * Shared helpers for this package's map tests: a live GoogleMap, a polling wait for markers, and a
 * fixed PM2.5 level source. openMap hosts a MapFragment in a new activity and drains the main
 * looper so the getMapAsync callback runs before it returns. waitForMarkers alternates draining
 * the main looper with short sleeps until the marker count matches or its rounds run out.
 * TwoLevels gives real answers only from formatAxis, mapping PM2.5 to one of two colours.
 */
package com.ixvinix.myair.map;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.ixvinix.myair.bean.Polluter;
import com.ixvinix.myair.data.airquality.LevelState;
import com.ixvinix.myair.db.entity.SysParameterLight;
import com.ixvinix.myair.location.PollutantRepository;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The map as the app's screens get it (MapFragment.getMapAsync), and two PM2.5 levels. */
final class TestMaps {
    /**
     * These are the colours formatAxis returns and the ones the tests compare icon pixels against.
     */
    static final String GOOD = "#00E400";
    static final String UNHEALTHY = "#FF0000";

    private TestMaps() {
    }

    static GoogleMap openMap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = MapFragment.Factory.create();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AtomicReference<GoogleMap> ready = new AtomicReference<>();
        fragment.getMapAsync(ready::set);
        // Idling the main looper runs the posted map-ready callback; without it, ready would still
        // be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the callback did not run during that idle.
        return ready.get();
    }

    /** Clustering and rendering run on the library's own threads and post back to the main thread. */
    static int waitForMarkers(GoogleMap map, int expected) throws InterruptedException {
        // At most 1500 rounds with a 10 ms sleep each, about 15 seconds plus idle time, before
        // giving up.
        for (int i = 0; i < 1500 && map.getMarkers().size() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle applies callbacks posted after the last check; the count is returned even
        // if it never matched.
        shadowOf(Looper.getMainLooper()).idle();
        return map.getMarkers().size();
    }

    /** Two PM2.5 levels stand in for the system parameters PolluterLightUtil reads (not in the build yet). */
    static final class TwoLevels implements PollutantRepository {
        @Override
        public String formatAxis(String type, float value) {
            // Any other type gets PolluterLightUtil's "no checker" white.
            if (!"pm25".equals(type)) return "#FFFFFF";
            // The boundary is inclusive: 12 or 35 gives GOOD, while 35.1 or 48 gives UNHEALTHY.
            return value <= 35f ? GOOD : UNHEALTHY;
        }

        /**
         * The other members return empty strings, nulls or empty results; the two suspend
         * functions return their value directly, so callers complete without suspending.
         */
        @Override public String formatDisplay(String type, float value) { return ""; }
        @Override public List<SysParameterLight> getSysParameters(String type) { return null; }
        @Override public Integer getLevelIndex(String type, float value) { return null; }
        @Override public String formatLevelText(String type, float value, boolean isForecast, Context context) { return ""; }
        @Override public Object getAllPolluters(Continuation<? super List<Polluter>> c) { return Collections.emptyList(); }
        @Override public Object preloadInMemory(Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public LevelState getLevelRange(String type, int level, float value) { return null; }
    }
}
