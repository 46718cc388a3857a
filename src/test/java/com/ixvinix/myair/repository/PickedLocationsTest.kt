package com.ixvinix.myair.repository

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.ixvinix.myair.pollutant.PlaceType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The places the member picks on the location picker (home, office...), kept as JSON in the
 * PickedLocation preferences, through the repository the app's factory builds.
 */
@RunWith(RobolectricTestRunner::class)
class PickedLocationsTest {
    private val repository: PickedLocationRepository2 =
        ContextGsonFactory.newInstance(RuntimeEnvironment.getApplication(), Gson())

    private val taipei101 = LatLng(25.0340, 121.5645)
    /**
     * 0.0018° of latitude is about 200 m, inside the 500 m radius.
     */
    private val near101 = LatLng(25.0358, 121.5645) // about 200 m north
    private val mainStation = LatLng(25.0478, 121.5170) // about 5 km away

    @Test
    fun aPickWithin500MetresOfAStoredPlaceIsNotAddedAgain() = runBlocking {
        repository.addLocation(taipei101, PlaceType.HOME)
        repository.addLocation(near101)
        repository.addLocation(mainStation)

        // The raw JSON is read so the check covers the stored list itself, not only what the
        // repository returns.
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("PickedLocation", 0).getString("location", null)
        assertEquals(listOf(taipei101, mainStation), repository.getPickedLocations().map { it.latLng })
        // A place added with a type takes the type's name as its name.
        assertEquals(PlaceType.HOME.name, repository.getPickedLocations()[0].name)
        assertEquals(2, Gson().fromJson(stored, List::class.java).size)

        repository.updateLocation(mainStation, "Main station")
        assertEquals("Main station", repository.getPickedLocations()[1].name)
        // Removal matches the exact coordinates.
        repository.removeLocation(taipei101)
        assertEquals(listOf(mainStation), repository.getPickedLocations().map { it.latLng })
    }

    @Test
    fun aPlaceTypeMovesToThePlaceInRangeAndItsWeatherGoesThere() = runBlocking {
        val home = PlaceType.HOME
        repository.addLocation(taipei101, home)
        repository.addLocation(mainStation)

        // the type is given to the place within 500 m and taken from the one that held it
        repository.updateLocationWithName(LatLng(25.0475, 121.5172), "Station", home)
        // taipei101 loses HOME and mainStation gains it; the list order does not change.
        assertEquals(listOf(null, home), repository.getPickedLocations().map { it.type })
        assertEquals(mainStation, repository.getPickedLocation(home)!!.latLng)

        // no place in range: a new one is added with the type
        val other = PlaceType.WORK
        // More than 20 km from both stored places, so a third entry is added.
        repository.updateLocationWithName(LatLng(24.9936, 121.3010), "Taoyuan", other)
        assertEquals("Taoyuan", repository.getPickedLocation(other)!!.name)

        repository.updateLocationDetails(mainStation, home, 21.5f, 80f)
        val weather = repository.getPickedLocations().map { Pair(it.temperature, it.humidity) }
        // Only the place holding HOME gets the weather; the new WORK place at index 2 stays empty.
        assertEquals(listOf(Pair(null, null), Pair(21.5f, 80f), Pair(null, null)), weather)
        assertNull(repository.getPickedLocations()[0].weatherDataTime)
        // The time is stamped only on the updated place, as a 14-character string.
        assertEquals(14, repository.getPickedLocation(home)!!.weatherDataTime!!.length)
    }
}
