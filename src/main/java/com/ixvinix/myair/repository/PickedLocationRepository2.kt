package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.bean.PickedLocation
import com.ixvinix.myair.pollutant.PlaceType

/**
 * Stores picked locations by PlaceType, readable directly or as LiveData (Kotlin form of
 * PickedLocationRepository2.java: the writes are suspend functions, and the defaults of its
 * PickedLocationRepositoryDefaults are default arguments).
 */
interface PickedLocationRepository2 {
    fun getPickedLocationsLiveData(): LiveData<List<PickedLocation>>

    /**
     * A plain read of the current list, for callers that are not observing the LiveData.
     */
    fun getPickedLocations(): List<PickedLocation>

    /**
     * Returns the picked location for the given place type.
     */
    fun getPickedLocation(placeType: PlaceType): PickedLocation?

    suspend fun updateLocation(latLng: LatLng, name: String?, placeType: PlaceType? = null)

    /**
     * Updates the location at latLng that holds placeType with the given temperature and humidity
     * values, which may be null.
     */
    suspend fun updateLocationDetails(latLng: LatLng, placeType: PlaceType?, temperature: Float?, humidity: Float?)

    /**
     * placeType defaults to null, the same default as updateLocation.
     */
    suspend fun addLocation(latLng: LatLng, placeType: PlaceType? = null)

    /**
     * Locations are identified here by LatLng, not by place type.
     */
    suspend fun removeLocation(latLng: LatLng)

    /**
     * Unlike updateLocation, name is required and placeType has no default.
     */
    suspend fun updateLocationWithName(latLng: LatLng, name: String, placeType: PlaceType?)
}
