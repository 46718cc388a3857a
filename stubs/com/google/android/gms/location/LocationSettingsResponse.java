// Stand-in for com.google.android.gms.location.LocationSettingsResponse of play-services-location (not served
// here); not the real thing. The answer of a successful settings check; it carries nothing the app reads.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
