/*
 * Checks how RemoteConfigManager turns Firebase Remote Config strings into typed settings, and
 * what each getter returns when a value is missing or unreadable. configure installs a defaults
 * map holding a single key, and the getter under test reads it straight after. The fetch test
 * watches the configUpdated LiveData and idles the main looper before asserting. The other tests
 * show that truncated JSON, a JSON null or the wrong shape gives null, an empty page, an empty
 * list or a default mapping, depending on the getter.
 */
package com.ixvinix.myair.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvinix.myair.bean.AirMapZoomLevelMapping;
import com.ixvinix.myair.bean.DefaultPageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Each call passes a map with only this key, and the returned task is not awaited before the
     * getters read it.
     */
    private static void configure(String key, Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    @Test
    public void fetchAnnouncesTheUpdateAndServesTheBundledDefaults() {
        List<Boolean> updates = new ArrayList<>();
        // observeForever needs no lifecycle owner; registering delivers the current value at once,
        // which the next line discards.
        RemoteConfigManager.INSTANCE.getConfigUpdated().observeForever(updates::add);
        updates.clear(); // CoreApplication's own fetch on start was announced already

        RemoteConfigManager.INSTANCE.fetch();
        // The update reaches the observer only once the main looper runs, so this must precede the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(true), updates);
        // With nothing configured: one 08:00 time, an empty page, a default zoom mapping and log
        // sync off.
        assertEquals(Collections.singletonList("08:00"), RemoteConfigManager.INSTANCE.getDailyNotifyTimes());
        assertEquals(new DefaultPageConfig(null, null), RemoteConfigManager.INSTANCE.getDefaultPageConfig());
        assertEquals(new AirMapZoomLevelMapping(), RemoteConfigManager.INSTANCE.getZoomLevelMapping());
        assertFalse(RemoteConfigManager.INSTANCE.isLogSyncEnabled());
    }

    @Test
    public void dailyNotificationTimesComeFromTheConfigAndAnUnreadableValueGivesNone() {
        configure("dailyAQNotificationTimes", "{\"times\":[\"07:30\",\"18:00\"]}");
        assertEquals(Arrays.asList("07:30", "18:00"), RemoteConfigManager.INSTANCE.getDailyNotifyTimes());

        // Truncated JSON gives null, not a partial list.
        configure("dailyAQNotificationTimes", "{\"times\":[\"07:30\"");
        assertNull(RemoteConfigManager.INSTANCE.getDailyNotifyTimes());

        configure("dailyAQNotificationTimes", "null");
        assertNull(RemoteConfigManager.INSTANCE.getDailyNotifyTimes());
    }

    @Test
    public void defaultPageComesFromTheConfigAndFallsBackToAnEmptyPage() {
        configure("defaultPage", "{\"navName\":\"REPORT\",\"tabName\":\"HISTORY\"}");
        assertEquals(new DefaultPageConfig("REPORT", "HISTORY"), RemoteConfigManager.INSTANCE.getDefaultPageConfig());

        // Unlike the times, the default page falls back to an empty DefaultPageConfig, both for a
        // JSON null and for an array.
        configure("defaultPage", "null");
        assertEquals(new DefaultPageConfig(null, null), RemoteConfigManager.INSTANCE.getDefaultPageConfig());

        configure("defaultPage", "[1,2]");
        assertEquals(new DefaultPageConfig(null, null), RemoteConfigManager.INSTANCE.getDefaultPageConfig());
    }

    @Test
    public void unreadableRoutesAndZoomLevelsFallBack() {
        // An object where a list is expected gives an empty list rather than null.
        configure("bikeRoutes", "{\"kml\":\"a.kml\"}");
        assertEquals(Collections.emptyList(), RemoteConfigManager.INSTANCE.getBikeRoutes());

        // Non-JSON text gives a default mapping, compared by equality.
        configure("airMapZoomLevelMapping", "not json");
        assertEquals(new AirMapZoomLevelMapping(), RemoteConfigManager.INSTANCE.getZoomLevelMapping());
    }
}
