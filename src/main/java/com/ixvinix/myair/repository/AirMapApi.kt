package com.ixvinix.myair.repository

import com.ixvinix.myair.pollutant.DataSource
import com.ixvinix.myair.pollutant.LocationFilter
import com.ixvinix.myair.service.model.AirMapInfo

/**
 * Fetches air-map info for the box with corners (lat1, lng1) and (lat2, lng2), at the given zoom,
 * query, filter and source (Kotlin form of AirMapApi.java, as a suspend function).
 */
interface AirMapApi {
    /**
     * The result may be null, so callers need to handle both null and an empty list.
     */
    suspend fun fetchAirMapInfo(lat1: Double, lng1: Double, lat2: Double, lng2: Double, zoom: Float, query: String, filter: LocationFilter, source: DataSource): List<AirMapInfo>?
}
