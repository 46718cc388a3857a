// Stand-in for com.google.android.gms.maps.OnMapsSdkInitializedCallback (Google Maps SDK, not served
// here). Not the real thing: the interface only.
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
