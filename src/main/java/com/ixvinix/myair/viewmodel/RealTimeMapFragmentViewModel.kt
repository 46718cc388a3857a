/*
 * Drives a real-time air-quality map screen: it reloads map readings when the camera, filters,
 * pollutant or region flag change, and keeps station selection, station detail and history state,
 * bike and marathon routes, region overlays, saved filters, a watch list and snapshot files.
 * Camera moves enter as MoveData through meterDistanceBetweenPoints, and the airMapLiveData
 * mediator decides whether to refetch. Each refetch cancels the one before it, so only the latest
 * request writes results. Snapshots go from takeSnapshot through helper jobs that call back into
 * saveBitmapFile, which posts the written file to snapshotFile for the fragment to share.
 */
package com.ixvinix.myair.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Address
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.Window
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import com.ixvinix.myair.R
import com.ixvinix.myair.bean.BikeRoute
import com.ixvinix.myair.bean.MapMarker
import com.ixvinix.myair.bean.MoveData
import com.ixvinix.myair.bean.StationHistoryFailReason
import com.ixvinix.myair.bean.StationHistoryFetchState
import com.ixvinix.myair.chart.model.StationHistoryBarData
import com.ixvinix.myair.chartdata.HistoryChartMapper
import com.ixvinix.myair.chartdata.Mapper
import com.ixvinix.myair.db.entity.InterestedSpot
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.location.RemoteConfigManager
import com.ixvinix.myair.location.StringPreferenceLiveData
import com.ixvinix.myair.location.ZoomLevelResolver
import com.ixvinix.myair.map.AirMarker
import com.ixvinix.myair.map.layer.MapOverlayController
import com.ixvinix.myair.map.layer.RouteContributeRepository
import com.ixvinix.myair.feature.marker.MarkerLayer
import com.ixvinix.myair.pollutant.AggregationPeriod
import com.ixvinix.myair.pollutant.AreaType
import com.ixvinix.myair.pollutant.DataSource
import com.ixvinix.myair.pollutant.LocationFilter
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.AppInitializer as SharedPrefs
import com.ixvinix.myair.repository.AirMapApi
import com.ixvinix.myair.repository.InterestedSpotRepository
import com.ixvinix.myair.repository.StationAirDataSource
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.service.model.StationAirData
import com.ixvinix.myair.ui.util2.ShareHelper
import com.ixvinix.myair.util.equalPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random

