/*
 * Compares map coordinates: exact equality of latitude and longitude, and whether the ground
 * distance between two points exceeds a limit.
 */
package com.ixvinix.myair.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class LatLngExtKt {
    public static final boolean equalPosition(LatLng latLng, LatLng latLng2) {
        Intrinsics.checkNotNullParameter(latLng, "$this$equalPosition");
        Intrinsics.checkNotNullParameter(latLng2, "latLng");
        // The comparison of doubles is exact, so points that differ only by rounding in the last
        // digit count as different.
        return latLng.latitude == latLng2.latitude && latLng.longitude == latLng2.longitude;
    }

    public static final boolean overDistance(LatLng latLng, LatLng latLng2, float f) {
        Intrinsics.checkNotNullParameter(latLng, "$this$overDistance");
        Intrinsics.checkNotNullParameter(latLng2, "latLng");
        float[] fArr = new float[1];
        boolean z = false;
        // distanceBetween writes the distance in meters into fArr[0], so f is a limit in meters. A
        // distance exactly equal to f returns false.
        Location.distanceBetween(latLng.latitude, latLng.longitude, latLng2.latitude, latLng2.longitude, fArr);
        if (fArr[0] > f) {
            z = true;
        }
        return z;
    }
}
