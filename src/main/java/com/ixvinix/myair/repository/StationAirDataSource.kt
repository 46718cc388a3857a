package com.ixvinix.myair.repository

import com.ixvinix.myair.service.model.StationAirData
import com.ixvinix.myair.service.model.StationHistoryAirData

/**
 * Data source for station air readings and history, keyed by siteId (Kotlin form of
 * StationAirDataSource.java, so implementations and callers use suspend functions).
 */
interface StationAirDataSource {
    /**
     * Fetching history always resolves to a value. Station data and the time-bounded history may
     * be null.
     */
    suspend fun fetchStationHistory(siteId: String): StationHistoryAirData

    suspend fun fetchStationData(siteId: String): StationAirData?

    /**
     * Like fetchStationHistory, but also takes a time string.
     */
    suspend fun fetchStationHistoryBetween(siteId: String, time: String): StationHistoryAirData?
}
