/*
 * Colours a route by splitting it at the given positions and tinting each piece by the PM2.5
 * reading of the station matched to that position. fetchContributes first gets one station list
 * for all positions through getNearbyAirMapInfoFromFirebase, which checks a five-minute cache
 * before asking the station source. It then builds the segments in parallel on the IO dispatcher.
 * Each segment's entry goes to buildPolyline, which colours it through the inherited resolveColor.
 */
package com.ixvinix.myair.map.layer

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.map.contribute.PolylineInfo
import com.ixvinix.myair.repository.StationDataSource
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.ui.util.CollectionUtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class FirebasePolylineGenerator(
    private val firebaseNearByStationRepo: StationDataSource,
    polluterLightUtil: PollutantRepository,
) : PolluterColorProvider(polluterLightUtil) {

    // Station lookups cached per list of positions for five minutes
    private val cache: com.google.common.cache.Cache<Int, List<AirMapInfo?>> =
        com.google.common.cache.CacheBuilder.newBuilder().apply { expireAfterWrite(5, TimeUnit.MINUTES) }.build()

    private fun buildPolyline(
        context: Context,
        type: String,
        path: List<LatLng>,
        airMapInfo: AirMapInfo?,
    ): PolylineInfo {

        // A null entry or a non-numeric value string gives a null reading, and the colour then
        // depends on how resolveColor treats null.
        val pm25Value: Float? = airMapInfo?.value?.toFloatOrNull()

        val color = resolveColor(
            context,
            type,
            pm25Value
        )

        return PolylineInfo(
            PolylineOptions()
                .addAll(path)
                .color(color),
            airMapInfo,
            null, null
        )
    }

    /**
     * A null record stays null, so a position without a station keeps its slot in the list. lat
     * and lng must be set, because the non-null assertions throw otherwise.
     */
    private fun NearByStationDetail?.toAirMapInfo(): AirMapInfo? = this?.let {
        AirMapInfo(
            latitude = it.lat!!.toString(),
            longitude = it.lng!!.toString(),
            value = it.pm25,
            state = "O",
            unit = "S",
            quality = "",
            site = it.county + " " + it.site,
            publishTime = it.publishTime,
            airType = "pm25",
            isFake = false
        )
    }

    internal suspend fun getNearbyAirMapInfoFromFirebase(positions: List<LatLng>): List<AirMapInfo?>? {
        val hashKey = positions.hashCode()
        // On a miss, the fetched list is stored only when the source returns one. A null result is
        // not cached, so it is fetched again on the next call, and null is returned here. The key
        // is the list's hash, so equal position lists share an entry.
        if (cache.getIfPresent(hashKey) == null) firebaseNearByStationRepo.fetchPm25(positions)
            ?.map { it.toAirMapInfo() }?.apply {
                cache.put(hashKey, this)
            } else return cache.getIfPresent(hashKey)
        return cache.getIfPresent(hashKey)
    }

    override suspend fun fetchContributes(
        context: Context,
        type: String,
        path: List<LatLng>,
        positions: List<LatLng>,
    ): List<PolylineInfo> = withContext(Dispatchers.IO) {
        // One lookup serves every segment. Entry i is read for positions[i], so the list needs at
        // least as many entries as there are positions.
        val polylineData = getNearbyAirMapInfoFromFirebase(positions)
        positions.mapIndexed { i, position ->
            async {
                val start = path.indexOf(position)
                // Segment runs up to and including the next position, clamped to the path
                val end = if (i + 1 < positions.size) {
                    val nextStart = CollectionUtilsKt.nextIndexOf(path, start, positions[i + 1])
                    if (nextStart + 1 > path.size) path.size else nextStart + 1
                } else {
                    path.size
                }
                buildPolyline(
                    context,
                    type,
                    path.subList(start, end),
                    polylineData?.get(i)
                )
            }
        }.awaitAll()
    }
}
