/*
 * Reports whether any given marker shares the point's position by equalPosition; a null or empty
 * marker list yields false.
 */
package com.ixvinix.myair.map.layer

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.ixvinix.myair.util.equalPosition

class DuplicateMarkerCheck(private val markers: List<Marker>?, private val point: LatLng) {
    internal suspend fun isDuplicate(): Boolean {
        return markers?.any { marker -> marker.position equalPosition point } == true
    }
}
