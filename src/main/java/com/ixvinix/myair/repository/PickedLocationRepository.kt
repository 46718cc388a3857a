/*
 * Keeps a list of picked map locations as one JSON string in a private SharedPreferences file and
 * offers it both as a plain list and as LiveData. Each write reads the current list through
 * getPickedLocations, changes it in memory, then writes the whole list back as JSON. The LiveData
 * watches that same preference, so any write here reaches observers. Entries are matched either by
 * exact LatLng equality or by a 500-metre distance check, depending on the method.
 */
package com.ixvinix.myair.repository

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvinix.myair.bean.PickedLocation
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.StringPreferenceLiveData
import com.ixvinix.myair.pollutant.PlaceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickedLocationRepository(context: Context, private val gson: Gson) : PickedLocationRepository2 {
    private val preferences: SharedPreferences = context.getSharedPreferences(KEY_SP_PICKED_LOCATION, Context.MODE_PRIVATE)

    /**
     * When nothing is stored yet, the parse gives null, which falls back to an empty list.
     */
    private val livePickedLocation: LiveData<List<PickedLocation>> =
        StringPreferenceLiveData(preferences, KEY_PICKED_LOCATION, "")
            .distinctUntilChanged()
            .switchMap {
                liveData {
                    withContext(Dispatchers.Default) {
                        emit(gson.fromJson<List<PickedLocation>>(it, object : TypeToken<List<PickedLocation>>() {}.type) ?: emptyList())
                    }
                }
            }


    companion object {
        private const val MAX_RANGE_METERS = 500
        private const val KEY_SP_PICKED_LOCATION = "PickedLocation"
        private const val KEY_PICKED_LOCATION = "location"
    }

    private fun isWithinRange(latLng1: LatLng, latLng2: LatLng) = latLng1.isWithin500Meters(latLng2)

    /**
     * distanceBetween puts the distance in metres into results[0]. Points 400 m apart pass and
     * points 600 m apart fail, and exactly 500 m still counts as in range.
     */
    private fun LatLng.isWithin500Meters(other: LatLng): Boolean {
        val results = FloatArray(1)
        Location.distanceBetween(
            this.latitude, this.longitude,
            other.latitude, other.longitude,
            results
        )
        return results[0] <= MAX_RANGE_METERS
    }


    override suspend fun updateLocation(
        latLng: LatLng,
        name: String?,
        type: PlaceType?
    ) {
        withContext(Dispatchers.IO) {
            val locations = getPickedLocations().toMutableList()
            // Only an entry with exactly the same coordinates is renamed. When none matches, the
            // unchanged list is still written back.
            locations.find { it.latLng == latLng }?.apply {
                this.name = name
                this.type = type
            }
            preferences.edit().putString(KEY_PICKED_LOCATION, gson.toJson(locations)).apply()
        }
    }

    override suspend fun updateLocationDetails(latLng: LatLng, type: PlaceType?, temperature: Float?, humidity: Float?) {
        withContext(Dispatchers.IO) {
            val locations = getPickedLocations().toMutableList()
            // Needs both nearness and an equal type, so a null type only matches entries that have
            // no type. Only the first match gets the readings and a new timestamp.
            locations.firstOrNull { isWithinRange(it.latLng, latLng) && it.type == type }?.apply {
                this.temperature = temperature
                this.humidity = humidity
                this.weatherDataTime = DateUtil.formatNowCompact()
            }
            preferences.edit().putString(KEY_PICKED_LOCATION, gson.toJson(locations)).apply()
        }
    }


    override fun getPickedLocations(): List<PickedLocation> {
        val jsonString = preferences.getString(KEY_PICKED_LOCATION, "")
        return gson.fromJson<List<PickedLocation>>(jsonString, object : TypeToken<List<PickedLocation>>() {}.type) ?: emptyList()
    }

    override suspend fun addLocation(latLng: LatLng, type: PlaceType?) {
        // The type's enum name becomes the stored name, or null when there is no type.
        addLocation(latLng, type?.name, type)
    }

    override suspend fun removeLocation(latLng: LatLng) {
        withContext(Dispatchers.IO) {
            val locations = getPickedLocations().toMutableList()
            // Uses exact coordinate equality, so a nearby but not identical point is kept.
            locations.removeAll { it.latLng == latLng }
            preferences.edit().putString(KEY_PICKED_LOCATION, gson.toJson(locations)).apply()
        }
    }

    // Gives the type to the locations in range and takes it from any other location holding it;
    // adds a new location when none is in range.
    override suspend fun updateLocationWithName(latLng: LatLng, name: String, type: PlaceType?) {
        withContext(Dispatchers.IO) {
            var updated = false
            val locations = getPickedLocations().toMutableList()
            // For type T, every entry within 500 m gets T and every other entry holding T loses
            // it, so T ends up only near the given point. The name is used only if a new entry has
            // to be added.
            locations.forEach {
                if (isWithinRange(it.latLng, latLng)) {
                    it.type = type
                    updated = true
                } else if (it.type == type) {
                    it.type = null
                }
            }
            if (!updated)
                locations += PickedLocation(latLng, name, type)
            preferences.edit().putString(KEY_PICKED_LOCATION, gson.toJson(locations)).apply()
        }
    }

    /**
     * When several entries share the type, the first one in stored order is returned.
     */
    override fun getPickedLocation(locationType: PlaceType): PickedLocation? {
        val pickedLocation = getPickedLocations()
        return pickedLocation.find { it.type == locationType }
    }


    override fun getPickedLocationsLiveData(): LiveData<List<PickedLocation>> = livePickedLocation

    suspend fun addLocation(
        latLng: LatLng,
        name: String?,
        type: PlaceType?
    ) {
        withContext(Dispatchers.IO) {
            val locations = getPickedLocations().toMutableList()
            // Does nothing, not even a write, if any stored entry lies within 500 m of the point.
            if (!locations.any { isWithinRange(it.latLng, latLng) }) {
                locations.add(PickedLocation(latLng, name, type))
                preferences.edit().putString(KEY_PICKED_LOCATION, gson.toJson(locations)).apply()
            }
        }
    }
}
