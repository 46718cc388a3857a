/*
 * Suspending contract that maps route points to smoothed points; initRouteSize is nullable.
 */
package com.ixvinix.myair.map.layer

import com.google.android.gms.maps.model.LatLng

interface PointSmoother {
    suspend fun smoothPoints(points: List<LatLng>, initRouteSize: Int?): List<LatLng>
}
