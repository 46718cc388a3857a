/*
 * Loads a GeoJSON air-quality overlay, which may come back null, then draws it on or clears it
 * from a GoogleMap; the loading state is observable LiveData.
 */
package com.ixvinix.myair.map.layer

import androidx.lifecycle.LiveData
import com.cocoahero.android.geojson.GeoJSONObject
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

interface MapOverlayController {
    suspend fun loadOverlays(): GeoJSONObject?

    val loading: LiveData<Boolean>

    suspend fun drawOverlay(googleMap: GoogleMap, airQualityOverlay: GeoJSONObject, latLng: LatLng?, cityName: String)

    suspend fun clearOverlay(googleMap: GoogleMap)
}
