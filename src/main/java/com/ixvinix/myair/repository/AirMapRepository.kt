/*
 * Fetches air-map points for a map viewport, from a bundled mock resource or from the API, and
 * narrows them by place and data source. fetchAirMapInfo turns the zoom into a level, then tries
 * the mock data, the in-memory cache and the API in that order. fetchFromApi caches only
 * unfiltered successful data, so each later call filters the cached list with its own filters.
 * Cache entries expire five minutes after being written.
 */
package com.ixvinix.myair.repository

import android.content.Context
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.ixvinix.myair.R
import com.ixvinix.myair.config.FeatureFlags
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.location.DataStore
import com.ixvinix.myair.location.ZoomLevelResolver
import com.ixvinix.myair.pollutant.DataSource
import com.ixvinix.myair.pollutant.LocationFilter
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.AirMap
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.util.md5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class AirMapRepository(
    context: Context,
    private val apiService: MyAirSuspendApiService,
    private val mockDataReader: DataStore
): AirMapApi {

    /**
     * Read once at construction, so toggling the flag later does not switch an existing repository
     * between mock and live data.
     */
    private val mockMode = FeatureFlags.INSTANCE.apiMockDataFlag.isEnabled(context)

    /**
     * Keyed by an MD5 of the viewport, zoom level and key, and holds the raw lists before
     * filtering.
     */
    private val cache: Cache<String, List<AirMapInfo>> = CacheBuilder.newBuilder()
        .expireAfterWrite(5, TimeUnit.MINUTES)
        .build()


    override suspend fun fetchAirMapInfo(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double,
        zoom: Float,
        key: String,
        locationFilter: LocationFilter,
        dataSource: DataSource
    ): List<AirMapInfo>? = withContext(Dispatchers.IO) {
        // The cache and the API both use this level, not the raw zoom, so zooms that resolve to
        // the same level share a cache entry.
        val zoomLevel = ZoomLevelResolver.zoomLevelFor(zoom)

        if (mockMode) {
            // Mock mode skips the cache and the API entirely.
            return@withContext filterByPlaceAndSource(mockAirMap()?.data, locationFilter, dataSource)
        }

        val methodByCache = fetchFromCache(lat1, lng1, lat2, lng2, key, zoomLevel)
        if (methodByCache != null) {
            val result = filterByPlaceAndSource(methodByCache, locationFilter, dataSource)
            // A cache hit always holds a non-null list, so the filtered result is returned here
            // even when it is empty.
            if (result != null) return@withContext result
        }

        return@withContext fetchFromApi(lat1, lng1, lat2, lng2, zoomLevel, key, locationFilter, dataSource)
    }

    private suspend fun fetchFromApi(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double,
        zoomLevel: Int,
        key: String,
        locationFilter: LocationFilter,
        dataSource: DataSource
    ): List<AirMapInfo>? = withContext(Dispatchers.IO) {
        // A null response gives null without touching the cache.
        val response = apiService.getAirMap(lat1, lng1, lat2, lng2, zoomLevel, key) ?: return@withContext null
        return@withContext when (response.returnCode) {
            ResultCodes.INSTANCE.successCode -> {
                // Stores the unfiltered data so any filter can reuse it. The other branches cache
                // nothing, so the next call asks the API again.
                response.data?.let { putInCache(lat1, lng1, lat2, lng2, zoomLevel, key, it) }
                filterByPlaceAndSource(response.data, locationFilter, dataSource)
            }
            // The failure code yields an empty list and any other code yields null, which lets
            // callers tell the two apart.
            ResultCodes.INSTANCE.failureCode -> {
                emptyList()
            }
            else -> {
                null
            }
        }
    }

    private suspend fun fetchFromCache(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double,
        key: String,
        zoomLevel: Int
    ): List<AirMapInfo>? = withContext(Dispatchers.IO) {
        cache.getIfPresent(buildCacheKey(lat1, lng1, lat2, lng2, zoomLevel, key))
    }

    private suspend fun mockAirMap(): AirMap? = withContext(Dispatchers.IO) {
        // Waits one second before reading the bundled resource.
        delay(1000)
        mockDataReader.getObject(R.raw.mock_airmap_data, AirMap::class.java)
    }

    private fun filterByPlaceAndSource(
        list: List<AirMapInfo>?,
        locationFilter: LocationFilter,
        dataSource: DataSource
    ): List<AirMapInfo>? {
        if (list == null) return null
        // A filter outside the mapped values becomes null, which means no constraint on that axis.
        // For example, INDOOR with a data source other than USER or OPEN_DATA keeps every indoor
        // entry whatever its source.
        val place = when (locationFilter) {
            LocationFilter.INDOOR -> AirMapInfo.Place.INDOOR
            LocationFilter.OUTDOOR -> AirMapInfo.Place.OUTDOOR
            else -> null
        }
        val source = when (dataSource) {
            DataSource.USER -> AirMapInfo.Source.USER
            // OPEN_DATA maps to station readings.
            DataSource.OPEN_DATA -> AirMapInfo.Source.STATION
            else -> null
        }
        return list.filter { info ->
            when {
                place != null && source != null -> info.place == place && info.source == source
                place != null -> info.place == place
                source != null -> info.source == source
                else -> true
            }
        }
    }

    private fun buildCacheKey(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double,
        zoomLevel: Int,
        key: String
    ): String {
        // Values are joined with a separator before hashing, so distinct viewports never share a key.
        return "${lat1}_${lng1}_${lat2}_${lng2}_${zoomLevel}_$key".md5()
    }

    private fun putInCache(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double,
        zoomLevel: Int, key: String,
        list: List<AirMapInfo>
    ) {
        // Uses the same key builder as fetchFromCache, so a stored list is found only by a call
        // with identical coordinates, level and key.
        cache.put(buildCacheKey(lat1, lng1, lat2, lng2, zoomLevel, key), list)
    }
}
