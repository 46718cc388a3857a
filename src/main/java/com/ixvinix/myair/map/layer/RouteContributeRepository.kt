/*
 * Contract for route contributions on a GoogleMap, mostly keyed by polluter type: route points
 * come from a read or downloaded file, become PolylineInfo contributions, and are drawn, pushed to
 * an AirMarker ClusterManager or cleared again.
 */
package com.ixvinix.myair.map.layer

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.ixvinix.myair.bean.BikeRoute
import com.ixvinix.myair.map.AirMarker
import com.ixvinix.myair.map.contribute.PolylineInfo
import java.io.File

interface RouteContributeRepository {

    /**
     * Delivers the points through the suspending onPoints callback instead of returning them,
     * unlike loadRoutePoints, which returns the list.
     */
    suspend fun readRouteFile(file: File, onPoints: suspend (List<LatLng>) -> Unit)

    suspend fun loadRoutePoints(map: GoogleMap, context: Context, file: File): List<LatLng>

    /**
     * A null initRouteSize is the default.
     */
    suspend fun getRouteInfo(context: Context, polluterType: String, points: List<LatLng>, initRouteSize: Int? = null): List<PolylineInfo>

    suspend fun drawContributes(polluterType: String, map: GoogleMap, context: Context, entityId: String, contributes: List<PolylineInfo>)

    /**
     * Takes a nullable bikeRoute and returns a nullable File, so callers must handle both being
     * null.
     */
    suspend fun downloadBikeRoute(context: Context, bikeRoute: BikeRoute?): File?

    fun clearRoute(polluterType: String)

    suspend fun drawRoute(polluterType: String, map: GoogleMap, context: Context, contributes: List<PolylineInfo>)

    fun clearRouteOverlay(polluterType: String)

    fun observeContributes(polluterType: String, clusterManager: ClusterManager<AirMarker>)

    suspend fun updateContributes(polluterType: String, clusterManager: ClusterManager<AirMarker>, origin: String, contributes: List<PolylineInfo>)
}
