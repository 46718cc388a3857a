/*
 * Declares one call that takes a Context, a pollutant type and two LatLng lists named
 * directionPoints and points, and yields a list of PolylineInfo.
 */
package com.ixvinix.myair.map.layer;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.map.contribute.PolylineInfo;

import java.util.List;

public interface RouteContributeFetcher {
    Object fetchContributes(Context context, String polluterType, List<LatLng> directionPoints, List<LatLng> points, k.x.d_2<? super List<PolylineInfo>> continuation);
}
