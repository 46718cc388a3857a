/*
 * Bounces a map marker by moving its anchor on each frame. Every run measures the time since the
 * start, maps it through a bounce curve, and reposts itself until the offset reaches zero.
 */
package com.ixvinix.myair.marker;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.Marker;

import kotlin.ranges.RangesKt;

public final class MarkerBounceAnimation implements Runnable{
    private final long startTime;
    private final long duration;
    private final Interpolator interpolator;
    private final Marker marker;
    private final Handler handler;

    public MarkerBounceAnimation(long startTime, long duration, Marker mMarker, Handler mHandler) {
        this.startTime = startTime;
        this.duration = duration;
        marker = mMarker;
        handler = mHandler;
        interpolator = new BounceInterpolator();
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // For example, elapsed 0 gives interpolation 0, so t = 1. At or past the duration the
        // curve gives 1, so t = 0, and coerceAtLeast keeps t from going below 0.
        float t = RangesKt.coerceAtLeast(1 - interpolator.getInterpolation((float) elapsed / duration), 0f);
        // Anchor y runs from 1.5 at t = 1 down to 1.0 at t = 0; a y above 1 lifts the icon above
        // its map point, so the marker drops onto it.
        marker.setAnchor(0.5f, t * 0.5f + 1.0f);
        if (t > 0.0) {
            // 16 ms is about one frame at 60 fps; once t reaches 0 nothing is reposted and the
            // animation ends.
            handler.postDelayed(this, 16);
        }
    }
}
