/*
 * Looks up nearby stations for a coordinate and keeps each API or mock response in a five-minute
 * cache keyed by latitude, longitude and distance. fetchFromApi mirrors the outcome into the DAO,
 * which feeds nearByLiveData and getNearestStation. fetchFromApiWithoutSaving only returns the
 * station data and leaves the database alone. Both methods read and write the same cache.
 */
package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.ixvinix.myair.R
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.NearByStationDao
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.location.DataStore
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.NearByStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class NearByStationRepository(
    private val apiService: MyAirSuspendApiService,
    private val nearByDao: NearByStationDao,
    private val mockDataReader: DataStore
) : StationDataSource {

    private var mockMode: Boolean = false

    /**
     * Observes the DAO, so the inserts and deletes done by fetchFromApi reach observers without
     * further calls.
     */
    val nearByLiveData: LiveData<NearByStationDetail> = nearByDao.observeNearByStation()

    private val cache: Cache<String, NearByStation> = CacheBuilder.newBuilder()
        .expireAfterWrite(5, TimeUnit.MINUTES)
        .build()

    override suspend fun fetchFromApi(
        latitude: String,
        longitude: String,
        distance: String?
    ): String? = withContext(Dispatchers.IO) {
        val key = "${latitude}_${longitude}_$distance"

        // Only a miss triggers a request. Any non-null response is cached whatever its return
        // code, so a cached failure is replayed for five minutes without a new request.
        if (cache.getIfPresent(key) == null) {
            val value = if (mockMode) {
                loadMockStation()
            } else {
                apiService.getNearByStation(
                    latitude,
                    longitude,
                    distance
                )
            }
            value?.let { cache.put(key, it) }
        }

        val station = cache.getIfPresent(key)
        station?.let {
            // Success stores the station, the failure code clears all stored stations, and any
            // other code leaves the database unchanged.
            when (it.returnCode) {
                ResultCodes.INSTANCE.successCode -> {
                    val nearByStation = it.data
                    if (nearByStation != null) {
                        nearByDao.insertSuspend(nearByStation)
                    }
                }

                ResultCodes.INSTANCE.failureCode -> {
                    nearByDao.deleteAll()
                }
            }
        }

        // Null when neither the cache nor the request produced a response.
        station?.returnCode
    }

    override suspend fun getNearestStation(): NearByStationDetail? = withContext(Dispatchers.IO) {
        nearByDao.getCurrent()
    }

    override suspend fun fetchFromApiWithoutSaving(
        latitude: Double,
        longitude: Double,
        distance: String?
    ): NearByStationDetail? = withContext(Dispatchers.IO) {
        // Uses the same format as fetchFromApi's key. Latitude 25.0, longitude 121.5 and a null
        // distance give "25.0_121.5_null", which matches a fetchFromApi call only if its strings
        // read exactly "25.0" and "121.5".
        val key = "${latitude.toString()}_${longitude}_$distance"

        if (cache.getIfPresent(key) != null) {
            // Reads the entry again and rechecks it for null, since it may expire between the two
            // reads. If it expired in between, null is returned rather than refetching. A cached
            // non-success response also gives null without a new request.
            cache.getIfPresent(key).let {
                return@withContext if (it != null && it.returnCode == ResultCodes.INSTANCE.successCode) {
                    it.data
                } else {
                    null
                }
            }
        }

        val response = apiService.getNearByStation(
            latitude.toString(),
            longitude.toString(),
            distance
        )

        // There is no mock path here, so the API is always called on a miss.
        response?.let { cache.put(key, it) }
        cache.getIfPresent(key)?.let { cachedValue ->
            return@withContext if (cachedValue.returnCode == ResultCodes.INSTANCE.successCode) {
                cachedValue.data
            } else {
                null
            }
        }

        // Reached when the API gave no response and nothing was cached.
        null
    }

    private fun loadMockStation(): NearByStation {
        return mockDataReader.getObject(R.raw.mock_nearby_station_taipei_daan, NearByStation::class.java)
    }

}
