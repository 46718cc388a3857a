/*
 * Holds one named, sorted area read by Gson, with its outline as a list of rings or as a list of
 * polygons made of rings. It computes a center for the area on the Default dispatcher, off the
 * main thread. Equality and hashing compare all four fields, and the lists are compared by
 * content.
 */
package com.ixvinix.myair.map.contribute

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PolygonInfo {
    @SerializedName("name")
    val name: String? = null
    @SerializedName("SORT")
    val sort: Int = 0

    var rings: List<List<LatLng>>? = null
    var polygons: List<List<List<LatLng>>>? = null
    
    // Center of the bounding box enclosing every point of the rings and polygons
    suspend fun findCenter(): LatLng = withContext(Dispatchers.Default) {
        var latlngList = ArrayList<LatLng>()
        rings?.flatten()?.let {
            latlngList.addAll(it)
        }
        // Polygons nest one level deeper than rings, so they are flattened twice.
        polygons?.flatten()?.flatten()?.let {
            latlngList.addAll(it)
        }

        val boundsBuilder = LatLngBounds.builder()

        for (latlng in latlngList) {
            boundsBuilder.include(latlng)
        }

        // With no points in either list, build throws an IllegalStateException.
        val bounds = boundsBuilder.build()
        // Points (10, 20) and (12, 24) give bounds whose center is (11, 22).
        bounds.center
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PolygonInfo) return false

        if (name != other.name) return false
        if (sort != other.sort) return false
        if (rings != other.rings) return false
        if (polygons != other.polygons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + sort
        result = 31 * result + (rings?.hashCode() ?: 0)
        result = 31 * result + (polygons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PolygonInfo(county=$name, sort=$sort, rings=$rings, polygons=$polygons)"
    }
}
