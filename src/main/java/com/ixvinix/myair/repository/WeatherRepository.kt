package com.ixvinix.myair.repository

import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.bean.WeatherData

/**
 * Fetches weather for one point or for many. The list form returns a list of results (Kotlin form
 * of WeatherRepository.java, so callers use suspend functions).
 */
interface WeatherRepository {
    /**
     * Both lookups may give null, so callers handle a missing result as well as weather.
     */
    suspend fun getWeatherForLocations(latLngs: List<LatLng>): List<WeatherData>?

    suspend fun getWeather(lat: Double, lng: Double): WeatherData?
}
