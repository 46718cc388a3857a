// Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK, not served here).
// Not the real thing: plain Web-Mercator arithmetic from the camera target and zoom (256 dp
// world at zoom 0, no tilt or bearing) over the map view's size.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Turns points between latitude/longitude and screen pixels using only the camera target, the zoom
 * and the view size, so a tilted or rotated camera maps points as a flat, north-up one would,
 * unlike the library.
 */
public final class Projection {
    final int width;
    final int height;
    private final double worldSize;
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.centerX = worldX(camera.target);
        this.centerY = worldY(camera.target);
    }

    private double worldX(LatLng latLng) {
        return (latLng.longitude / 360.0 + 0.5) * worldSize;
    }

    private double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        double x = worldX(location) - centerX + width / 2.0;
        double y = worldY(location) - centerY + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - width / 2.0 + centerX;
        double y = point.y - height / 2.0 + centerY;
        double lng = (x / worldSize - 0.5) * 360.0;
        double lat = 90.0 - Math.toDegrees(2 * Math.atan(Math.exp((y / worldSize - 0.5) * 2 * Math.PI)));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
