/*
 * Declares a map marker layer built from items of type T: addMarkers places a possibly null item
 * list on a GoogleMap for an area type, and getMarkers returns MapMarker objects.
 */
package com.ixvinix.myair.feature.marker

import com.google.android.gms.maps.GoogleMap
import com.ixvinix.myair.bean.MapMarker
import com.ixvinix.myair.pollutant.AreaType

interface MarkerLayer<T> {
    suspend fun refresh()

    /**
     * 獲取markers
     */
    fun getMarkers(): ArrayList<MapMarker>

    fun clear2()

    suspend fun addMarkers(
        googleMap: GoogleMap,
        items: List<T>?,
        pollutantArea: AreaType,
        isCountryAccess: Boolean
    )
}
