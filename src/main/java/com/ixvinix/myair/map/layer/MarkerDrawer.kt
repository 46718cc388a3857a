/*
 * Refreshes the overlays for one route from a list of PolylineInfo. Air-quality markers and heat
 * circles come from each airMapInfo, weather markers and circles from weatherData, and route
 * markers from the flattened contributePoints. Entries without a value are skipped by mapNotNull.
 * Each PM25Route update runs in turn and is given the earlier markers where it takes them.
 */
package com.ixvinix.myair.map.layer

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.ixvinix.myair.bean.WeatherData
import com.ixvinix.myair.map.contribute.PolylineInfo
import com.ixvinix.myair.service.model.AirMapInfo
import kotlin.jvm.internal.Ref

class MarkerDrawer(
    private val route: PM25Route,
    private val context: Context,
    private val map: GoogleMap,
    private val contributes: List<PolylineInfo>,
    private val routeKey: String,
    private val ref: Ref.ObjectRef<String>
) {
    internal suspend fun draw() {
        // Earlier markers are read under routeKey but results are stored under ref.element; the
        // two match only when both keys are equal.
        route.markersByFile[ref.element] = route.updateMarkers(
            context,
            map,
            contributes.mapNotNull(PolylineInfo::airMapInfo),
            route.markersByFile[routeKey]
        )
        route.circlesByFile[ref.element] = route.updateHeatMap(
            map,
            contributes.mapNotNull(PolylineInfo::airMapInfo)
        )
        route.fileMarkers[routeKey] = route.updateWeather(
            map,
            contributes.mapNotNull(PolylineInfo::weatherData),
            route.fileMarkers[routeKey]
        )
        route.fileCircles[routeKey] = route.updateWeatherHeatMap(
            map,
            contributes.mapNotNull(PolylineInfo::weatherData)
        )
        route.routeMarkers[ref.element] = route.addRouteMarkers(
            map,
            contributes.mapNotNull(PolylineInfo::contributePoints).flatten(),
            route.routeMarkers[routeKey]
        )
    }
}
