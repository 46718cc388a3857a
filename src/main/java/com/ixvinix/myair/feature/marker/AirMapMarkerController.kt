/*
 * Places air-quality markers on a Google map from a list of AirMapInfo entries: USER entries
 * become circle icons and STATION entries square icons, each optionally paired with a heat-map
 * circle overlay. Each addMarkers call first drops tracked markers whose position is missing from
 * the new list, unless skipRemove is set, then adds markers only at positions not already tracked.
 * Work runs on a private single-thread dispatcher, map calls hop to Dispatchers.Main, and icon
 * drawing and JSON encoding run on Dispatchers.Default. Two lists record placed markers with their
 * overlays, and removal clears the map objects and the list entries together.
 */
package com.ixvinix.myair.feature.marker

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.ixvinix.myair.bean.MapMarker
import com.ixvinix.myair.bean.PolluterValue
import com.ixvinix.myair.config.FeatureFlags
import com.ixvinix.myair.map.layer.CircleHeatmap
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.pollutant.AreaType
import com.ixvinix.myair.repository.InterestedSpotRepository
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.service.model.AirMapInfo.Source
import com.ixvinix.myair.util.LatLngExtKt
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AirMapMarkerController(
    private val context: Context,
    private val gson: Gson,
    private val circleMarkerDrawer: BitmapDrawer,
    private val squareMarkerDrawer: BitmapDrawer,
    private val polluterLightUtil: PollutantRepository,
    private val interestedSpotRepo: InterestedSpotRepository,
) : MarkerLayer<AirMapInfo> {

    private val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * The lock is held across suspension points, since checkDuplicate and addMarkerToMap suspend
     * onto Main; without it, two concurrent adds for one position could both pass the duplicate
     * check before either is recorded.
     */
    private val squareMutex by lazy { Mutex() }
    private val circleMutex by lazy { Mutex() }

    // Heat-map circles are only available when the feature is enabled
    private val overlayHelper by lazy {
        // The flag is read once, on first use; later flag changes do not affect this instance.
        if (FeatureFlags.INSTANCE.heatMapCircleFlag.isEnabled(context)) {
            CircleHeatmap(polluterLightUtil)
        } else null
    }

    /**
     * userMarkers tracks circle (USER) markers; stationMarkers tracks square (STATION) markers and
     * is what getMarkers returns.
     */
    private val userMarkers: ArrayList<MapMarker> = arrayListOf()
    private val stationMarkers: ArrayList<MapMarker> = arrayListOf()

    override suspend fun addMarkers(
        map: GoogleMap,
        list: List<AirMapInfo>?,
        areaType: AreaType,
        skipRemove: Boolean,
    ) = withContext(scope) {
        // A null list does nothing at all, while an empty list with skipRemove false removes every
        // tracked marker, because nothing in it can match.
        val infoList = list ?: return@withContext
        if (!skipRemove) {
            // Example: tracked user markers at A and B, new user infos at B and C; A is removed, B
            // is skipped later as a duplicate, and C is added.
            val waitToRemoveUserMarker =
                infoList.filter { it.source == Source.USER }.checkRemoveMarkers(userMarkers)
            val waitToRemoveStationMarker =
                infoList.filter { it.source == Source.STATION }.checkRemoveMarkers(stationMarkers)
            removeMarkers(waitToRemoveUserMarker)
            removeMarkers(waitToRemoveStationMarker)
        }

        // Sources other than USER and STATION are ignored; circles are drawn 130 by 130 with
        // radius 25, squares 80 by 80.
        for (info in infoList) {
            when (info.source) {
                Source.USER -> addCircleMarker(map, info, 130f, 130f, 25f, areaType)
                Source.STATION -> addSquareMarker(map, info, 80f, 80f, areaType)
                else -> {}
            }
        }
    }

    /**
     * Only forgets the tracked markers; their map objects and heat circles stay drawn, and refresh
     * or removeMarkers can no longer reach them.
     */
    override fun clear2() {
        userMarkers.clear()
        getMarkers().clear()
    }

    override fun getMarkers(): ArrayList<MapMarker> {
        return stationMarkers
    }

    override suspend fun refresh() {
        // Copies are passed so that removeAll inside removeMarkers does not modify the list being
        // iterated.
        removeMarkers(userMarkers.toList())
        removeMarkers(getMarkers().toList())
    }

    suspend fun removeMarkers(markers: List<MapMarker>) {
        withContext(scope) {
            markers.forEach {
                // Map objects must be touched on the main thread, so each marker and its overlay
                // are removed there one by one before the lists are updated.
                withContext(Dispatchers.Main) {
                    it.marker.remove()
                    it.heatCircle?.remove()
                }
            }
            userMarkers.removeAll(markers)
            getMarkers().removeAll(markers)
        }
    }

    private suspend fun addCircleMarker(
        map: GoogleMap,
        info: AirMapInfo,
        width: Float,
        height: Float,
        radius: Float,
        areaType: AreaType,
    ) {
        withContext(scope) {
            // Infos without a position are skipped before the lock is taken.
            val latLng = info.latLng ?: return@withContext
            circleMutex.withLock {
                if (checkDuplicate(latLng, userMarkers)) {
                    return@withLock
                }
                // Markers without a pollutant type are skipped; a missing or non-numeric value
                // counts as 0.
                val updateValue = PolluterValue(
                    info.airType ?: return@withLock,
                    info.value?.toFloatOrNull() ?: 0f,
                )
                val icon = drawCircleIcon(width, height, radius, updateValue)
                val nextMarker = addMarkerToMap(map, latLng, info, icon) ?: return@withLock
                // A heat circle is drawn only for AreaType.CIRCLE and when the feature flag
                // produced a CircleHeatmap; otherwise the entry stores null.
                val heatCircle = if (areaType == AreaType.CIRCLE) {
                    overlayHelper?.drawInfo(map, info)
                } else null
                userMarkers.add(MapMarker(nextMarker, heatCircle))
            }
        }
    }

    private suspend fun addSquareMarker(
        map: GoogleMap,
        info: AirMapInfo,
        width: Float,
        height: Float,
        areaType: AreaType,
    ) {
        withContext(scope) {
            val latLng = info.latLng ?: return@withContext
            squareMutex.withLock {
                if (checkDuplicate(latLng, getMarkers())) {
                    return@withLock
                }
                val updateValue = PolluterValue(
                    info.airType ?: return@withLock,
                    info.value?.toFloatOrNull() ?: 0f,
                )
                val icon = drawSquareIcon(width, height, updateValue)
                // If the map returns no marker, nothing is recorded, so a later call may try this
                // position again.
                val nextMarker = addMarkerToMap(map, latLng, info, icon) ?: return@withLock
                val heatCircle = if (areaType == AreaType.CIRCLE) {
                    overlayHelper?.drawInfo(map, info)
                } else null
                getMarkers().add(MapMarker(nextMarker, heatCircle))
            }
        }
    }

    private suspend fun addMarkerToMap(
        map: GoogleMap?,
        latLng: LatLng,
        info: AirMapInfo,
        icon: BitmapDescriptor,
    ): Marker? = withContext(Dispatchers.Main) {
        // When a stationId exists the attentive flag comes from the repository, otherwise it keeps
        // its value; it is set on the caller's info before serializing so the snippet carries it.
        info.isAttentive = info.stationId?.let { interestedSpotRepo.isInterestedSpot(it) } ?: info.isAttentive
        val jsonInfo = airMapInfoToJson(info)
        // The whole info is stored as JSON in the snippet, so the entry can be rebuilt from the
        // marker itself.
        map?.addMarker(MarkerOptions().icon(icon).position(latLng).snippet(jsonInfo))
    }

    private suspend fun airMapInfoToJson(info: AirMapInfo): String {
        return withContext(Dispatchers.Default) { gson.toJson(info) }
    }

    private suspend fun checkDuplicate(
        latLng: LatLng,
        availableMarkers: List<MapMarker>?,
    ): Boolean = withContext(Dispatchers.Main) {
        // Marker positions are read on Main, and a copy is taken so iteration is not affected by
        // concurrent list changes; a null list counts as no duplicate.
        availableMarkers?.toList()?.any { LatLngExtKt.equalPosition(it.marker.position, latLng) } ?: false
    }

    private suspend fun List<AirMapInfo>.checkRemoveMarkers(availableMarkers: List<MapMarker>): List<MapMarker> =
        withContext(Dispatchers.Main) {
            val infos = this@checkRemoveMarkers.toList()
            // Keeps markers whose position matches no info; infos without a position match
            // nothing.
            availableMarkers.toList().filter { marker ->
                infos.none { it.latLng?.let { p -> LatLngExtKt.equalPosition(p, marker.marker.position) } == true }
            }
        }

    private suspend fun drawCircleIcon(
        width: Float,
        height: Float,
        radius: Float,
        polluterValue: PolluterValue,
    ): BitmapDescriptor = withContext(Dispatchers.Default) {
        // Bitmap drawing runs on Default to keep it off the main thread; only the circle drawer
        // receives the radius.
        val bitmap = circleMarkerDrawer.draw(context, width, height, polluterValue, radius)
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private suspend fun drawSquareIcon(
        width: Float,
        height: Float,
        polluterValue: PolluterValue,
    ): BitmapDescriptor = withContext(Dispatchers.Default) {
        val bitmap = squareMarkerDrawer.draw(context, width, height, polluterValue)
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
