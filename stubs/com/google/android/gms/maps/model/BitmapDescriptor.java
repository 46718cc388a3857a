// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK, not served here).
// Not the real thing: it only keeps the bitmap (or default-marker hue) it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** Stand-in only (the real descriptor is opaque): the bitmap it was made from, or null for a default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in only: the hue of a default marker. */
    public float getHue() {
        return hue;
    }
}
