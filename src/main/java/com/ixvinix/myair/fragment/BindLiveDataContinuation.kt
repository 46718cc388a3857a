/*
 * Refreshes map markers and the heat map from a new list of air readings. Markers are placed
 * around the camera target after manual focus, or else the view model's current location.
 */
package com.ixvinix.myair.fragment

import com.google.android.gms.maps.GoogleMap
import com.ixvinix.myair.service.model.AirMapInfo

internal suspend fun bindLiveDataContinuation(fragment: RealTimeMapFragment, map: GoogleMap, list: List<AirMapInfo>) {

    val latlng =
        if (fragment.manualFocus) {
            // Null when the fragment has no map yet; passed on unchanged.
            fragment.googleMap?.cameraPosition?.target
        } else {
            fragment.onGetViewModel().currentLatLng
        }

    fragment.onGetViewModel().updateMarkers(map, list, latlng) { marker ->
        // Only handle the marker while the fragment is visible
        if (fragment.isVisible) {
            fragment.onRefreshMarker()
            fragment.onFocusMarker(marker)
        }
    }
    fragment.onHeatMapUpdate(list)
}
