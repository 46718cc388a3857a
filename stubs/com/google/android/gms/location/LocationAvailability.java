// Stand-in for com.google.android.gms.location.LocationAvailability of play-services-location (not served
// here); not the real thing. Whether a location provider can currently deliver fixes.
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    /** Stand-in only: the real one is made by Play services. */
    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
