/*
 * Reduces a route's points to a shorter list of check points on the Default dispatcher, always
 * starting with the first point. With a positive times the rest comes from
 * CollectionUtilsKt.everyNth; otherwise sampled points are filtered by their distance from the
 * route's end.
 */
package com.ixvinix.myair.map.layer

import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.ui.util.CollectionUtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteCheckPointFinder(private val locationUtil: LocationService) : PointSmoother {
    override suspend fun smoothPoints(points: List<LatLng>, times: Int?): List<LatLng> {
        return withContext(Dispatchers.Default) {
            // An empty list throws here, since points[0] is read before any check.
            mutableListOf(points[0]).let {
                when {
                    times != null && times > 0 -> {
                        it.addAll(CollectionUtilsKt.everyNth(points, times, false))
                    }
                    else -> {
                        // Sample every 500th point and keep those more than 5000 m from the last point
                        for (i in 1 until points.size step 500) {
                            // The reference point is the route's final point, not the last one
                            // kept; with 1201 points, indexes 1, 501 and 1001 are tested.
                            val distance = meterDistanceBetweenPoints(points.last(), points[i])
                            if (distance > 5000) it.add(points[i])
                        }
                    }
                }
                it
            }
        }
    }

    private suspend fun meterDistanceBetweenPoints(p: LatLng, q: LatLng) =
        withContext(Dispatchers.Default) { locationUtil.computeDistance(p, q) }
}
