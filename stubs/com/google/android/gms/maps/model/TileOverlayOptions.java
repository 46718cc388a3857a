// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (Google Maps SDK, not served here).
// Not the real thing: a plain builder with the members the app calls.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
