/*
 * Replaces the polylines stored under one key in the route's map. The old lines for that key are
 * removed from the GoogleMap on the main thread, then each PolylineInfo's options are added and
 * the new list is stored under the same key.
 */
package com.ixvinix.myair.map.layer

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.ixvinix.myair.map.contribute.PolylineInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColorPolylineDrawer(
    private val route: PM25Route,
    private val key: String,
    private val infos: List<PolylineInfo>,
    private val map: GoogleMap
) {
    internal suspend fun draw() {
        withContext(Dispatchers.Main) {
            // A missing key simply means there is nothing to remove.
            route.polylinesByFile[key]?.forEach(Polyline::remove)
        }
        // Each polyline is added to the map on the main thread
        route.polylinesByFile[key] = infos.map {
            withContext(Dispatchers.Main) {
                map.addPolyline(
                    it.options
                )
            }
        }
    }
}
