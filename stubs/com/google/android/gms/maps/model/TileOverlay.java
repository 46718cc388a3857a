// Stand-in for com.google.android.gms.maps.model.TileOverlay (Google Maps SDK, not served here).
// Not the real thing: a tile overlay object kept by the stand-in GoogleMap; no tiles are drawn.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class TileOverlay {
    private final GoogleMap map;
    private final TileOverlayOptions options;
    private int cacheClears;

    /** Made by the stand-in GoogleMap.addTileOverlay. */
    public TileOverlay(GoogleMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Stand-in only: the provider the overlay was made with. */
    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }

    /**
     * Only counts the calls; the Maps SDK also drops its cached tiles and asks the provider again.
     */
    public void clearTileCache() {
        cacheClears++;
    }

    public void remove() {
        map.removeObject(this);
    }
}
