/*
 * Draws region polygons on a Google Map, each filled with a color taken from air data at that
 * region's center. loadOverlays gets the region GeoJSON once, from a private local file or else
 * from Firebase Storage, and keeps the parsed object in a companion-object LruCache shared by all
 * instances. drawOverlay clears earlier polygons, turns the GeoJSON features into PolygonInfo
 * records, and draws them starting at the region reverse-geocoded from the map center. For each
 * region, the nearest station is queried, its value is mapped to a color, and each ring is added
 * as a semi-transparent map polygon that is tracked for later removal.
 */
package com.ixvinix.myair.map.layer

import android.content.Context
import android.graphics.Color
import android.location.Address
import android.util.LruCache
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSON
import com.cocoahero.android.geojson.GeoJSONObject
import com.cocoahero.android.geojson.MultiPolygon
import com.cocoahero.android.geojson.Polygon as GeoJsonPolygon
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.ixvinix.myair.R
import com.ixvinix.myair.config.FeatureFlags
import com.ixvinix.myair.map.contribute.PolygonInfo
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PerformanceTracker
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.repository.StationDataSource
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.ui.util2.ImageWriter
import com.ixvinix.myair.ui.util2.ImageWriter.ImageExtension
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * PM25 region overlay controller.
 */
class PM25Region(
    private val context: Context,
    private val gson: Gson,
    nearByStationRepository: StationDataSource,
    private val fileUtil: ImageWriter,
    private val locationUtil: LocationService,
    private val polluterLightUtil: PollutantRepository,
) : MapOverlayController {

    private val stationRepository: StationDataSource = nearByStationRepository

    private val regionTitle = "100年全國縣市界圖"
    private val storageFolder = "region_geojson"

    /**
     * Created on first access; RegionStorageFactory can be passed to lazy because it is a () ->
     * FirebaseStorage function.
     */
    private val regionStorage: FirebaseStorage by lazy(RegionStorageFactory)

    /**
     * Read once at construction; when it is off, loadOverlays returns null without touching
     * storage.
     */
    private val enabled: Boolean = FeatureFlags.INSTANCE.drawRegionsFlag.isEnabled(context)

    fun isEnabled(): Boolean = enabled

    // Loading state for region overlay
    private val loadingData = MutableLiveData<Boolean>()
    /**
     * Posted false when a load starts and true when it ends, even when no file was found or
     * parsing failed.
     */
    override val loading: LiveData<Boolean> = loadingData

    // Rendered polygons (marks to clear)
    private val polygons = arrayListOf<Polygon>()

    /**
     * Load and prepare region overlays.
     * @return GeoJSONObject if enabled and loading success, otherwise null.
     */
    override suspend fun loadOverlays(): GeoJSONObject? = withContext(Dispatchers.Default) {
        if (isEnabled().not()) return@withContext null
        loadingData.postValue(false)

        // Only a successful load fills the cache, so later calls from any instance reuse the
        // parsed object; after a missing file or a parse error nothing is stored, and the next
        // call tries again.
        if (cache[PERIOD_GEO_JSON_CACHE_KEY] == null) {
            try {
                loadFile(context, regionTitle)?.let { file ->
                    val inputStream = FileInputStream(file)
                    cache.put(PERIOD_GEO_JSON_CACHE_KEY, GeoJSON.parse(inputStream))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        loadingData.postValue(true)

        // Null when no file could be obtained or parsing threw.
        cache[PERIOD_GEO_JSON_CACHE_KEY]
    }

    /**
     * Draw all regions, starting with the one that contains the center.
     */
    override suspend fun drawOverlay(
        map: GoogleMap,
        geoJson: GeoJSONObject,
        center: LatLng?,
        airType: String,
    ) = withContext(Dispatchers.Main) {
        // Clearing first keeps repeated draws from stacking polygons on top of each other.
        clearOverlay(map)
        // resolve the region that contains the center
        val region = getStartRegion(center)?.let {
            // Uses the address's adminArea and falls back to subAdminArea; the replace swaps one
            // character form for another so the string can equal a feature name.
            it.adminArea ?: it.subAdminArea
        }?.replace("台", "臺")

        val list = parseGeoJson(geoJson)
        // A null center or an unmatched name starts at index 0. For example, with 22 features and
        // a match at index 5, regions 5..21 are drawn first and then 0..4.
        val regionIndex = list.indexOfFirst { it.name == region }.takeIf { it != -1 } ?: 0

        // region start draw
        for (i in regionIndex until list.size) {
            processPolygon(map, list[i], airType)
        }

        // Wraps around so that every feature is drawn exactly once.
        for (i in 0 until regionIndex) {
            processPolygon(map, list[i], airType)
        }
    }

    /**
     * clear overlay
     */
    override suspend fun clearOverlay(map: GoogleMap) = withContext(Dispatchers.Main) {
        polygons.forEach { it.remove() }
        polygons.clear()
    }

    /**
     * Convert stored FeatureCollection GeoJSON into PolygonInfo with rings/multi-rings.
     */
    private suspend fun parseGeoJson(geoJson: GeoJSONObject?): MutableList<PolygonInfo> {
        val list = mutableListOf<PolygonInfo>()
        withContext(Dispatchers.Default) {
            val collection = geoJson as? FeatureCollection
            // Gson maps each feature's properties JSON onto PolygonInfo, so the property keys must
            // match its field names.
            collection?.features!!.forEach {
                val polygonInfo = gson.fromJson(
                    it.properties.toString(),
                    PolygonInfo::class.java
                )
                // A Polygon fills rings, and a MultiPolygon fills polygons with one ring list per
                // part; other geometry types are not converted.
                when (val geometry = it.geometry) {
                    is GeoJsonPolygon -> {
                        polygonInfo.rings = polygonToLatLngs(geometry)
                    }

                    is MultiPolygon -> {
                        // mapNotNull drops parts whose ring list is null.
                        polygonInfo.polygons = geometry.polygons.mapNotNull { polygon ->
                            polygonToLatLngs(polygon)
                        }.toMutableList()
                    }
                }
                list.add(polygonInfo)
            }
        }
        return list
    }

    private suspend fun polygonToLatLngs(polygon: GeoJsonPolygon): List<List<LatLng>>? {
        return withContext(Dispatchers.Default) {
            // Each ring becomes its own LatLng list, and addPolygon later draws every ring as a
            // separate filled polygon rather than as a hole; the result is null when the polygon
            // has no rings.
            polygon.rings?.map { ring ->
                ring.positions.map { LatLng(it.latitude, it.longitude) }
            }
        }
    }

    /**
     * Download the region geojson from Firebase Storage.
     */
    private suspend fun downloadRegionFile(context: Context): File? {
        val ref = regionStorage.reference.child("region_geojson/Directions.geojson")
        // Saves under the same file name and folder that getRegionFile looks up, so later loads
        // can use the local copy.
        return PerformanceTracker.instance.downloadFile(
            context,
            ref,
            ImageExtension.JSON,
            fileName = regionTitle,
            folderName = storageFolder
        )
    }

    private suspend fun getRegionFile(context: Context, title: String): File? {
        return withContext(Dispatchers.IO) {
            // takeIf yields null when no file exists at the built path, which makes loadFile fall
            // back to the download.
            fileUtil.createPrivateFile(context, ImageExtension.JSON, title, storageFolder).takeIf { it.exists() }
        }
    }

    private suspend fun loadFile(context: Context, title: String): File? {
        return withContext(Dispatchers.IO) {
            getRegionFile(context, title) ?: downloadRegionFile(context)
        }
    }

    /**
     * Render a polygon group onto map.
     */
    private suspend fun addPolygon(
        map: GoogleMap,
        polygon: List<List<LatLng>>,
        colorToDraw: Int,
        zIndex: Int,
    ) = withContext(Dispatchers.Main) {
        try {
            polygon.forEach {
                // Every ring gets the same stroke and fill color; zIndex comes from the feature's
                // sort value, so higher values draw on top.
                val polygon2 = map.addPolygon(
                    PolygonOptions()
                        .strokeColor(colorToDraw)
                        .fillColor(colorToDraw)
                        .zIndex(zIndex.toFloat())
                        .addAll(it)
                )
                // Recorded so clearOverlay can remove it; the list is only touched on the Main
                // dispatcher.
                polygons.add(polygon2)
            }
        } catch (e: Exception) {
            println("google map SDK 3 execption")
        }
    }

    /**
     * Determine rendering color for each polygon from nearest station data,
     * then draw its single ring set and its multi-polygon parts.
     */
    private suspend fun processPolygon(map: GoogleMap, polygon: PolygonInfo, airType: String) {
        // Air data of the station nearest to the region center
        val airMapInfo = getAirMapInfoFromCenterStation(polygon, airType) ?: return

        // Falls back to the aqi type when the station data carries none.
        val drawType = airMapInfo.airType ?: "aqi"
        val colorToDraw =
            resolveColor(context, drawType, airMapInfo.value?.toFloatOrNull())

        // Render this polygon (ring + multi-rings)
        polygon.rings?.let {
            addPolygon(map, it, colorToDraw, polygon.sort)
        }
        polygon.polygons?.forEach {
            addPolygon(map, it, colorToDraw, polygon.sort)
        }
    }


    /**
     * Resolve nearest station detail around region center.
     */
    private suspend fun getAirMapInfoFromCenterStation(
        polygon: PolygonInfo,
        airType: String,
    ): AirMapInfo? {
        return withContext(Dispatchers.IO) {
            // Queries the data source at the point that findCenter returns, without storing the
            // result; a null response makes processPolygon skip the region.
            val center = polygon.findCenter()

            stationRepository.fetchFromApiWithoutSaving(
                center.latitude,
                center.longitude,
                airType
            )?.let {
                AirMapInfo.fromNearByStation(
                    center.latitude.toString(),
                    center.longitude.toString(),
                    it,
                    airType
                )
            }
        }
    }

    /**
     * Determine color to draw for a region; transparent when there is no value.
     */
    private fun resolveColor(
        context: Context,
        type: String,
        value: Float?
    ): Int = value?.let {
        // formatAxis gives a color string for the type and value; an alpha of 110 out of 255 keeps
        // the map visible underneath.
        parseColor(
            polluterLightUtil.formatAxis(type, value),
            110
        )
    } ?: ContextCompat.getColor(context, R.color.transparent)

    private fun parseColor(color: String, alpha: Int): Int {
        // Strips the hash sign and keeps the first six hex digits, so any trailing pair after them
        // is ignored. For example, FF8000 gives red 255, green 128 and blue 0.
        val colorValue = color.replace("#", "").take(6).toInt(16)

        // Infix calls evaluate left to right, so the mask is applied before the shift.
        val red = (colorValue and 0xFF0000 shr 16)
        val green = (colorValue and 0x00FF00 shr 8)
        val blue = (colorValue and 0x0000FF)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Convert center LatLng to a human-readable Address for region selection.
     */
    private suspend fun getStartRegion(latLng: LatLng?): Address? {
        return withContext(Dispatchers.IO) {
            // A null center skips geocoding and yields null, so drawing starts at the first
            // feature.
            latLng?.let {
                locationUtil.reverseGeocode(context, latLng.latitude, latLng.longitude, Locale.TAIWAN)
            }
        }
    }

    companion object {
        /**
         * LruCache counts each entry as 1 unless sizeOf is overridden, so this bounds the number
         * of entries, and only one key is used.
         */
        private val cache = LruCache<String, GeoJSONObject>(10 * 1024)
        private val PERIOD_GEO_JSON_CACHE_KEY = "geoJson"
    }
}
