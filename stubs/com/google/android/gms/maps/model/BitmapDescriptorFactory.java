// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK, not served
// here). Not the real thing: descriptors just keep what they were made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * These descriptors need no SDK initialization, unlike the SDK factory, which requires it first.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("null image");
        }
        return new BitmapDescriptor(image, HUE_RED);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null, HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }
}
