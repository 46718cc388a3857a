package com.ixvinix.myair.feature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.DashboardViewData;
import com.ixvinix.myair.pollutant.SensorListMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The overview card's ring (DashboardView) as the dashboard pager binds a station reading: the
 * indicator turns to the value's place on the 270-degree ring, 54 degrees per AQI band
 * (0-50, 51-100, 101-150, 151-300, 301-500); nothing below zero, and values between two bands'
 * integer limits (50.5) stay in their band instead of sweeping the whole ring.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardRingTest {

    /**
     * A new activity and view for each value, so no angle from an earlier call carries over.
     */
    private static float indicatorAngleFor(float value) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DashboardView view = new DashboardView(new ContextThemeWrapper(activity, R.style.AppTheme), null);
        // Only the value, the sixth argument, drives the angle; the other arguments are a plain
        // nearby-station reading.
        DashboardViewData data = new DashboardViewData("s1", SensorListMode.Nearby, "Taipei", "AQI", 0f, value,
                "Good", null, Color.GREEN, false, true, null);
        view.bind(data, 300, 300, true);
        // Five seconds of looper time, so any animation started by bind has finished before the
        // rotation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the view's rotation is the ring angle (from 3 o'clock) plus 90
        return view.findViewById(R.id.arcIndicatorView).getRotation() - 90f;
    }

    @Test
    public void theIndicatorStaysInTheValuesBand() {
        // Below zero clamps to the ring's start, 135 degrees.
        assertEquals(135f, indicatorAngleFor(-5f), 0.01f);
        // 50.5 is past the first band: 135 + 54 + 0.5 / 50 × 54 = 189.54.
        assertEquals(135f + 54f + 0.5f / 50f * 54f, indicatorAngleFor(50.5f), 0.01f);
        // 200 is 50 into the fourth band (151-300, width 150): 135 + 162 + 18 = 315.
        assertEquals(135f + 3 * 54f + 50f / 150f * 54f, indicatorAngleFor(200f), 0.01f);
        // Past 500 the indicator stops at the ring's end, 135 + 270 = 405.
        assertEquals(135f + 270f, indicatorAngleFor(650f), 0.01f);
    }
}
