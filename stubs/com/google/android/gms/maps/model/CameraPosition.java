// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps SDK, not served here).
// Not the real thing: a plain value class kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

/**
 * Holds target, zoom, tilt and bearing as given; the SDK rejects a null target or a tilt outside 0
 * to 90 and wraps the bearing into [0, 360), but this stub checks and wraps nothing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraPosition)) return false;
        CameraPosition other = (CameraPosition) o;
        return target.equals(other.target) && zoom == other.zoom && tilt == other.tilt && bearing == other.bearing;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {target, zoom, tilt, bearing});
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }
}
