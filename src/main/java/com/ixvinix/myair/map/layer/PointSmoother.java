/*
 * Declares one call that turns a LatLng list, with an optional route size, into another LatLng
 * list.
 */
package com.ixvinix.myair.map.layer;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface PointSmoother {
    Object smoothPoints(List<LatLng> points, Integer initRouteSize, k.x.d_2<? super List<LatLng>> continuation);
}
