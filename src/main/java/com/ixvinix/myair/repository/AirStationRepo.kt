/*
 * Serves current and historical air readings for a station, either from the API or, when
 * mockEnabled is set, as mock readings built from two local DAOs. Each fetch first checks a
 * five-minute in-memory cache keyed by station, or by station and period for history. On a miss it
 * loads the data, stores any non-null result and answers by reading the cache again, so a failed
 * or empty load yields null.
 */
package com.ixvinix.myair.repository

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.ixvinix.myair.db.dao.InterestedSpotDao
import com.ixvinix.myair.db.dao.NearByStationDao
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.StationAirData
import com.ixvinix.myair.service.model.StationHistoryAirData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AirStationRepo(
    private val api: MyAirSuspendApiService,
    private val nearbyStationDao: NearByStationDao,
    private val interestedSpotDao: InterestedSpotDao,
) : StationAirDataSource {

    private val tagName = AirStationRepo::class.java.simpleName
    /**
     * Entries expire five minutes after being written, and reads do not extend that lifetime. A
     * reading stored at minute 0 is served until minute 5, and the next call after that loads it
     * again.
     */
    private val stationInfoCache: Cache<String, StationAirData> = CacheBuilder.newBuilder()
        .expireAfterWrite(5, TimeUnit.MINUTES)
        .build()
    /**
     * History entries use the composite key built in fetchStationHistoryBetween and share the same
     * five-minute write expiry.
     */
    private val historyCache: Cache<String, StationHistoryAirData> =
        CacheBuilder.newBuilder()
            .expireAfterWrite(5, TimeUnit.MINUTES)
            .build()

    // When set, station data is built from local mock data instead of the API
    private var mockEnabled = false

    /**
     * Always returns mock history for the given id. It runs on the Default dispatcher and touches
     * neither the API nor the DAOs.
     */
    override suspend fun fetchStationHistory(stationId: String): StationHistoryAirData = withContext(Dispatchers.Default) {
        val data = StationHistoryAirData.mock(stationId)
        data
    }

    override suspend fun fetchStationData(stationId: String): StationAirData? = withContext(Dispatchers.IO) {
        // A hit returns the cached object directly, so only a miss reaches the API or the mock
        // path.
        if (stationInfoCache.getIfPresent(stationId) != null) {
            return@withContext stationInfoCache.getIfPresent(stationId)
        } else {
            try {
                val stationAirData = if (mockEnabled) {
                    readMockStationInfo(stationId)
                } else {
                    api.getStationInfo(stationId)?.data
                }
                stationAirData?.let {
                    stationInfoCache.put(stationId, it)
                }
            } catch (e: Exception) {
                // Any exception from the load is logged and swallowed without touching the cache,
                // so the final cache read normally returns null.
                DebugLogger.logError(tagName, e.message, e)
            }
            return@withContext stationInfoCache.getIfPresent(stationId)
        }
    }

    override suspend fun fetchStationHistoryBetween(stationId: String, period: String): StationHistoryAirData? = withContext(Dispatchers.IO) {
        // The key joins id and period with a dash, so station "12" and period "24h" give "12-24h".
        val key = "$stationId-$period"
        if (historyCache.getIfPresent(key) != null) {
            return@withContext historyCache.getIfPresent(key)
        } else {
            try {
                val stationHistoryAirData = if (mockEnabled) {
                    // In mock mode a station id of "0" yields null, and that null is never cached.
                    if (stationId == "0") null else fetchStationHistory(period)
                } else {
                    api.getStationHistory(stationId, period)?.data
                }
                stationHistoryAirData?.let {
                    historyCache.put(key, it)
                }
            } catch (e: Exception) {
                DebugLogger.logError(tagName, e.message, e)
            }
            historyCache.getIfPresent(key)
        }
    }

    internal suspend fun readMockStationInfo(stationId: String): StationAirData? = withContext(Dispatchers.IO) {
        // A matching interested spot wins: its display name is passed with no county, and the
        // nearby-station lookup runs only when no spot is found.
        interestedSpotDao.findByStationId(stationId)?.let {
            return@withContext StationAirData.mock(
                stationId,
                null,
                it.displayName,
            ) ?: StationAirData.mock(stationId, null, null)
        }
        val detail = nearbyStationDao.findByKey(stationId)
        val data = if (detail != null) {
            // If the mock builder returns null for the given county and site, it is called again
            // with the id alone.
            StationAirData.mock(
                stationId,
                detail.county,
                detail.site,
            ) ?: StationAirData.mock(stationId, null, null)
        } else {
            // With neither a spot nor a nearby-station record, the mock is built from the id
            // alone.
            StationAirData.mock(stationId, null, null)
        }
        data
    }
}
