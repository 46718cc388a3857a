// Stand-in for com.google.android.gms.maps.model.GroundOverlay (Google Maps SDK, not served here).
// Not the real thing: a ground overlay object kept by the stand-in GoogleMap; nothing is drawn.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class GroundOverlay {
    private final GoogleMap map;
    private boolean visible;

    /** Made by the stand-in GoogleMap.addGroundOverlay. */
    public GroundOverlay(GoogleMap map, GroundOverlayOptions options) {
        this.map = map;
        this.visible = options.isVisible();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.removeObject(this);
    }
}
