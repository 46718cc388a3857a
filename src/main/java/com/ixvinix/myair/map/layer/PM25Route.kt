/*
 * Draws routes from KML files on a GoogleMap and adds air-quality, weather and contribute-point
 * overlays to them. Route points come from downloadBikeRoute, readRouteFile or loadRoutePoints and
 * go into getRouteInfo, which builds PolylineInfo objects and fills in weather and contribute
 * points in place. drawRoute, drawContributes and updateContributes then place those objects on
 * the map or in a ClusterManager. Every overlay is recorded in maps keyed by file name or by
 * "fileName_suffix", and clearRouteOverlay, clearRoute and observeContributes use these keys to
 * remove overlays. Map objects are created and removed on Dispatchers.Main, while parsing,
 * smoothing and bitmap drawing run on Default or IO.
 */
package com.ixvinix.myair.map.layer

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.data.kml.KmlLayer
import com.ixvinix.myair.bean.BikeRoute
import com.ixvinix.myair.bean.PolluterValue
import com.ixvinix.myair.bean.WeatherData
import com.ixvinix.myair.config.FeatureFlags
import com.ixvinix.myair.map.AirMarker
import com.ixvinix.myair.bicyclepath.RouteDataSource
import com.ixvinix.myair.map.contribute.ContributeLocation
import com.ixvinix.myair.map.contribute.PolylineInfo
import com.ixvinix.myair.feature.marker.BitmapDrawer
import com.ixvinix.myair.feature.marker.ImageMarkerDrawer
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.repository.WeatherRepository
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.ui.util.CollectionUtilsKt
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 以 PM2.5 於地圖上繪製路線並顯示空氣品質資料的工具類別。
 *
 * ### 類別用途
 * - 下載或自本地讀取 KML 檔案，解析出多段折線路線
 * - 依據路線資料計算並繪製折線
 * - 在折線上的斷點放置標記與圓圈表示空污或天氣資訊
 * - 透過 `ClusterManager` 與 KML 圖層管理 marker 與框出的區域
 *
 * ### 重要流程
 * 1. [downloadBikeRoute] 下載 KML 檔案
 * 2. [loadRoutePoints] 開啟 KML，返回路線座標
 * 3. [getRouteInfo] 計算折線、查詢天氣與貢獻點
 * 4. [drawContributes] 與 [drawRoute] 在 Google Map 繪製資料
 *
 * @param context Android 應用程式 Context，用於資源存取
 * @param kmlHelper 處理 KML 路線的工具（檔案下載／解析）
 * @param gson Gson 序列化工具
 * @param circleMarkerDrawer 繪製圓形 marker 的繪圖器
 * @param squareMarkerDrawer 繪製方形 marker 的繪圖器
 * @param imageMarkerDrawer 繪製圖示 marker 的繪圖器
 * @param weatherRepository 天氣資料儲存層
 * @param routeCheckPointFinder 計算折線座標的工具
 * @param routeContributeCheckPointFinder 處理貢獻資料座標的工具
 * @param myAirPolylineGenerator MyAir 來源的折線產生器
 * @param firebasePolylineGenerator Firebase 來源的折線產生器
 * @param polluterLightUtil 查詢空污等級所需的燈號工具
 */
