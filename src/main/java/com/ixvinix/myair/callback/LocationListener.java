/*
 * Callback for location lookups: implementers must handle a delivered Location and may override
 * onFailure, whose default does nothing but throw on a null FailType giving the reason.
 */
package com.ixvinix.myair.callback;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public interface LocationListener {
    public void onLocation(Location location);

    public default void onFailure(FailType failType) { LocationListenerDefaults.onFailure(this, failType); }

    final class LocationListenerDefaults {
        public static void onFailure(LocationListener locationListener, FailType failType) {
            Intrinsics.checkNotNullParameter(failType, "failType");
        }

    }

    public enum FailType {
        NO_PERMISSION,
        GPS_PROVIDER_NOT_WORK,
        UNKNOWN;

        private FailType() {
        }
    }
}
