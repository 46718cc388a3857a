/*
 * Moves the camera to a point through onMoveCamera, passing true and 8f.
 */
package com.ixvinix.myair.fragment

import com.google.android.gms.maps.model.LatLng

internal suspend fun moveToHeadContinuation(latLng: LatLng, fragment: RealTimeMapFragment) {
    fragment.onMoveCamera(latLng, true, 8f)
}