class PM25Route constructor(
    private val context: Context,
    private val kmlHelper: RouteDataSource,
    private val gson: Gson,
    private val circleMarkerDrawer: BitmapDrawer,
    private val squareMarkerDrawer: BitmapDrawer,
    private val imageMarkerDrawer: BitmapDrawer,
    private val weatherRepository: WeatherRepository,
    private val routeCheckPointFinder: PointSmoother,
    private val routeContributeCheckPointFinder: PointSmoother,
    private val myAirPolylineGenerator: RouteContributeFetcher,
    private val firebasePolylineGenerator: RouteContributeFetcher,
    private val polluterLightUtil: PollutantRepository
) :
    RouteContributeRepository {

    /**
     * KML 圖層的集合，key 為檔名。
     */
    private val kmlLayers = mutableMapOf<String, KmlLayer>()

    /**
     * 各檔案所繪製的折線列表，key 為檔名。
     */
    private val polylinesByFile = mutableMapOf<String, List<Polyline>>()

    /**
     * 各檔案所放置的標記列表，key 為 "檔名_類型"。
     */
    private val markersByFile = mutableMapOf<String, List<Marker>>()

    /**
     * 各檔案所放置的圓圈列表，key 為 "檔名_類型"。
     */
    private val circlesByFile = mutableMapOf<String, List<Circle>>()

    /**
     * 以檔名為 key 的標記集合。
     */
    private val fileMarkers = mutableMapOf<String, List<Marker>>()

    /**
     * 以檔名為 key 的圓圈集合。
     */
    private val fileCircles = mutableMapOf<String, List<Circle>>()

    /**
     * 各檔案所放置的路線標記，key 為 "檔名_類型"。
     */
    private val routeMarkers = mutableMapOf<String, List<Marker>>()

    /**
     * 透過 ClusterManager 管理的標記列表，key 為 "檔名_類型"。
     */
    private val clusterItems = mutableMapOf<String, List<AirMarker>>()

    /**
     * 由 Feature Flag 決定是否啟用熱圖繪製輔助類別。
     */
    private val heatMapHelper: CircleHeatmap? by lazy {
        // Because of lazy, the flag is read only once, on first access, and a later change to the
        // flag has no effect on this instance. When the flag is off, updateHeatMap returns null
        // and updateWeatherHeatMap returns an empty list, so no circles are drawn.
        if (FeatureFlags.INSTANCE.getHeatMapCircleFlag().isEnabled(context)) {
            CircleHeatmap(polluterLightUtil)
        } else {
            null
        }
    }

    /**
     * 清除指定路線的所有繪圖資料，包含折線、標記與圓圈。
     *
     * @param fileName 欲清除的路線檔名
     */
    override fun clearRouteOverlay(fileName: String) {
        // Takes the polylines off the map; the list under this key is replaced the next time
        // drawRoute runs for the same file.
        polylinesByFile[fileName]?.forEach(Polyline::remove)

        // Keys here have the form "fileName_suffix", so a prefix match finds every suffix drawn
        // for this file. filterKeys returns a new map, so entries can be removed from
        // markersByFile inside this forEach without affecting the iteration.
        markersByFile.filterKeys { it.startsWith(fileName) }.forEach { (key, markers) ->
            markers.forEach(Marker::remove)
            markersByFile.remove(key)
        }

        circlesByFile.filterKeys { it.startsWith(fileName) }.forEach { (key, circles) ->
            circles.forEach(Circle::remove)
            circlesByFile.remove(key)
        }

        // Weather markers and circles are stored under the plain file name, not "fileName_suffix",
        // so they are removed by exact key.
        fileMarkers[fileName]?.forEach(Marker::remove)
        fileMarkers.remove(fileName)
        fileCircles[fileName]?.forEach(Circle::remove)
        fileCircles.remove(fileName)

        // These are the contribute-point markers from drawContributes, keyed the same way as
        // markersByFile.
        routeMarkers.filterKeys { it.startsWith(fileName) }.forEach { (key, markers) ->
            markers.forEach(Marker::remove)
            routeMarkers.remove(key)
        }
    }

    /**
     * 將從下載或讀取得到的路線座標加入折線資訊提供給上層回傳。
     *
     * @param context Android Context
     * @param fileName 路線檔名
     * @param points 路線原始座標
     * @param type 檢查點計算所用的類型
     * @return 計算完成的 [PolylineInfo]，含空污與天氣資訊
     */
    override suspend fun getRouteInfo(
        context: Context,
        fileName: String,
        points: List<LatLng>,
        type: Int?
    ): List<PolylineInfo> {
        // Smoothing and fetching run on Default and never touch the map; the draw methods switch
        // to Main by themselves.
        return withContext(Dispatchers.Default) {
            // type is passed straight to routeCheckPointFinder and is not read anywhere else here.
            val validPoints = routeCheckPointFinder.smoothPoints(points, type)
            // A mutable copy is needed so the original route's last point can be given to
            // CollectionUtilsKt.addIfNotExist. For an empty points list, lastOrNull is null and
            // that call is skipped.
            val checkedPoints = validPoints.toMutableList()
            // 補上原始路線的最後一點
            points.lastOrNull()?.let { last ->
                CollectionUtilsKt.addIfNotExist(checkedPoints, last)
            }

            // Both fetchers receive the same four arguments, so the flag only chooses which
            // implementation builds the PolylineInfo list.
            val polylines = if (FeatureFlags.INSTANCE.getNearbyFirebaseFlag().isEnabled(context)) {
                firebasePolylineGenerator.fetchContributes(context, fileName, points, checkedPoints)
            } else {
                myAirPolylineGenerator.fetchContributes(context, fileName, points, checkedPoints)
            }

            // Weather is attached first and contribute points second. Both steps change the
            // PolylineInfo objects in place, so the list returned below carries their results
            // without being rebuilt.
            attachRouteWeather(polylines)

            attachRouteContributePoints(polylines)

            polylines
        }
    }

    /**
     * With a null route, the IO block returns null without calling kmlHelper. Otherwise the
     * route's name and kml go to downloadRouteFile, and its File, or null, is returned.
     */
    override suspend fun downloadBikeRoute(context: Context, route: BikeRoute?): File? =
        withContext(Dispatchers.IO) {
            route ?: return@withContext null

            kmlHelper.downloadRouteFile(context, route.name, route.kml)
        }

    /**
     * block runs inside the IO context and only when parseRouteFile gives a non-null list. On null
     * the call ends quietly and the caller gets no callback. Any map work inside block has to
     * switch to Main itself.
     */
    override suspend fun readRouteFile(file: File, block: suspend (List<LatLng>) -> Unit) {
        withContext(Dispatchers.IO) {
            val points: List<LatLng>? = kmlHelper.parseRouteFile(file)
            if (points == null) return@withContext
            block(points)
        }
    }

    /**
     * 載入指定檔案的 KML 路線，並清理舊有的崁入資料。
     *
     * @param googleMap 目標地圖實例
     * @param context Android Context
     * @param file KML 檔案
     * @return 解析出的路線座標集合
     */
    override suspend fun loadRoutePoints(
        googleMap: GoogleMap,
        context: Context,
        file: File
    ): List<LatLng> {
        // Layers are keyed by the file name without extension, so "river.kml" is stored under
        // "river". The old layer under that key is taken off the map on Main before a layer is
        // added again.
        return withContext(Dispatchers.Default) {
            withContext(Dispatchers.Main) { kmlLayers[file.nameWithoutExtension]?.removeLayerFromMap() }

            // createKmlLayer returns the cached layer when one exists under this key. Loading the
            // same name a second time therefore re-adds the layer removed just above instead of
            // reading the file again.
            val kmlLayer = createKmlLayer(googleMap, context, file)

            withContext(Dispatchers.Main) {
                // addLayerToMap touches the GoogleMap, so it runs on Main.
                kmlLayer.addLayerToMap()
            }

            // The layer is cached only after it is on the map; clearRoute later looks it up by
            // this key.
            kmlLayers[file.nameWithoutExtension] = kmlLayer
            val items = kmlHelper.fetchRouteFromSource(kmlLayer)
            // A null result from fetchRouteFromSource becomes an empty list, so callers never
            // receive null.
            items ?: listOf()
        }
    }

    override suspend fun drawContributes(
        filename: String,
        googleMap: GoogleMap,
        context: Context,
        suffix: String,
        lines: List<PolylineInfo>
    ) {
        // For filename "river" and suffix "pm25" the key is "river_pm25", which clearRouteOverlay
        // finds by prefix.
        val fileKey = filename + "_" + suffix
        // Old overlays for this key are taken off the map first, and their map entries are
        // overwritten below. Weather markers and circles are keyed by filename alone, so every
        // call, whatever its suffix, removes and redraws them.
        withContext(Dispatchers.Main) {
            markersByFile[fileKey]?.forEach(Marker::remove)
            circlesByFile[fileKey]?.forEach(Circle::remove)

            fileMarkers[filename]?.forEach(Marker::remove)
            fileCircles[filename]?.forEach(Circle::remove)
            routeMarkers[fileKey]?.forEach(Marker::remove)
        }

        withContext(Dispatchers.Default) {
            // Lines without airMapInfo or weatherData are skipped, and a missing contributePoints
            // counts as empty.
            val airMapInfos = lines.mapNotNull { it.airMapInfo }
            val weatherDatas = lines.mapNotNull { it.weatherData }
            val contributePoints = lines.flatMap { it.contributePoints.orEmpty() }

            // existingMarkers is empty here, so no air marker is skipped as a duplicate of
            // another. The markers created here are then passed to the weather and route-marker
            // steps, which skip any position equal to an air marker's position.
            val markers = updateMarkers(context, googleMap, airMapInfos, emptyList()).orEmpty()
            markersByFile[fileKey] = markers
            // circlesByFile gets a new entry only when updateHeatMap returns a list, which needs
            // the heat-map flag. Otherwise the old entry stays, although its circles were already
            // removed from the map.
            updateHeatMap(googleMap, airMapInfos)?.let { circlesByFile[fileKey] = it }
            updateWeather(googleMap, weatherDatas, markers)?.let { fileMarkers[filename] = it }
            updateWeatherHeatMap(googleMap, weatherDatas)?.let { fileCircles[filename] = it }
            // contributePoints is never null here, so addRouteMarkers always returns a list and
            // the entry is always replaced.
            addRouteMarkers(googleMap, contributePoints, markers)?.let { routeMarkers[fileKey] = it }
        }
    }

    /**
     * Only hides the layer. It stays in kmlLayers, so loadRoutePoints can add the same layer
     * again. No dispatcher switch is made, so the caller has to be on the main thread.
     */
    override fun clearRoute(fileName: String) {
        kmlLayers[fileName]?.removeLayerFromMap()
    }

    override suspend fun drawRoute(filename: String, googleMap: GoogleMap, context: Context, lineRoutes: List<PolylineInfo>) {
        withContext(Dispatchers.Default) {
            // addPolyline must run on Main. Each PolylineInfo adds its options as one polyline, in
            // list order.
            val polylines = withContext(Dispatchers.Main) {
                lineRoutes.map { googleMap.addPolyline(it.options) }
            }
            // Replaces any earlier list for this file; earlier polylines leave the map only
            // through clearRouteOverlay.
            polylinesByFile[filename] = polylines
        }
    }

    /**
     * Removes every cluster item stored under a key starting with fileName, iterating a filtered
     * copy as clearRouteOverlay does. It then calls cluster() so the map re-renders without those
     * items. Nothing is added here.
     */
    override fun observeContributes(fileName: String, clusterManager: ClusterManager<AirMarker>) {
        clusterItems.filterKeys { it.startsWith(fileName) }.forEach { (key, markers) ->
            markers.forEach(clusterManager::removeItem)
            clusterItems.remove(key)
        }
        clusterManager.cluster()
    }

    override suspend fun updateContributes(
        fileName: String,
        clusterManager: ClusterManager<AirMarker>,
        suffix: String,
        lines: List<PolylineInfo>
    ) {
        // All ClusterManager calls stay on Main; only the JSON step moves briefly to Default.
        withContext(Dispatchers.Main) {
            val fileKey = fileName + "_" + suffix
            // Items from the previous call with the same key are removed before new ones are
            // added, so repeated calls do not pile up duplicates in the manager.
            clusterItems[fileKey]?.forEach(clusterManager::removeItem)

            val newMarkers = mutableListOf<AirMarker>()

            // Each line with an airMapInfo yields one AirMarker that holds the info and its JSON,
            // and lines without one are skipped. For example, three lines with one null airMapInfo
            // produce two items.
            lines.forEach { info ->
                info.airMapInfo?.let { airInfo ->
                    val json = airMapInfoToJson(airInfo)
                    newMarkers.add(AirMarker(airInfo, json))
                }
            }

            clusterItems[fileKey] = newMarkers
            // cluster() is needed after addItems for the new items to appear.
            clusterManager.addItems(newMarkers)
            clusterManager.cluster()
        }
    }

    /**
     * 為多段路線查詢天氣資訊並存到折線資訊中。
     *
     * @param lines 已建立的折線清單
     */
    private suspend fun attachRouteWeather(lines: List<PolylineInfo>) {
        val rawPickedLines = CollectionUtilsKt.pick(lines, 0, lines.lastIndex)
        // Lines without an airMapInfo or its latLng are dropped. Each kept line stays paired with
        // its coordinate, so weather results can be written back to the right line.
        val pickedLines = rawPickedLines.mapNotNull { line ->
            line.airMapInfo?.latLng?.let { line to it }
        }

        val pts = pickedLines.map { (_, latLng) -> latLng }

        // A null result leaves every weatherData unset, and the method returns quietly.
        val weatherDatas = getCurrentWeathers(pts) ?: return
        // Results are matched by index, so the repository must return them in the same order as
        // pts. If there are fewer results than points, the trailing lines get no weather.
        weatherDatas.forEachIndexed { i, data ->
            pickedLines[i].first.weatherData = data
        }
    }

    /**
     * 將折線座標加工成貢獻點資料，同步供後續繪製使用。
     *
     * @param lines 已建立的折線
     */
    private suspend fun attachRouteContributePoints(lines: List<PolylineInfo>) {
        // 若未啟用上傳定位點，直接跳過貢獻位置的處理
        if (!FeatureFlags.INSTANCE.getUploadAirInfoFlag().isEnabled(context)) {
            return
        }

        // Each line's own drawn points are smoothed again with a null type. Every resulting point
        // becomes a ContributeLocation with 1 as its second argument, and this replaces any
        // earlier contributePoints.
        lines.forEach { line ->
            val checkedPoints =
                routeContributeCheckPointFinder.smoothPoints(
                    line.options.points,
                    null
                )
            line.contributePoints = checkedPoints.map { latLng ->
                ContributeLocation(latLng, 1)
            }
        }
    }

    /**
     * 將使用者中心點座標轉換成 Bitmap 圖標並繪製圓形標記。
     *
     * @param map 目標地圖
     * @param airMapInfo 標記資訊
     * @param existingMarkers 已存在的標記，可用來避免重複
     * @param startRad 起始角度
     * @param endRad 結束角度
     * @param length 半徑
     * @return 建立完成的 Marker，若已存在則回傳 null
     */
    private suspend fun addCircleMarker(
        map: GoogleMap,
        airMapInfo: AirMapInfo,
        existingMarkers: List<Marker>,
        startRad: Float = 150f,
        endRad: Float = 150f,
        length: Float = 30f
    ): Marker? {
        // addMarker must run on Main. Returns null when latLng is missing, when a marker already
        // sits at exactly that position, or when value does not parse as a float; for example
        // "35.2" is drawn but "N/A" is not.
        return withContext(Dispatchers.Main) {
            val latlng: LatLng = airMapInfo.latLng ?: return@withContext null
            if (hasMarkerNear(latlng, existingMarkers)) {
                return@withContext null
            }

            val value = airMapInfo.value?.toFloatOrNull() ?: return@withContext null
            val json = airMapInfoToJson(airMapInfo)
            // A missing airType is passed to the drawer as an empty colour string instead of
            // skipping the marker.
            val color: String = airMapInfo.airType ?: ""
            val icon: BitmapDescriptor = drawCircleIcon(startRad, endRad, length, color, value)

            // The JSON snippet lets the marker carry the full AirMapInfo.
            val marker = map.addMarker(MarkerOptions().icon(icon).snippet(json).position(latlng))
            marker
        }
    }

    private suspend fun addRouteMarker(
        map: GoogleMap,
        lineRoute: ContributeLocation,
        existingMarkers: List<Marker>,
        startRad: Float = 60f,
        endRad: Float = 60f
    ): Marker? {
        // Route markers get an image from ic_toys_24dp with no value and, unlike the other
        // markers, no snippet.
        return withContext(Dispatchers.Main) {
            val latlng: LatLng = lineRoute.latLng

            if (hasMarkerNear(latlng, existingMarkers)) {
                return@withContext null
            }

            val icon: BitmapDescriptor =
                drawImageIcon(startRad, endRad, com.ixvinix.myair.R.drawable.ic_toys_24dp, null)

            val marker = map.addMarker(MarkerOptions().icon(icon).position(latlng))
            marker
        }
    }

    /**
     * 將測站的中心點座標轉換成 Bitmap 圖標並繪製方形標記。
     *
     * @param context Android Context
     * @param map 目標地圖
     * @param airMapInfo 標記資訊
     * @param existingMarkers 已存在的標記
     * @param startRad 起始角度
     * @param endRad 結束角度
     * @return 建立完成的 Marker
     */
    private suspend fun addSquareMarker(
        context: Context,
        map: GoogleMap,
        airMapInfo: AirMapInfo,
        existingMarkers: List<Marker>,
        startRad: Float = 100f,
        endRad: Float = 100f
    ): Marker? {
        // Uses the same skip rules as addCircleMarker: a missing latLng, a marker at the same
        // position, or an unparsable value returns null. The square drawer receives no length
        // argument.
        return withContext(Dispatchers.Main) {
            val latlng: LatLng = airMapInfo.latLng ?: return@withContext null

            if (hasMarkerNear(latlng, existingMarkers)) {
                return@withContext null
            }

            val value = airMapInfo.value?.toFloatOrNull() ?: return@withContext null
            val json = airMapInfoToJson(airMapInfo)
            val color: String = airMapInfo.airType ?: ""

            val icon: BitmapDescriptor = drawSquareIcon(context, startRad, endRad, color, value)

            val marker = map.addMarker(MarkerOptions().icon(icon).position(latlng).snippet(json))
            marker
        }
    }

    /**
     * 將天氣資料轉換為 Bitmap 後放置在地圖上。
     *
     * @param map 目標地圖
     * @param weatherData 天氣資料
     * @param existingMarkers 已存在的標記
     * @param startRad 起始角度
     * @param endRad 結束角度
     * @return 建立完成的 Marker
     */
    private suspend fun addWeatherMarker(
        map: GoogleMap,
        weatherData: WeatherData,
        existingMarkers: List<Marker>,
        startRad: Float = 120f,
        endRad: Float = 120f
    ): Marker? {
        // Skips a position that already holds a marker, which in drawContributes means an air
        // marker.
        return withContext(Dispatchers.Main) {
            val latlng: LatLng = weatherData.latLng ?: return@withContext null
            if (hasMarkerNear(latlng, existingMarkers)) {
                return@withContext null
            }

            val tempNum = weatherData.temperature
            // A missing temperature is drawn as 0.0 instead of skipping the marker.
            val temperature = tempNum?.toFloat() ?: 0.0f
            // The weather data is converted to AirMapInfo so its snippet has the same JSON shape
            // as the air markers' snippets.
            val json = airMapInfoToJson(weatherData.toAirMapInfo())

            val icon: BitmapDescriptor =
                drawImageIcon(startRad, endRad, com.ixvinix.myair.R.drawable.ic_cloud, temperature)

            val marker = map.addMarker(MarkerOptions().icon(icon).position(latlng).snippet(json))

            marker
        }
    }

    /**
     * 將 AirMapInfo 轉換成 JSON 字串，方便儲存於 marker 的 snippet。
     *
     * @param airMapInfo 須序列化的資訊
     * @return JSON 字串
     */
    private suspend fun airMapInfoToJson(airMapInfo: AirMapInfo): String {
        // Serialisation runs on Default, and callers on Main resume there afterwards.
        return withContext(Dispatchers.Default) {
            gson.toJson(airMapInfo)
        }
    }

    /**
     * 檢查欲放置的位置是否已存在標記，避免重複顯示。
     *
     * @param latlng 目標位置
     * @param existingMarkers 已存在的標記
     * @return true 表示已有相同 marker
     */
    private suspend fun hasMarkerNear(latlng: LatLng, existingMarkers: List<Marker>): Boolean = withContext(Dispatchers.Main) {
        // Compares positions by LatLng equality, so only an exact coordinate match counts and a
        // marker one metre away does not. Marker positions are read on Main, as Google Maps
        // requires.
        existingMarkers.any { it.position == latlng }
    }

    /**
     * 以檔案建立或使用已存在的 KML 圖層。
     *
     * @param googleMap 目標地圖
     * @param context Android Context
     * @param file KML 檔案
     * @return 解析完成的 [KmlLayer]
     */
    private suspend fun createKmlLayer(googleMap: GoogleMap, context: Context, file: File): KmlLayer {
        return withContext(Dispatchers.IO) {
            // A cached layer under the same key is returned as is. Otherwise the file is parsed
            // into a new layer, and use closes the stream. The new layer is not cached here;
            // loadRoutePoints stores it.
            kmlLayers[file.nameWithoutExtension] ?: FileInputStream(file).use { inputStream ->
                KmlLayer(googleMap, inputStream, context)
            }
        }
    }

    /**
     * 透過 BitmapDrawer 繪製圓形 marker 圖示。
     *
     * @param startRad 起始角度
     * @param endRad 結束角度
     * @param length 半徑
     * @param color 顏色字串
     * @param value 數值
     * @return BitmapDescriptor 供 marker 顯示
     */
    private suspend fun drawCircleIcon(
        startRad: Float,
        endRad: Float,
        length: Float,
        color: String,
        value: Float
    ): BitmapDescriptor {
        // Bitmap drawing runs on Default, and the colour and value are wrapped in a PolluterValue
        // for the drawer.
        return withContext(Dispatchers.Default) {
            val bitmap =
                circleMarkerDrawer.draw(
                    context,
                    startRad,
                    endRad,
                    PolluterValue(color, value),
                    length
                )

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * 透過 BitmapDrawer 繪製方形 marker 圖示。
     *
     * @param context Android Context
     * @param startRad 起始角度
     * @param endRad 結束角度
     * @param color 顏色字串
     * @param value 數值
     * @return BitmapDescriptor 供 marker 顯示
     */
    private suspend fun drawSquareIcon(
        context: Context,
        startRad: Float,
        endRad: Float,
        color: String,
        value: Float
    ): BitmapDescriptor {
        // Works like drawCircleIcon but uses the square drawer and passes no length.
        return withContext(Dispatchers.Default) {
            val bitmap =
                squareMarkerDrawer.draw(
                    context,
                    startRad,
                    endRad,
                    PolluterValue(color, value)
                )

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * 透過 BitmapDrawer 繪製圖示 marker，例如天氣資訊。
     *
     * @param startRad 起始角度
     * @param endRad 結束角度
     * @param resourceId 圖示資源 ID
     * @param weight 附加數值，可為 null
     * @return BitmapDescriptor 供 marker 顯示
     */
    private suspend fun drawImageIcon(
        startRad: Float,
        endRad: Float,
        resourceId: Int,
        weight: Float?
    ): BitmapDescriptor {
        // imageMarkerDrawer is shared, so the resource ID is set on it just before each draw, and
        // this set-then-draw order decides which image appears. A drawer that is not an
        // ImageMarkerDrawer keeps its own image. A null weight passes null instead of a
        // PolluterValue; otherwise the weight is wrapped with an empty colour string.
        return withContext(Dispatchers.Default) {
            (imageMarkerDrawer as? ImageMarkerDrawer)?.resourceId = resourceId

            val bitmap =
                imageMarkerDrawer.draw(
                    context,
                    startRad,
                    endRad,
                    weight?.let { PolluterValue("", it) }
                )

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * 查詢指定經緯度集合的天氣資料。
     *
     * @param latLngs 經緯度集合
     * @return 對應天氣資料或 null
     */
    private suspend fun getCurrentWeathers(latLngs: List<LatLng>): List<WeatherData>? {
        // The weather lookup runs on IO, and a null result is passed unchanged to
        // attachRouteWeather.
        return withContext(Dispatchers.IO) {
            weatherRepository.getWeatherForLocations(latLngs)
        }
    }

    /**
     * 為貢獻點建立路線 marker。
     *
     * @param map 目標地圖
     * @param lineRoutes 要繪製的貢獻點
     * @param existingMarkers 已存在的標記
     * @return 繪製完成的 Marker 列表
     */
    private suspend fun addRouteMarkers(
        map: GoogleMap,
        lineRoutes: List<ContributeLocation>?,
        existingMarkers: List<Marker>
    ): List<Marker>? {
        return withContext(Dispatchers.Default) {
            // A null list returns null. Positions that match existingMarkers are skipped and
            // produce no marker.
            lineRoutes ?: return@withContext null
            val markers = mutableListOf<Marker>()

            for (lineRoute in lineRoutes) {
                val marker = addRouteMarker(map, lineRoute, existingMarkers)

                marker?.let {
                    markers.add(it)
                }
            }

            markers
        }
    }

    /**
     * 依空污資訊的來源在地圖上建立對應的 marker。
     *
     * @param context Android Context
     * @param map 目標地圖
     * @param airMapInfos 空污資訊
     * @param existingMarkers 現有 marker
     * @return 新建立的 marker 列表
     */
    private suspend fun updateMarkers(
        context: Context,
        map: GoogleMap,
        airMapInfos: List<AirMapInfo>?,
        existingMarkers: List<Marker>
    ): List<Marker>? {
        return withContext(Dispatchers.Default) {
            airMapInfos ?: return@withContext null
            val markers = mutableListOf<Marker>()

            for (airMapInfo in airMapInfos) {
                val marker =
                    when (airMapInfo.source) {
                        // USER sources get circle icons and STATION sources get square icons; any
                        // other source, such as WEATHER, gets no marker.
                        AirMapInfo.Source.USER -> addCircleMarker(map, airMapInfo, existingMarkers)
                        AirMapInfo.Source.STATION -> addSquareMarker(
                            context,
                            map,
                            airMapInfo,
                            existingMarkers
                        )

                        else -> null
                    }
                marker?.let {
                    markers.add(it)
                }
            }
            markers
        }
    }

    /**
     * 使用 CircleHeatmap 將實際資料繪製成圓圈陣列。
     *
     * @param googleMap 目標地圖
     * @param airMapInfoList 空污資料
     * @return 新增的 Circle 清單
     */
    private suspend fun updateHeatMap(
        googleMap: GoogleMap,
        airMapInfoList: List<AirMapInfo>
    ): List<Circle>? {
        return withContext(Dispatchers.Main) {
            // Returns null when the heat-map flag is off; otherwise it returns whatever drawAll
            // gives back.
            val circles = heatMapHelper?.drawAll(googleMap, airMapInfoList)
            circles
        }
    }

    /**
     * 根據天氣資料建立對應的 marker，並回傳集合。
     *
     * @param map 目標地圖
     * @param weatherDatas 天氣資料
     * @param existingMarkers 既有 marker
     * @return 新建立的 marker 列表
     */
    private suspend fun updateWeather(
        map: GoogleMap,
        weatherDatas: List<WeatherData>?,
        existingMarkers: List<Marker>
    ): List<Marker>? {
        return withContext(Dispatchers.Main) {
            weatherDatas ?: return@withContext null
            val markers = mutableListOf<Marker>()

            // Each weather marker is checked only against existingMarkers, not against weather
            // markers added earlier in this loop, so two entries at the same point both get
            // markers.
            for (weatherData in weatherDatas) {
                val marker = addWeatherMarker(map, weatherData, existingMarkers)

                marker?.let {
                    markers.add(it)
                }
            }

            markers
        }
    }

    /**
     * 當啟用熱圖時，為天氣資料繪製圓形資訊。
     *
     * @param googleMap 目標地圖
     * @param weatherDatas 天氣資料
     * @return 新增的 Circle 清單
     */
    private suspend fun updateWeatherHeatMap(
        googleMap: GoogleMap,
        weatherDatas: List<WeatherData>?
    ): List<Circle>? {
        return withContext(Dispatchers.Main) {
            // A null list returns null. With the heat-map flag off, the loop still runs and an
            // empty list is returned.
            weatherDatas ?: return@withContext null
            val circles = mutableListOf<Circle>()

            for (weatherData in weatherDatas) {
                // Every weather circle uses the fixed colour "#000000" and the WEATHER source.
                val circle =
                    heatMapHelper?.drawCircle(
                        googleMap,
                        weatherData.latLng,
                        "#000000",
                        AirMapInfo.Source.WEATHER
                    )

                circle?.let {
                    circles.add(it)
                }
            }

            circles
        }
    }

}
