package com.ixvinix.myair.bicyclepath

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.data.kml.KmlLayer
import java.io.File

/**
 * Suspending route sources.
 */
interface RouteDataSource {

    /** Reads the route coordinates from the given file.
     *
     * @param file the route file to parse
     * @return the coordinates inside the input file
     */
    suspend fun parseRouteFile(file: File): List<LatLng>?

    /** Collects the route coordinates from the given source.
     *
     *  @param geoInfo the source holding the route geometry
     *  @return the coordinates as LatLng
     */
    suspend fun fetchRouteFromSource(geoInfo: KmlLayer): List<LatLng>?

    /** Downloads the route file and returns it. */
    suspend fun downloadRouteFile(context: Context, downloadUrl: String, filename: String): File?

}
