/*
 * Colours a route segment by segment, tinting each piece by the reading that the station source
 * returns for one of its points and for the chosen pollutant type. fetchContributes cuts the path
 * at the given positions and runs createRouteColor for every piece in parallel on the Default
 * dispatcher. awaitAll keeps the results in the order of the positions. createRouteColor picks an
 * anchor point and looks it up through getNearAirMapInfoByStation, which checks a five-minute
 * cache keyed by position and type before calling the source.
 */
package com.ixvinix.myair.map.layer

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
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

class MyAirPolylineGenerator(
    private val nearByStationRepository: StationDataSource,
    polluterLightUtil: PollutantRepository,
) : PolluterColorProvider(polluterLightUtil) {

    // Station lookups cached per position and type for five minutes
    private val cache: com.google.common.cache.Cache<String, AirMapInfo> =
        com.google.common.cache.CacheBuilder.newBuilder().apply { expireAfterWrite(5, TimeUnit.MINUTES) }.build()

    override suspend fun fetchContributes(
        context: Context,
        type: String,
        path: List<LatLng>,
        positions: List<LatLng>,
    ): List<PolylineInfo> = withContext(Dispatchers.Default) {
        positions.mapIndexed { i, position ->
            async {
                // Each position must occur in path. indexOf gives the first match, and a result of
                // -1 would make subList throw.
                val start = path.indexOf(position)
                // Segment runs up to and including the next position, clamped to the path
                val end = if (i + 1 < positions.size) {
                    val nextStart = CollectionUtilsKt.nextIndexOf(path, start, positions[i + 1])
                    // With a 10-point path, if nextIndexOf gives 4 for positions[1], end is 5. The
                    // first segment then covers indices 0 to 4 and shares index 4 with the next
                    // segment. end is capped at path.size.
                    if (nextStart + 1 > path.size) path.size else nextStart + 1
                } else {
                    path.size
                }
                createRouteColor(
                    context,
                    type,
                    path.subList(start, end)
                )
            }
        }.awaitAll()
    }

    internal suspend fun createRouteColor(
        context: Context,
        type: String,
        route: List<LatLng>,
        anchorPosition: AnchorPosition = AnchorPosition.END,
    ): PolylineInfo = withContext(Dispatchers.Default) {
        // Get station information
        val position = when (anchorPosition) {
            // For a route of 5 points, START uses index 0, MIDDLE uses 2 and END uses 4. An empty
            // route has no valid index, so route must hold at least one point.
            AnchorPosition.START -> 0
            AnchorPosition.MIDDLE -> route.size / 2
            AnchorPosition.END -> route.size - 1
        }

        val airMapInfo = getNearAirMapInfoByStation(route[position], type)

        val value: Float? = airMapInfo?.value?.toFloatOrNull()

        val color = resolveColor(
            context,
            type,
            value
        )

        PolylineInfo(
            PolylineOptions().addAll(route).color(color),
            airMapInfo,
            null, null
        )
    }

    internal suspend fun getNearAirMapInfoByStation(position: LatLng, type: String) =
        withContext(Dispatchers.Default) {
            val key = position.toString() + "_" + type
            // A null answer from the source is not cached, so the same key is queried again on the
            // next call, and null is returned.
            if (cache.getIfPresent(key) == null) nearByStationRepository.fetchFromApiWithoutSaving(
                position.latitude,
                position.longitude,
                type
            )?.let {
                // Latitude and longitude come from the queried position. value is the first air
                // data entry of the requested type, or null when none matches.
                AirMapInfo(
                    latitude = position.latitude.toString(),
                    longitude = position.longitude.toString(),
                    value = it.airData?.firstOrNull { data -> data.type == type }?.value,
                    state = "O",
                    unit = "S",
                    site = it.county + " " + it.site,
                    quality = "",
                    publishTime = it.publishTime,
                    airType = type,
                    isFake = false
                )
            }?.apply {
                cache.put(key, this)
            } else return@withContext cache.getIfPresent(key)
            return@withContext cache.getIfPresent(key)
        }

    enum class AnchorPosition {
        START, MIDDLE, END
    }
}
