// Stand-in for com.google.android.gms.location.LocationServices of play-services-location (not served here);
// not the real thing. Hands out the LocationManager-backed client and settings client below.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
