/*
 * Draws one route file on the map, holding routeStateMutable at false while drawing and true
 * afterwards. For the route data read from the file, it builds pins tagged with the selected
 * polluter, or "aqi" when none is selected. It draws the route under the file's base name, then
 * adds the contributor markers. Finally it passes the points to dispatch.
 */
package com.ixvinix.myair.viewmodel

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import java.io.File

internal suspend fun RealTimeMapFragmentViewModel.drawColorRoutes(
        minuteFile: File,
        context: Context,
        map: GoogleMap,
        cm: com.google.maps.android.clustering.ClusterManager<com.ixvinix.myair.map.AirMarker>?,
        dispatch: suspend (List<com.google.android.gms.maps.model.LatLng>) -> Unit
) {
    routeStateMutable.value = false

    pm25Route.readRouteFile(minuteFile) {
        val tag = polluterName ?: "aqi"

        val horizontalPins = pm25Route.getRouteInfo(context, tag, it)
        val minutesRouteName = minuteFile.nameWithoutExtension

        pm25Route.drawRoute(minutesRouteName, map, context, horizontalPins)

        // Without a cluster manager the contributors are drawn on the map directly; otherwise the
        // manager's items are updated.
        if (cm == null) pm25Route.drawContributes(
                minutesRouteName,
                map,
                context,
                tag,
                horizontalPins
        )
        else pm25Route.updateContributes(minutesRouteName, cm, tag, horizontalPins)

        dispatch(it)
    }

    // This runs only after readRouteFile returns, so a thrown exception leaves the state false.
    routeStateMutable.value = true
}
