/*
 * Configures a new GoogleMap for the fragment. It sets the gesture and control settings, the
 * my-location layer, the camera, marker and map-click listeners and the style, then reapplies the
 * view model's selected marker.
 */
package com.ixvinix.myair.fragment

import android.content.Context
import com.google.android.gms.maps.GoogleMap

internal fun mapSetupContinuation(map: GoogleMap, context: Context, fragment: RealTimeMapFragment) {

        map.uiSettings.isAllGesturesEnabled = true
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isRotateGesturesEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isIndoorLevelPickerEnabled = true

        // The my-location layer follows locationUtil's answer at setup time only.
        map.isMyLocationEnabled = fragment.locationUtil.isLocationEnabled(context)

        map.setOnCameraIdleListener(fragment)
        map.setOnCameraMoveListener(fragment)
        map.setOnMarkerClickListener(fragment.markerListener)

        map.setOnMapClickListener(fragment)
        map.setMapStyle(fragment.onLoadMapStyle(context))

        // Runs last, so the stored marker, possibly null, reaches a fully configured map.
        fragment.onSelectMarker(fragment.onGetViewModel().getMarkerLiveData().value)
    }
