/*
 * Hides the keyboard, shows map controls, selects the marker and records the current zoom, which
 * is null without a map.
 */
package com.ixvinix.myair.fragment

import com.google.android.gms.maps.model.Marker

internal fun focusMarkerContinuation(fragment: RealTimeMapFragment, marker: Marker) {
    fragment.onHideKeyboard()
    fragment.onShowMapControlsRequest()
    fragment.onGetViewModel().setSelectedMarker(marker)
    fragment.updateLastZoom(fragment.googleMap?.cameraPosition?.zoom)
}
