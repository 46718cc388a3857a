// Stand-in for com.google.android.gms.location.LocationCallback of play-services-location (not served here);
// not the real thing. Receives what FusedLocationProviderClient (stand-in) hears from LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
