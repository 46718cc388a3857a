// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK, not served here).
// Not the real thing: the interface only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