class RealTimeMapFragmentViewModel(
    private val locationUtil: LocationService,
    private val airMapRepo: AirMapApi,
    internal val pm25Route: RouteContributeRepository,
    internal val gson: Gson,
    private val pm25Region: MapOverlayController,
    private val airMapMarkerController: MarkerLayer<AirMapInfo>,
    private val interestedSpotRepo: InterestedSpotRepository,
    private val airStationRepo: StationAirDataSource,
    private val polluterLightUtil: PollutantRepository,
    private val stationHistoryTransformer: Mapper<HistoryChartMapper.HistoryChartData, StationHistoryBarData>
) : ViewModel() {

    private val timeStampPattern = "yyyy-MM-dd-HH-mm-ss-SSS"
    private val fileNameSuffix = ".jpg"
    private val snapshotFile = MutableLiveData<File?>()
    private val searchLocation = MutableLiveData<Address>()
    private val moveDataLiveData = MutableLiveData<MoveData>()
    private val airMapLiveData = MediatorLiveData<List<AirMapInfo>>()
    /**
     * Reading either lazy filter observer in init registers it as a mediator source, so a change
     * in either triggers loadAirMap.
     */
    private val placeFilterObserver by lazy(DefaultPlaceFilterProvider)
    private val sourceFilterObserver by lazy(DefaultSourceFilterProvider)
    private val currentPolluter = MutableLiveData<String>()
    private val stateFlagLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the in-flight air map request so loadAirMap can cancel it before starting a new one.
     */
    private var loadAirMapJob: Job? = null
    private val bikeRoutesLiveData = MutableLiveData<List<BikeRoute>>()
    private val bikeMarksLiveData = MutableLiveData<List<BikeRoute>>()
    private val routesLiveData = MutableLiveData<List<BikeRoute>>()
    private val kmlPath = MutableLiveData<File>()
    private val routeLoading = MutableLiveData<Boolean>()
    private var regionsJob: Job? = null
    private val isRegionLoaded: LiveData<Boolean> = pm25Region.loading
    /**
     * Guards drawRegions from drawing overlays twice; only removeRegions and resetRegions set it
     * back to false.
     */
    private var regionsDrawn = false
    private val regionsFlagLiveData = MutableLiveData<Boolean>()

    /* 區域類型 */
    private val dataSourceFilter: LiveData<AreaType> = moveDataLiveData.switchMap { HeatMapModeMapper().apply(it) as LiveData<AreaType> }
    private val stationAir = MutableLiveData<StationAirData>()
    private val stationHistory = MutableLiveData<StationHistoryFetchState>()
    private val selectedMarker = MutableLiveData<Marker>()
    private val selectedAirMap: LiveData<AirMapInfo> =
        selectedMarker.switchMap { FocusMarkerMapper(this).apply(it) as LiveData<AirMapInfo> }
    /**
     * When true, loadAirMap drops readings whose source is USER from the published list.
     */
    var moveFlag = false
    /**
     * Holds the random placeholder chart built in init, shown as the first Loading state before
     * any real history arrives.
     */
    private var stationHistoryChart: StationHistoryBarData? = null
    private val infoWindowBitmap = MutableLiveData<InfoWindowBitmap>()
    private var stationInfoJob: Job? = null
    private var historyJob: Job? = null
    var currentLatLng: LatLng? = null

    /**
     * Copies the controller's current markers into a new list, so lookups work on a snapshot taken
     * at call time.
     */
    private val mapMarkers: List<MapMarker>? get() = airMapMarkerController.getMarkers().toList()

    init {
        airMapLiveData.addSource(placeFilterObserver) { loadAirMap() }
        airMapLiveData.addSource(sourceFilterObserver) { loadAirMap() }
        airMapLiveData.addSource(currentPolluter) { loadAirMap() }
        // A camera move triggers a reload only when it is far enough or crosses a zoom bucket;
        // smaller pans keep the current data.
        airMapLiveData.addSource(moveDataLiveData) {
            it ?: return@addSource
            val previousZoom = ZoomLevelResolver.zoomLevelFor(it.fromZoomLevel)
            val currentZoom = ZoomLevelResolver.zoomLevelFor(it.toZoomLevel)
            // For example, a move of 50.2 reloads, while a move of 30 within the same resolved
            // zoom level does not; a zoom change that maps to the same level also does not.
            if (it.distance >= 50 || previousZoom != currentZoom) {
                loadAirMap()
            }
        }
        // Only a true value reloads; resetRegions posts false, which changes no data.
        airMapLiveData.addSource(regionsFlagLiveData) { if (it) loadAirMap() }

        // Fills the history chart with 48 random bars so the chart has content before a station's
        // history is fetched.
        viewModelScope.launch {
            val s = mockStationHistoryBarData()
            stationHistoryChart = s
            stationHistory.apply { value = StationHistoryFetchState.Loading(stationHistoryChart) }
        }
    }

    private val northEastDefault = LatLng(27.179570725646954, 122.54793316125871)
    private val southWestDefault = LatLng(20.955746000059175, 117.67571389675139)

    /**
     * 先儲存為應用程式的媒體圖庫，如無法使用才改存為應用程式的檔案空間
     */
    private fun resolveSaveDirectory(context: Context): File {
        // The application context is used for the app name so the folder name does not depend on
        // the caller's context.
        val appContext = context.applicationContext

        /**
         * 媒體儲存空間
         */
        fun getMediaDirFromApp(context: Context): File? {
            // Takes only the first external media directory and creates an app-named folder in it;
            // with no media directory this returns null.
            return context.externalMediaDirs.firstOrNull()
                ?.let { File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() } }
        }
        // 應用程式的媒體儲存空間
        val mediaDir = getMediaDirFromApp(context)
        // Uses the app's internal files directory when no media folder exists or it could not be
        // created.
        return if (mediaDir != null && mediaDir.exists()) mediaDir
        else appContext.filesDir // 應用程式的檔案空間
    }

    /**
     * 擷取畫面快照 Bitmap
     */
    suspend fun captureScreenshot(window: Window?, view: View?) {
        withContext(Dispatchers.Default/* 將程式碼區塊 Dispatchers.Default 分派給在背景執行緒上執行 */) {
            // Conversion happens off the main thread; the helper posts its results back through
            // the internal accessors near the end of the class.
            ConvertViewToBitmapCoroutine(this@RealTimeMapFragmentViewModel, view, window).run()
        }
    }

    suspend fun updateMarkers(
        map: GoogleMap?,
        markers: List<AirMapInfo>?,
        userPos: LatLng?,
        pullLayersDown: Boolean = false,
        callback: (nearestMarker: Marker?) -> Unit
    ) {
        // Runs on the main thread because both the marker controller and the callback touch the
        // map.
        withContext(Dispatchers.Main) {
            // Markers must be added before the lookup below, since mapMarkers reads the
            // controller's current markers.
            // Without a map there is nothing to draw on; before the first camera move has been
            // classified, markers are drawn as the circle (close-up) type.
            airMapMarkerController.addMarkers(
                map ?: return@withContext,
                markers,
                dataSourceFilter.value ?: AreaType.CIRCLE,
                pullLayersDown
            )
            // 更新選取機制
            val nearestMarker = getNearestStation(userPos, markers)
                ?.let { marker -> mapMarkers?.firstOrNull { equalPosition(it.marker.position, marker.latLng!!) }?.marker }
            // The nearest marker is null when there is no user position, no station reading, or no
            // drawn marker at that station's position. When map is null, the block returns before
            // this line, so the callback is not invoked.
            callback(nearestMarker)
        }
    }

    /**
     * 清除 Marker 群集 View 視圖
     */
    fun clearMarkers() {
        // Clears only what the controller shows; removeAllMarkers instead refreshes its data
        // source.
        airMapMarkerController.clear2()
    }

    /**
     * 清除 Marker 群集資料來源
     */
    suspend fun removeAllMarkers() {
        withContext(Dispatchers.Main/* 將程式碼區塊 Dispatchers.Main 分派給在主執行緒上執行 */) {
            airMapMarkerController.refresh()
        }
    }

    /**
     * 將測站資訊轉為 JSON 字串
     */
    suspend fun tranAirMapInfoToJson(info: AirMapInfo?): String = withContext(Dispatchers.Default) { gson.toJson(info) }

    fun getPlaceFilter(): LocationFilter {
        // An empty stored value becomes "all", and a key no filter recognises also falls back to
        // ALL, so a LocationFilter is always returned.
        val filter = SharedPrefs.get("realTimeMapFilterPlace").let { if (it.isEmpty()) "all" else it }
        return LocationFilter.finder.fromKey(filter) ?: LocationFilter.ALL
    }

    fun getSourceFilter(): DataSource {
        // Uses the same fallback as getPlaceFilter: an empty or unknown key gives DataSource.ALL.
        val filter = SharedPrefs.get("realTimeMapFilterSource").let { if (it.isEmpty()) "all" else it }
        return DataSource.finder.fromKey(filter) ?: DataSource.ALL
    }

    /**
     * 儲存地圖篩選條件
     */
    fun saveFilters(place: LocationFilter?, source: DataSource?) {
        // A null argument leaves that filter's stored value unchanged, so callers can update one
        // filter at a time.
        if (place != null) {
            SharedPrefs.put("realTimeMapFilterPlace", place.filterKey)
        }
        if (source != null) {
            SharedPrefs.put("realTimeMapFilterSource", source.sourceKey)
        }
    }

    /**
     * 取得該點最近的監測站資訊
     * @return 資訊 | null
     */
    private suspend fun getNearestStation(
        userPos: LatLng?,
        airMaps: List<AirMapInfo>?
    ): AirMapInfo? = withContext(Dispatchers.Default) {
        // Only station readings with coordinates are candidates; user readings never count as
        // nearest. An empty or null list gives null.
        airMaps?.filter { it.latLng != null && it.source == AirMapInfo.Source.STATION }?.let { filtered ->
            var minDistance: Double? = null
            var nearestStation: AirMapInfo? = null
            for (station in filtered) {
                // A null user position makes the whole lookup return null, but only when at least
                // one candidate exists.
                userPos ?: return@let null
                val distance = locationUtil.computeDistance(userPos, station.latLng!!)
                // The comparison is strict, so when two stations are equally close the first one
                // in the list wins.
                if (minDistance == null || distance < minDistance) {
                    minDistance = distance
                    nearestStation = station
                }
            }
            nearestStation
        }
    }

    fun getDataSourceFilter(): LiveData<AreaType> = dataSourceFilter

    fun getAirMap(): MediatorLiveData<List<AirMapInfo>> = airMapLiveData

    fun getMoveDataLiveData(): LiveData<MoveData> = moveDataLiveData

    fun getFlag(): LiveData<Boolean> = stateFlagLiveData

    private fun loadAirMap() {
        // Cancelling first means a slow earlier response can never overwrite the results of a
        // newer camera or filter change.
        loadAirMapJob?.cancel()
        loadAirMapJob = viewModelScope.launch {
            // The flag is false while a fetch runs and true when it ends, so observers can show
            // and hide a loading state.
            stateFlagLiveData.postValue(false)
            // With no camera move recorded yet, or a failed fetch, the published list becomes null
            // rather than keeping old markers.
            airMapLiveData.value = moveDataLiveData.value?.let { fetchAirMap(it)?.filter { info -> if (moveFlag) info.source != AirMapInfo.Source.USER else true } }
            stateFlagLiveData.postValue(true)
        }
    }

    /**
     * @param moveData 座標點資訊
     * @return 空氣品質資料
     */
    private suspend fun fetchAirMap(moveData: MoveData): List<AirMapInfo>? {
        // Without bounds, both corners stay at (0, 0) and the request is sent with that empty
        // area.
        var southEastLatLng = LatLng(0.0, 0.0)
        var northWestLatLng = LatLng(0.0, 0.0)
        moveData.bounds?.let {
            // Swaps the bounds into the corners the API takes: with southwest (21, 118) and
            // northeast (25, 122), south-east is (21, 122) and north-west is (25, 118).
            southEastLatLng = LatLng(it.southwest.latitude, it.northeast.longitude)
            northWestLatLng = LatLng(it.northeast.latitude, it.southwest.longitude)
        }
        // Filters are read from preferences on every fetch, so saveFilters takes effect on the
        // next reload.
        val place = getPlaceFilter()
        val source = getSourceFilter()
        return withContext(Dispatchers.IO) {
            airMapRepo.fetchAirMapInfo(
                southEastLatLng.latitude,
                southEastLatLng.longitude,
                northWestLatLng.latitude,
                northWestLatLng.longitude,
                moveData.toZoomLevel,
                currentPolluter.value ?: "aqi",
                place,
                source
            )?.filter { it.lat != null && it.lng != null }
        }
    }

    fun getRegionsFlagLiveData(): LiveData<Boolean> = regionsFlagLiveData

    /* 選取 Marker 對應的測站資訊 */
    fun getSelectedAirMap(): LiveData<AirMapInfo> = selectedAirMap

    /* 區域圖層載入狀態 */
    fun getIsRegionLoaded(): LiveData<Boolean> = isRegionLoaded

    /**
     * 檢查該座標是否已有 Marker
     * @return true 為已存在的標記
     */
    fun isMarkerAt(position: LatLng?): Boolean {
        // A null position is never treated as having a marker.
        return position?.let { pos -> mapMarkers?.any { equalPosition(it.marker.position, pos) } } ?: false
    }

    fun getStationAir(): LiveData<StationAirData> = stationAir

    fun getStationHistory(): LiveData<StationHistoryFetchState> = stationHistory

    fun getInfoWindowBitmap(): LiveData<InfoWindowBitmap> = infoWindowBitmap

    fun getSelectedMarker(): LiveData<Marker> = selectedMarker

    /** The names the fragment's helpers (FocusMarker/MapSetup continuations, StationDataObserver) use. */
    fun setSelectedMarker(marker: Marker?) = selectMarker(marker)
    fun getMarkerLiveData(): LiveData<Marker> = selectedMarker
    fun getSelectedAirMapLiveData(): LiveData<AirMapInfo> = selectedAirMap

    fun selectMarker(marker: Marker?) {
        // postValue delivers the marker on the main thread later, so a get right after this call
        // may still return the old marker.
        selectedMarker.postValue(marker)
    }

    fun getRoutes(): LiveData<List<BikeRoute>> = routesLiveData

    fun postRoutesAll() {
        // Publishes whatever the remote config holds at call time; calling again later publishes
        // any changed list.
        routesLiveData.value = RemoteConfigManager.INSTANCE.marathonCourses
    }

    fun getBikeMarks(): LiveData<List<BikeRoute>> = bikeMarksLiveData

    fun postBikeMarks() {
        bikeMarksLiveData.value = RemoteConfigManager.INSTANCE.getBike100Routes()
    }

    fun getBikeRoutes(): LiveData<List<BikeRoute>> = bikeRoutesLiveData

    fun postBikeRoutes() {
        bikeRoutesLiveData.value = RemoteConfigManager.INSTANCE.getBikeRoutes()
    }

    fun observeRoute(name: String, clusterManager: ClusterManager<AirMarker>?) {
        // Without a cluster manager there is nowhere to show contributions, so the call does
        // nothing.
        clusterManager ?: return
        pm25Route.observeContributes(name, clusterManager)
    }

    /**
     * 載入 KML 檔案
     */
    fun getKmlFile(): LiveData<File> = kmlPath

    fun getRouteLoading(): LiveData<Boolean> = routeLoading

    /**
     * 取得最新 KML 檔案
     */
    fun loadKmlFile(context: Context, route: BikeRoute?) {
        viewModelScope.launch {
            // Runs on the main dispatcher of viewModelScope, so the downloaded file is set
            // directly and observers get it at once.
            kmlPath.value = pm25Route.downloadBikeRoute(context, route)
        }
    }

    fun hideRoute(name: String) {
        pm25Route.clearRouteOverlay(name)
    }

    fun removeRoute(name: String) {
        pm25Route.clearRoute(name)
    }

    /**
     * KML 繪製路線
     */
    fun drawRoutes(
        context: Context,
        map: GoogleMap,
        kmlFile: File,
        block: suspend (List<LatLng>) -> Unit
    ) {
        viewModelScope.launch {
            // Points are loaded from the KML file first, and the block receives them after loading
            // ends.
            val p = pm25Route.loadRoutePoints(map, context, kmlFile)
            block(p)
        }
    }

    /**
     * KML 繪製路線並載入路線上的資料點
     */
    fun drawRouteContributes(
        context: Context,
        map: GoogleMap,
        kmlFile: File,
        clusterManager: ClusterManager<AirMarker>?,
        block: suspend (List<LatLng>) -> Unit
    ) {
        viewModelScope.launch {
            val points = pm25Route.loadRoutePoints(map, context, kmlFile)
            // Contributions are keyed by the KML file name, which hideRoute and removeRoute must
            // use to address the same route.
            clusterManager?.let { pm25Route.observeContributes(kmlFile.name, it) }
            block(points)
        }
    }

    /**
     * 計算兩點的距離
     * @param from 起點
     * @param to 終點
     * @param bounds 地圖可見範圍
     */
    fun meterDistanceBetweenPoints(
        from: LatLng,
        to: LatLng,
        @Suppress("SameParameterValue") fromZoom: Float,
        toZoom: Float,
        bounds: LatLngBounds?,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            // One unit is added to each computed distance, so a computed 49.2 becomes 50.2 and
            // crosses the reload threshold in init.
            val distance = locationUtil.computeDistance(from, to) + 1.0
            moveDataLiveData.postValue(
                MoveData(
                    from,
                    to,
                    distance,
                    fromZoom,
                    toZoom,
                    bounds
                )
            )
            // The callback runs right after the post, before observers of moveDataLiveData have
            // necessarily seen the new move.
            callback()
        }
    }

    /**
     * 清除測站監測資料
     */
    fun clearSelection() {
        // Cancelling both jobs stops late responses from filling in details for a marker that is
        // no longer selected.
        stationInfoJob?.cancel()
        historyJob?.cancel()
        selectedMarker.postValue(null)
    }

    fun cancelHistoryJob() {
        historyJob?.cancel()
    }

    /**
     * 取得測站資訊
     */
    fun fetchStationInfo(stationId: String) {
        // Only the latest station request may post; selecting another station cancels the previous
        // fetch.
        stationInfoJob?.cancel()
        stationInfoJob = viewModelScope.launch {
            stationAir.postValue(airStationRepo.fetchStationData(stationId))
        }
    }

    /**
     * 取得測站歷史資料
     */
    fun fetchStationHistory(stationId: String, pollutionType: String) {
        historyJob?.cancel()
        // Runs on the Default dispatcher, so every update here uses postValue rather than setting
        // value.
        historyJob = viewModelScope.launch(context = Dispatchers.Default) {
            // This Loading state has no chart, unlike the placeholder posted from init.
            stationHistory.postValue(StationHistoryFetchState.Loading())
            val airStation = airStationRepo.fetchStationHistoryBetween(stationId, pollutionType)
            val stationHours = airStation?.hour
            // When the station has no hourly data, a general history for the pollutant is fetched
            // so a chart can still be drawn.
            val history = stationHours ?: airStationRepo.fetchStationHistory(pollutionType).hour!!
            val chart = stationHistoryTransformer.map(
                HistoryChartMapper.HistoryChartData(AggregationPeriod.Hourly, pollutionType, history)
            )
            stationHistory.postValue(
                when {
                    airStation == null -> StationHistoryFetchState.Fail(chart, StationHistoryFailReason.NoData.INSTANCE)
                    stationHours.isNullOrEmpty() -> StationHistoryFetchState.Fail(chart, StationHistoryFailReason.Empty.INSTANCE)
                    else -> StationHistoryFetchState.Success(chart)
                }
            )
        }
    }

    private suspend fun mockStationHistoryBarData(count: Int = 48): StationHistoryBarData = withContext(Dispatchers.Default) {
        val pollutantType = PollutantType.AQI.apiName
        val updateTime = DateUtil.formatUtc(System.currentTimeMillis())
        val list = (0 until count).map { index ->
            val pollutionValue = Random.nextFloat() * 500
            val pHex = polluterLightUtil.formatAxis(pollutantType, pollutionValue)
            val color = Color.parseColor(pHex)
            // Bars sit at x positions 0 to count minus 1, and all share the same update time.
            StationHistoryBarData.HistoryEntry(index.toFloat(), pollutionValue, color, updateTime)
        }
        // Bar colours are set in the same order as the entries, so each bar keeps its own colour.
        val dataset = StationHistoryBarData.HistoryBarDataSet(list, "history").apply { setColors(list.map { it.barColor }) }

        StationHistoryBarData(
            AggregationPeriod.Hourly,
            pollutantType,
            dataset
        )
    }

    /**
     * 查詢測站是否已加入關注清單
     */
    suspend fun isInterestedSpot(info: AirMapInfo?): Boolean = withContext(Dispatchers.IO/* 將程式碼區塊  Dispatchers.IO  分派給在背景執行緒上執行 */) {
        // A null spot or a spot without a station id is reported as not watched, as is a null
        // answer from the repository.
        val stationId = info?.stationId ?: return@withContext false
        interestedSpotRepo.isInterestedSpot(stationId) ?: false
    }

    /**
     * 增加測站關注清單
     */
    fun addInterestSpot(info: AirMapInfo?) {
        viewModelScope.launch {
            // Spots without a station id are skipped silently; the district is stored next to the
            // id.
            info?.let { spot ->
                spot.stationId?.let {
                    interestedSpotRepo.insertInterestedSpots(listOf(InterestedSpot(it, spot.district)))
                }
            }
        }
    }

    /**
     * 移除測站關注清單
     */
    fun deleteInterestSpot(info: AirMapInfo?) {
        viewModelScope.launch {
            // A null spot or station id does nothing.
            info?.let { spot -> spot.stationId?.let { interestedSpotRepo.deleteInterestedSpot(it) } }
        }
    }

    /**
     * 快照用的資訊視窗圖片與位置
     */
    data class InfoWindowBitmap(val left: Float, val top: Float, val bmp: Bitmap) {
        /** The name InfoWindowDrawJob reads the bitmap by. */
        val bitmap: Bitmap get() = bmp
    }

    /** The names the helper files (ConvertViewToBitmapCoroutine, DrawColorRoutesCoroutine, SnapshotReadyListener) use. */
    internal val infoWindowMutable: MutableLiveData<InfoWindowBitmap> get() = infoWindowBitmap
    internal val routeStateMutable: MutableLiveData<Boolean> get() = routeLoading
    internal val polluterName: String? get() = getPolluterName()
    internal val timeFormat: String get() = timeStampPattern
    internal val jpgSuffix: String get() = fileNameSuffix
    /**
     * Delegates to createFile, which posts the written file or null to snapshotFile.
     */
    internal suspend fun saveBitmapFile(context: Context, bitmap: Bitmap, timeStampPattern: String, fileNameSuffix: String) =
        createFile(context, bitmap, timeStampPattern, fileNameSuffix)

    /**
     * 繪製快照分享格式
     */
    internal suspend fun convertBitmapForInfoWindow(
        bitmap: Bitmap,
        infoWindowBitmap: InfoWindowBitmap
    ): Unit = withContext(Dispatchers.Default/* 將程式碼區塊 Dispatchers.Default 分派給在背景執行緒上執行 */) {
        // Runs on a background dispatcher because drawing onto a full-size bitmap can be slow.
        InfoWindowDrawJob(bitmap, infoWindowBitmap).draw()
    }

    fun drawRegions(googleMap: GoogleMap, position: LatLng?) {
        if (!regionsDrawn) {
            // The flag is set before loading, so a failed or empty load still blocks further draws
            // until removeRegions or resetRegions is called.
            regionsDrawn = true
            cancelRegionsJob()
            regionsJob = viewModelScope.launch {
                val overlay = pm25Region.loadOverlays()
                overlay ?: return@launch
                // Overlays use the current pollutant, or "aqi" when none is set yet.
                pm25Region.drawOverlay(googleMap, overlay, position, getPolluterName() ?: "aqi")
            }
        }
    }

    fun removeRegions(googleMap: GoogleMap) {
        // Resetting the flag lets the next drawRegions call draw again.
        regionsDrawn = false
        cancelRegionsJob()
        viewModelScope.launch {
            pm25Region.clearOverlay(googleMap)
        }
    }

    fun cancelRegionsJob() {
        regionsJob?.cancel()
    }

    fun resetRegions() {
        regionsDrawn = false
        // Also posts false to the region flag, which the mediator ignores for reloading.
        regionsFlagLiveData.postValue(false)
    }

    fun showRegions() {
        // A true value triggers loadAirMap through the mediator source in init.
        regionsFlagLiveData.postValue(true)
    }

    fun setPolluterName(polluterId: String) {
        // Posting triggers loadAirMap through the mediator, and fetches then request this
        // pollutant.
        currentPolluter.postValue(polluterId)
    }

    /**
     * Reads the last delivered value, so right after setPolluterName it may still return the
     * previous pollutant.
     */
    fun getPolluterName(): String? = currentPolluter.value

    fun getCurrentPolluter(): LiveData<String> = currentPolluter

    /**
     * 檢查給定的地理位置 (latLng) 是否在提供的地圖邊界 (mapBounds) 內
     */
    fun isWithinBounds(latLng: LatLng, mapBounds: LatLngBounds?): Boolean {
        // With no bounds given, any position counts as inside.
        return mapBounds?.contains(latLng) ?: true
    }

    /**
     * 預設地圖範圍
     */
    suspend fun getDefaultBounds(): LatLngBounds = withContext(Dispatchers.Default) {
        // The builder takes the smallest box containing both default corners.
        LatLngBounds.builder().apply {
            include(northEastDefault)
            include(southWestDefault)
        }.build()
    }

    /**
     * Android 地址查詢
     */
    fun getSearchLocation(): LiveData<Address> = searchLocation
    fun searchLocation(context: Context, address: String) {
        viewModelScope.launch {
            // Geocoding runs in viewModelScope, and the result, possibly null, is posted for
            // observers.
            searchLocation.postValue(locationUtil.geocodeAddress(context, address))
        }
    }

    /**
     * 產生快照圖片檔
     */
    internal suspend fun createSnapshotFile(context: Context, bitmap: Bitmap): Unit = withContext(Dispatchers.Default) { LogoDrawJob(context, bitmap).draw() }

    fun getSnapshotFile(): MutableLiveData<File?> = snapshotFile

    private suspend fun createFile(context: Context, bitmap: Bitmap, timeStampPattern: String, fileNameSuffix: String) {
        withContext(Dispatchers.Default) {
            val file = resolveSaveDirectory(context)
            // The file name is the current time in the timestamp pattern with Locale.US digits
            // plus the .jpg suffix, so each snapshot gets its own file.
            val snapshotPath = File(file, SimpleDateFormat(timeStampPattern, Locale.US).format(System.currentTimeMillis()) + fileNameSuffix)
            // JPEG at quality 100; the stream is closed whether or not compression succeeds.
            val isSuccessful = FileOutputStream(snapshotPath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            // Observers get null when compression fails, so they can tell a failed save from a
            // written file.
            if (isSuccessful) snapshotFile.postValue(snapshotPath) else snapshotFile.postValue(null)
        }
    }

    fun takeSnapshot(context: Context, googleMap: GoogleMap, infoWindowBitmap: InfoWindowBitmap?) {
        // The map delivers its bitmap asynchronously to the listener, which carries the optional
        // info window image with it.
        googleMap.snapshot(SnapshotReadyListener(this, context, infoWindowBitmap))
    }

    fun shareFile(context: Context, file: File) {
        // Clearing the file first stops an observer of snapshotFile from sharing the same file
        // again.
        snapshotFile.postValue(null)
        // The authority comes from a string resource and must match the FileProvider declared for
        // the app, or this call throws.
        val uri: Uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider), file)
        Log.d(this.javaClass.simpleName, uri.toString())
        ShareHelper.shareFile(context, uri, ShareHelper.requestCode)
    }
}
