/*
 * Drives a dashboard screen: it follows the device location, turns it into a place name, fetches
 * the nearest station and shows it as the first card ahead of the user's interested spots, fills a
 * pollutant list for the selected card, and builds an hourly or daily history chart. Location
 * fixes go through getLocationName before fetchNearbyStation, because that fetch is skipped while
 * nearbyState is still Loading. Changes to nearbyDetail and to the interested spots are rebuilt
 * into dashboardData by mergeDashboardData, while fetchStation replaces a single card in place.
 * historyState is recomputed whenever either the station fetch state or the history fetch state
 * changes. Each kind of fetch cancels its own previous job before starting.
 */
package com.ixvinix.myair.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.CameraActivity
import com.ixvinix.myair.bean.DashboardViewData
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.bean.PollutionIngredientViewData
import com.ixvinix.myair.bean.StationFetchState
import com.ixvinix.myair.bean.StationHistoryFailReason
import com.ixvinix.myair.bean.StationHistoryFetchState
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.chart.model.StationHistoryBarData
import com.ixvinix.myair.chart.model.StationHistoryBarData.HistoryBarDataSet
import com.ixvinix.myair.chart.model.StationHistoryBarData.HistoryEntry
import com.ixvinix.myair.chartdata.HistoryChartMapper.HistoryChartData
import com.ixvinix.myair.chartdata.Mapper
import com.ixvinix.myair.common.model.LastDetectInfo
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.entity.InterestedSpot
import com.ixvinix.myair.db.entity.LastUploadDateDetail
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.location.SingleLiveEvent
import com.ixvinix.myair.network2.Session
import com.ixvinix.myair.pollutant.AggregationPeriod
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.pollutant.SensorListMode
import com.ixvinix.myair.repository.InterestedSpotRepository
import com.ixvinix.myair.repository.LastUploadDateRepository
import com.ixvinix.myair.repository.StationAirDataSource
import com.ixvinix.myair.repository.StationDataSource
import com.ixvinix.myair.service.model.AirData
import com.ixvinix.myair.service.model.HistoryAirData
import com.ixvinix.myair.service.model.StationAirData
import com.ixvinix.myair.util.createPollutionInfo
import com.ixvinix.myair.util.getAddress
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.google.maps.android.SphericalUtil
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Constructor parameters supply location updates, geocoding, station and history data and colour
 * lookups; stationHistoryTransformer turns a raw history list into chart bar data.
 */
class DashboardFragmentViewModel(
    private val locationUtil: LocationService,
    private val geocoder: Geocoder,
    private val lastUploadRepository: LastUploadDateRepository,
    private val nearbyRepo: StationDataSource,
    private val interestedSpotRepo: InterestedSpotRepository,
    private val airStationRepo: StationAirDataSource,
    private val polluterLightUtil: PollutantRepository,
    private val stationHistoryTransformer: Mapper<HistoryChartData, StationHistoryBarData>
) : ViewModel() {

    /**
     * Progress of locating and naming the device position: Loading blocks fetchNearbyStation,
     * Success carries the place text and Fail carries a string resource id.
     */
    sealed class NearbyState {
        object Loading : NearbyState()
        data class Success(val text: String) : NearbyState()
        data class Fail(val resId: Int) : NearbyState()
    }

    /**
     * Combined state for the history chart built by buildHistoryState; every variant carries chart
     * data so bars can stay drawn while loading or after a failure, and reason is null when only
     * the station fetch failed.
     */
    sealed class HistoryState {
        data class Loading(val data: StationHistoryBarData?) : HistoryState()
        data class Success(val data: StationHistoryBarData?) : HistoryState()
        data class Fail(val data: StationHistoryBarData?, val reason: StationHistoryFailReason?) : HistoryState()
    }
    /**
     * Identifies the selected card by list mode and station id; id is null only in the initial
     * Nearby selection, since selectStation always passes an id.
     */
    private data class Station(
        val type: SensorListMode,
        val id: String?
    )

    /** 最近一次採用的定位, 移動 50 公尺以上才更新. */
    private var lastLatLng: LatLng? = null

    /**
     * Placeholder ingredient list with every non-AQI pollutant valued "--"; null until
     * initPolluters finishes, and used as the fallback whenever a station gives no pollutant data.
     */
    private var polluters: List<PollutionIngredientViewData>? = null
    /**
     * Set through setPermissionDenied and read only by loadInitialData.
     */
    private var permissionDenied = false

    /** 新的讀取開始前會取消上一個, 一次只會執行一個. */
    private var nearbySensorsJob: Job? = null
    private var singleSensorJob: Job? = null
    private var stationHistoryJob: Job? = null

    /** 暫存最新定位經緯度, 寫入 5 分鐘後失效. */
    private val locationCache: Cache<String, LatLng> = CacheBuilder.newBuilder()
        .expireAfterWrite(5L, TimeUnit.MINUTES)
        .build()

    private val oneDayMillis = 24 * 60 * 60 * 1000 // 24 * 60 * 60 * 1000 毫秒=1天
    /**
     * Station id given to the placeholder nearby card; fetchStationHistory treats it like a
     * missing id and requests no station-specific history.
     */
    private val nearbySensorKey = "unavailableNearby"
    /**
     * The single cache key under which the last accepted coordinate is stored, so a location
     * failure can fall back to a fix written within the last five minutes.
     */
    private val nearbyCoordinateKey = "nearbyCoordinate"

    /** 當前選取站點. */
    private var currentStation: Station? = Station(SensorListMode.Nearby, null)

    /** 鄰近站點資料. */
    private val nearbyDetail = MutableLiveData<NearByStationDetail?>()
    /**
     * Starts as null, because polluters is still null when this initializer runs; initPolluters
     * posts the placeholder list afterwards.
     */
    private val _pollutionIngredients = MutableLiveData<List<PollutionIngredientViewData>?>(polluters)
    val ingredients: LiveData<List<PollutionIngredientViewData>?> = _pollutionIngredients
    /**
     * Past polluters of the selected station, posted together with the ingredient list.
     */
    private val _nearbyPolluters = MutableLiveData<List<Polluter>?>()
    val nearbyPolluters: LiveData<List<Polluter>?> = _nearbyPolluters
    /**
     * Starts as Loading, so fetchNearbyStation stays blocked until getLocationName or a location
     * failure sets another state.
     */
    private val _nearbyState = MutableLiveData<NearbyState>(NearbyState.Loading)
    val nearbyState: LiveData<NearbyState> = _nearbyState
    /**
     * Raw result of fetchStationHistory; it is combined with the station fetch state into
     * historyState.
     */
    private val stationHistoryState = MutableLiveData<StationHistoryFetchState?>()
    /** 站點資料讀取狀態. */
    private val _stationFetchState = SingleLiveEvent<StationFetchState>()
    val stationFetchState: LiveData<StationFetchState> = _stationFetchState
    /** [stationFetchState] under the name the fragment observes. */
    val fetchState: LiveData<StationFetchState> get() = stationFetchState
    /**
     * Posted false once a location fix arrives, and true only when the location failure is a
     * missing permission.
     */
    private val _nearbyLoading = MutableLiveData<Boolean>()
    val nearbyLoading: LiveData<Boolean> = _nearbyLoading
    /**
     * Taken from the repository as is; openCamera reads its current value rather than observing
     * it.
     */
    val lastUploadDate: LiveData<LastUploadDateDetail?> = lastUploadRepository.lastUploadDate
    /** 鄰近站點 + 關注站點的卡片資料 */
    val dashboardData = MediatorLiveData<List<DashboardViewData>?>()

    /**
     * Recomputed by buildHistoryState whenever stationFetchState or stationHistoryState emits.
     */
    val historyState = MediatorLiveData<HistoryState>()

    init {

        // Runs in the view model scope so the repository call can suspend without blocking
        // construction.
        viewModelScope.launch {
            initPolluters()
        }

        // Seeds the history state with 48 random bars so the chart has data before the first real
        // fetchStationHistory.
        viewModelScope.launch {

            barData = mockStationHistoryBarData(48)
            stationHistoryState.value = StationHistoryFetchState.Loading(barData)
        }

        // Refreshes the selected station after a login only when cards already exist, so an
        // emission before the dashboard has a list does nothing.
        dashboardData.addSource(Session.LoginManager.loginState) {
            if (it == true && dashboardData.value != null) {
                refreshStation()
            }
        }

        // Every new nearby detail rebuilds the card list; onNearbyChanged also updates the
        // ingredient list when the nearby card is selected.
        dashboardData.addSource(nearbyDetail) {
            viewModelScope.launch {
                dashboardData.postValue(onNearbyChanged(it))
            }
        }

        // When the interested spots change, existing cards are reused so their fetched AQI
        // survives, and the nearby card is rebuilt from the current nearbyDetail value.
        dashboardData.addSource(interestedSpotRepo.getInterestedSpots()) {
                interestedSpots ->
            viewModelScope.launch {
                dashboardData.postValue(onStationChanged(nearbyDetail.value, interestedSpots))
            }
        }

        // Both sources call the same builder, so the latest value of each state together decides
        // the result.
        historyState.addSource(stationFetchState) {
            historyState.postValue(buildHistoryState(stationFetchState = it, historyChartState = stationHistoryState.value))
        }

        historyState.addSource(stationHistoryState) {
            historyState.postValue(
                buildHistoryState(stationFetchState.value, stationHistoryState.value)
            )
        }
    }

    /**
     * Holds the random chart built in init.
     */
    private var barData: StationHistoryBarData? = null
    /**
     * Checks run in priority order: a missing state means Loading, then any Loading wins, then any
     * Fail, and only both succeeding gives Success. For example, a successful station fetch with a
     * history Fail(Empty) gives Fail with reason Empty, while a failed station fetch with a
     * successful history gives Fail with a null reason.
     */
    private fun buildHistoryState(
        stationFetchState: StationFetchState?,
        historyChartState: StationHistoryFetchState?
    ): HistoryState {

        if (stationFetchState == null || historyChartState == null) {
            return HistoryState.Loading(historyChartState?.data)
        }

        if (stationFetchState == StationFetchState.Loading.INSTANCE ||
            historyChartState is StationHistoryFetchState.Loading
        ) {
            return HistoryState.Loading(historyChartState.data)
        }

        if (stationFetchState == StationFetchState.Fail.INSTANCE ||
            historyChartState is StationHistoryFetchState.Fail
        ) {
            val reason = (historyChartState as? StationHistoryFetchState.Fail)?.reason
            return HistoryState.Fail(historyChartState.data, reason)
        }

        return HistoryState.Success(historyChartState.data)
    }

    /** 載入污染物清單 (不含 AQI), 數值先顯示 "--" */
    private suspend fun initPolluters() {
        // AQI is left out here because it is shown through each card's own aqi fields.
        polluters =
            polluterLightUtil.getAllPolluters().filter {
                it.type != "aqi"
            }.map {
                PollutionIngredientViewData(
                    it.type,
                    it.name,
                    "--",
                    null
                )
            }
        _pollutionIngredients.postValue(polluters)
    }

    /** 應付權限功能
     * @param context Context
     */
    fun loadInitialData(context: Context) {
        // With permission denied, no location updates start and the nearby state goes straight to
        // Fail.
        if (permissionDenied) {
            _nearbyState.postValue(NearbyState.Fail(R.string.location_permission_disabled))
        } else {
            _nearbyState.postValue(NearbyState.Loading)
            locationUtil.startLocationUpdates(context, object : LocationListener {
                override fun onLocation(location: Location) {
                    viewModelScope.launch {
                        val latLng = LatLng(location.latitude, location.longitude)
                        // The stored coordinate moves only after a shift of at least 50 m; e.g. a
                        // fix 30 m away keeps the old lastLatLng, so the station query repeats for
                        // the same point while the place name uses the new raw fix.
                        if (lastLatLng == null ||
                            SphericalUtil.computeDistanceBetween(lastLatLng, latLng) >= 50
                        ) {
                            lastLatLng = latLng
                        }
                        // Cached after every fix, which restarts the five-minute expiry even when
                        // lastLatLng did not change.
                        locationCache.put(nearbyCoordinateKey, lastLatLng!!)
                        _nearbyLoading.postValue(false)
                        // Must finish before fetchNearbyStation: it runs on the main thread and
                        // sets nearbyState synchronously, and the fetch returns early while that
                        // state is still Loading.
                        getLocationName(
                            lat = location.latitude,
                            lng = location.longitude
                        )
                        fetchNearbyStation(lastLatLng!!.latitude, lastLatLng!!.longitude)
                    }
                }

                override fun onFailure(failType: LocationListener.FailType) {
                    viewModelScope.launch {
                        // Only a missing permission gets its own message; every other failure type
                        // reports that the device location could not be read.
                        val messageResId = when (failType) {
                            LocationListener.FailType.NO_PERMISSION -> {
                                R.string.location_permission_disabled
                            }

                            else -> R.string.can_not_get_device_location
                        }

                        val noPermission = failType == LocationListener.FailType.NO_PERMISSION
                        _nearbyLoading.postValue(noPermission)
                        val location = locationCache.getIfPresent(nearbyCoordinateKey)
                        // Without permission, or without a fix cached in the last five minutes,
                        // the nearby card becomes a placeholder; otherwise the cached coordinate
                        // is used as if it were a new fix.
                        if (noPermission || location == null) {
                            _nearbyState.postValue(NearbyState.Fail(messageResId))
                            // Passing the current list lets mergeDashboardData swap the old nearby
                            // card for a placeholder while keeping the interested cards.
                            dashboardData.postValue(mergeDashboardData(null, dashboardData.value))
                        } else {
                            getLocationName(
                                lat = location.latitude,
                                lng = location.longitude
                            )
                            fetchNearbyStation(location.latitude, location.longitude)
                        }
                    }
                }
            })
        }
    }

    /**
     * Cancels any running history fetch so only the latest request posts results. A null id or the
     * placeholder nearby id skips the station-specific request, and whenever the station has no
     * usable entries for the period a general history for the pollutant backs the chart, so bars
     * still appear on failure.
     */
    fun fetchStationHistory(stationId: String?, polluter: String, timeType: AggregationPeriod) {
        stationHistoryJob?.cancel()
        stationHistoryJob = viewModelScope.launch(Dispatchers.Default) {
            // Clears the chart data while loading, so historyState shows Loading without bars.
            stationHistoryState.postValue(StationHistoryFetchState.Loading(null))
            // Get station data
            val historyAirData = if (stationId == null || stationId == nearbySensorKey) {
                null
            } else {
                airStationRepo.fetchStationHistoryBetween(stationId, polluter)
            }

            // 站點資料中至少有一筆有值的歷史資料, 沒有則為 null
            var validHistory: List<HistoryAirData>? = null
            val history = when (timeType) {
                AggregationPeriod.Hourly -> {
                    // A station list counts only if at least one entry has a non-empty value;
                    // otherwise validHistory stays null, which selects the Empty failure below.
                    validHistory = historyAirData?.hour?.takeIf {
                        it.any { data -> data.value.isNullOrEmpty().not() }
                    }
                    // A general history without an hourly list gives an empty chart, and the job
                    // still posts a final state.
                    validHistory ?: airStationRepo.fetchStationHistory(polluter).hour ?: emptyList()
                }
                AggregationPeriod.Daily -> {
                    validHistory = historyAirData?.day?.takeIf {
                        it.any { data -> data.value.isNullOrEmpty().not() }
                    }
                    validHistory ?: airStationRepo.fetchStationHistory(polluter).day ?: emptyList()
                }
            }

            // The mapper receives the chosen period and pollutant with whichever list was picked,
            // possibly empty.
            val barData = stationHistoryTransformer.map(HistoryChartData(timeType, polluter, history))

            // Outcome order: no station history at all gives Fail(NoData), station history without
            // usable entries for this period gives Fail(Empty), and only usable station entries
            // give Success; e.g. the placeholder nearby card always ends in NoData, drawn from the
            // general history.
            stationHistoryState.postValue(
                when {
                    historyAirData == null -> StationHistoryFetchState.Fail(
                        barData,
                        StationHistoryFailReason.NoData.INSTANCE
                    )
                    validHistory == null -> StationHistoryFetchState.Fail(
                        barData,
                        StationHistoryFailReason.Empty.INSTANCE
                    )
                    else -> StationHistoryFetchState.Success(barData)
                }
            )
        }
    }

    /**
     * Skipped while locating; otherwise it cancels the previous nearby fetch. Null coordinates, as
     * when selectStation runs before any fix, clear the detail and end in Fail without a network
     * call, and a result other than the success code also clears the detail. Posting nearbyDetail
     * triggers the card rebuild through the mediator source.
     */
    private fun fetchNearbyStation(lat: Double?, lng: Double?, pollutant: String = "aqi") {
        // 定位中不讀取鄰近站點
        if (nearbyState.value == NearbyState.Loading) return
        nearbySensorsJob?.cancel()
        nearbySensorsJob = viewModelScope.launch(Dispatchers.Default) {
            _stationFetchState.postValue(StationFetchState.Loading.INSTANCE)
            if (lat == null || lng == null) {
                // Called only for its effect on the ingredient lists; its returned list is
                // dropped, and the cards are rebuilt when the null nearbyDetail below reaches the
                // mediator.
                onNearbyChanged(null)
                nearbyDetail.postValue(null)
                _stationFetchState.postValue(StationFetchState.Fail.INSTANCE)
                return@launch
            }
            val result: String? =
                nearbyRepo.fetchFromApi(lat.toString(), lng.toString(), pollutant)
            if (result != ResultCodes.successCode) {
                nearbyDetail.postValue(null)
                _stationFetchState.postValue(StationFetchState.Fail.INSTANCE)
                return@launch
            }
            nearbyDetail.postValue(nearbyRepo.getNearestStation())
            _stationFetchState.postValue(StationFetchState.Success.INSTANCE)
        }
    }

    /**
     * Cancels the previous single-station fetch and updates one interested card in place. If no
     * card matches the id and type, it returns without posting a final fetch state, so
     * stationFetchState stays Loading.
     */
    private fun fetchStation(stationId: String, stationType: SensorListMode) {
        singleSensorJob?.cancel()
        singleSensorJob = viewModelScope.launch(Dispatchers.Default) {
            _stationFetchState.postValue(StationFetchState.Loading.INSTANCE)

            val stationIndex = dashboardData.value?.indexOfFirst {
                it.stationId == stationId && it.stationType == stationType
            } ?: -1

            if (stationIndex == -1) return@launch // 查無該站 data

            val stationAirData =
                airStationRepo.fetchStationData(stationId)

            // Checked after the network call, so if the selection moved to another card during the
            // fetch, only the card is refreshed and the ingredient list is left alone.
            if (stationId == currentStation?.id) {
                _pollutionIngredients.postValue(
                    stationAirData?.airData
                        ?.filterNot { it.type.equals("aqi", true) }
                        ?.toIngredientViewData()
                        ?: polluters
                )
                _nearbyPolluters.postValue(stationAirData?.pastPolluters)
            }

            val newList = buildStationViewData(stationId, stationType, stationAirData)

            // Looked up again after the network call because the list may have been replaced
            // meanwhile; if the card is gone, the list is posted unchanged.
            val index = dashboardData.value?.indexOfFirst {
                it.stationId == stationId && it.stationType == stationType
            } ?: -1

            val dashboardDataSnapshot = dashboardData.value?.toMutableList()?.apply {
                if (index != -1) {
                    removeAt(index)
                    add(index, newList)
                }
            }
            dashboardData.postValue(dashboardDataSnapshot)

            // A null station result still replaces the card with one built from no data, and the
            // fetch reports Fail.
            _stationFetchState.postValue(
                if (stationAirData == null) StationFetchState.Fail.INSTANCE
                else StationFetchState.Success.INSTANCE
            )
        }
    }

    /**
     * api data to ui data
     */
    private fun List<AirData>.toIngredientViewData(): List<PollutionIngredientViewData> {
        // A non-numeric value gives a null colour.
        return this.map {
            // The colour comes from parsing the colour string that formatAxis returns for the
            // pollutant type and its numeric value.
            PollutionIngredientViewData(
                it.type,
                it.name,
                it.value,
                it.value.toFloatOrNull()?.let { v ->
                    Color.parseColor(
                        polluterLightUtil.formatAxis(
                            it.type, v
                        )
                    )
                }
            )
        }
    }

    /**
     * Placeholder card for a spot before its data is fetched, with no AQI values and AQI display
     * off; fetchStation later swaps in a full card.
     */
    private fun createInterestedData(interestedSpot: InterestedSpot): DashboardViewData {
        return DashboardViewData(
            stationId = interestedSpot.stationId,
            stationType = SensorListMode.Interested,
            title = interestedSpot.displayName,
            lastAqi = null,
            aqi = null,
            isOutdated = false,
            aqiEnabled = false
        )
    }

    /**
     * A failed nearby state or a missing detail gives a placeholder keyed by nearbySensorKey,
     * whose text is the no-network message when offline, the positioning message while still
     * Loading, and the unable-to-load message otherwise. With a detail present, it is converted to
     * StationAirData and built like any other card, using uid as text when stationId is null.
     */
    private fun createNearbyData(nearByStationDetail: NearByStationDetail?): DashboardViewData {

        return if (nearbyState.value is NearbyState.Fail || nearByStationDetail == null) {
            val hasNetWork = Session.LoginManager.isNetworkAvailable()
            DashboardViewData(
                stationId = nearbySensorKey,
                stationType = SensorListMode.Nearby,
                lastAqi = null,
                aqi = null,
                isOutdated = false,
                aqiEnabled = false,
                locationTextResId = if (hasNetWork) {
                    if (nearbyState.value is NearbyState.Loading) {
                        R.string.positioning
                    } else {
                        R.string.unable_to_load_station
                    }
                } else {
                    R.string.no_network_connection
                }
            )
        } else {
            buildStationViewData(
                stationId = nearByStationDetail.stationId
                    ?: nearByStationDetail.uid.toString(),
                stationType = SensorListMode.Nearby,
                stationAirData = StationAirData(
                    stationId = nearByStationDetail.stationId
                        ?: nearByStationDetail.uid.toString(),
                    country = nearByStationDetail.country,
                    county = nearByStationDetail.county,
                    site = nearByStationDetail.site,
                    publishTime = nearByStationDetail.publishTime,
                    source = nearByStationDetail.source,
                    nearByStationDetail.airData
                )
            )
        }
    }

    /**
     * Builds a card from station data, which may be null. The title is county and site joined by a
     * space, e.g. county "A" and site "B" give "A B" and a missing site gives "A "; when both are
     * missing the title is empty, so title becomes null and a resource message is set instead. A
     * non-numeric AQI value leaves aqi, its text and its colour null.
     */
    private fun buildStationViewData(
        stationId: String,
        stationType: SensorListMode,
        stationAirData: StationAirData?
    ): DashboardViewData {
        val hasNetWork = Session.LoginManager.isNetworkAvailable()
        val title = (stationAirData?.county?.let { "$it " } ?: "") + (stationAirData?.site ?: "")
        val locationTextResId = if (title.isEmpty()) {
            if (hasNetWork) R.string.unable_to_load_station else R.string.no_network_connection
        } else {
            null
        }
        val aqiDetails = stationAirData?.airData?.firstOrNull { airData ->
            airData.type == "aqi"
        }
        val aqiValue = aqiDetails?.value?.toFloatOrNull()

        // A card with no publish time is never outdated; otherwise it is outdated when older than
        // a day, e.g. 25 hours ago is 90,000,000 ms, above 86,400,000.
        val publishTime = stationAirData?.publishTime?.let { DateUtil.parseUtc(it) }

        // 是否為超過24小時未更新
        val isOutdated =
            publishTime != null && System.currentTimeMillis() - publishTime.time > oneDayMillis

        // lastAqi is always 0 on built cards, while placeholder cards leave it null.
        return DashboardViewData(
            stationId = stationId,
            stationType = stationType,
            title = if (locationTextResId == null) title else null,
            dataSrc = aqiDetails?.name,
            lastAqi = 0F,
            aqi = aqiValue,
            aqiText = aqiValue?.let {
                polluterLightUtil.formatDisplay(
                    "aqi", it
                )
            },
            publishTime = stationAirData?.publishTime?.let { DateUtil.reformatUtc(it) },
            aqiColor = aqiValue?.let { Color.parseColor(
                polluterLightUtil.formatAxis(
                    "aqi", it
                )
            ) },
            isOutdated = isOutdated,
            aqiEnabled = true,
            locationTextResId = locationTextResId
        )
    }

    // mock random history data.
    private suspend fun mockStationHistoryBarData(size: Int): StationHistoryBarData {
        // Entries use x positions 0 to size minus 1 with random values from 0 up to 500, all share
        // one publish time, and the data set colours copy each bar's own colour.
        return withContext(Dispatchers.Default) {
            val polluterApiName = PollutantType.AQI.apiName
            val publishTime = DateUtil.formatUtc((System.currentTimeMillis()))
            val airDataList = (0 until size).map { index ->
                val randomValue = Random.nextFloat() * 500
                val barColorInt = Color.parseColor(
                    polluterLightUtil.formatAxis(
                        polluterApiName, randomValue
                    )
                )
                HistoryEntry(
                    index.toFloat(),
                    randomValue,
                    barColorInt,
                    publishTime
                )
            }

            val barDataSet = HistoryBarDataSet(
                airDataList, "history"
            ).apply {
                colors = airDataList.map { it.barColor }
            }
            return@withContext StationHistoryBarData(
                AggregationPeriod.Hourly,
                polluterApiName,
                barDataSet
            )
        }
    }

    /**
     * Only when the nearby card is selected does this touch the ingredient lists: a Fail state
     * resets them to the placeholders and an empty past-polluter list, otherwise they follow the
     * detail's non-AQI data. The returned list always rebuilds the nearby card from the given
     * detail.
     */
    private suspend fun onNearbyChanged(nearByStationDetail: NearByStationDetail?): List<DashboardViewData> {
        return withContext(Dispatchers.Default) {
            if (currentStation?.type == SensorListMode.Nearby) {
                if (nearbyState.value is NearbyState.Fail) {
                    _pollutionIngredients.postValue(polluters)
                    _nearbyPolluters.postValue(emptyList())
                } else {
                    _pollutionIngredients.postValue(
                        nearByStationDetail?.airData
                            ?.filterNot { it.type.equals("aqi", true) }
                            ?.toIngredientViewData()
                            ?: polluters
                    )
                    _nearbyPolluters.postValue(nearByStationDetail?.pastPolluters)
                }
            }

            return@withContext mergeDashboardData(nearByStationDetail, dashboardData.value)
        }
    }

    /**
     * Interested cards follow the spot list's order, reusing an existing Interested card with the
     * same id so fetched values survive; a null spot list leaves only the nearby card.
     */
    private suspend fun onStationChanged(
        nearbyDetailSnapShot: NearByStationDetail?,
        interestedSpotsSnapShot: List<InterestedSpot>?
    ): List<DashboardViewData> {

        return withContext(Dispatchers.Default) {
            val newInterestedOne: ArrayList<DashboardViewData>? = interestedSpotsSnapShot?.map { spot ->
                val localData = dashboardData.value?.firstOrNull {
                    it.stationId == spot.stationId && it.stationType == SensorListMode.Interested
                }
                localData ?: createInterestedData(spot)
            }?.let { ArrayList(it) }

            return@withContext mergeDashboardData(nearbyDetailSnapShot, newInterestedOne)
        }
    }

    /**
     * 由 [nearbyDetail] 與 [interestedSpotRepo] 的變動觸發.
     * 鄰近站點固定排在第一個, 後面接上其餘站點 (移除其中的 Nearby 項目).
     */
    private suspend fun mergeDashboardData(
        nearbyDetailSnapShot: NearByStationDetail?,
        interestedStationsOne: List<DashboardViewData>?
    ): List<DashboardViewData> {

        // Example: given [old Nearby, I1, I2], the first Nearby entry is removed and the result is
        // [new Nearby, I1, I2]; a null list gives just the new nearby card.
        return withContext(Dispatchers.Default) {
            val mergeList = ArrayList<DashboardViewData>()
            val interestedStations = interestedStationsOne?.toMutableList()?.apply {
                indexOfFirst {
                    it.stationType == SensorListMode.Nearby
                }.takeIf {
                    it != -1
                }?.let { removeAt(it) }
            }

            mergeList.add(createNearbyData(nearbyDetailSnapShot))
            mergeList.addAll(interestedStations ?: emptyList())

            return@withContext mergeList
        }
    }

    /**
     * Records the new selection before fetching, so fetchStation's current-station check matches.
     * Nearby uses lastLatLng, which is null before the first fix and then ends in Fail; other list
     * modes only change the selection.
     */
    fun selectStation(stationId: String, stationType: SensorListMode) {
        // 已選取的站點不重新讀取
        if (stationId == currentStation?.id && stationType == currentStation?.type) return

        currentStation = Station(stationType, stationId)

        when (stationType) {
            SensorListMode.Nearby -> {
                fetchNearbyStation(lastLatLng?.latitude, lastLatLng?.longitude)
            }

            SensorListMode.Interested -> {
                fetchStation(stationId, SensorListMode.Interested)
            }

            else -> Unit
        }
    }

    /**
     * Repeats the fetch for the current selection; the id is non-null for Interested because only
     * selectStation sets that mode, always with an id.
     */
    fun refreshStation() {
        val tmpCurrentStation = currentStation ?: return
        when (tmpCurrentStation.type) {
            SensorListMode.Nearby -> {
                fetchNearbyStation(lastLatLng?.latitude, lastLatLng?.longitude)
            }

            SensorListMode.Interested -> {
                fetchStation(tmpCurrentStation.id!!, SensorListMode.Interested)
            }

            else -> Unit
        }
    }

    /**
     * Runs on the main thread and sets nearbyState synchronously, which fetchNearbyStation relies
     * on. A found address gives "adminArea locality" with missing parts as empty text, e.g. no
     * admin area and locality "X" give " X"; no address gives a Fail message chosen by network
     * availability.
     */
    suspend fun getLocationName(lat: Double, lng: Double) {
        withContext(Dispatchers.Main) {
            val address = geocoder.getAddress(lat, lng)

            if (address == null) {
                val hasNetWork = Session.LoginManager.isNetworkAvailable()

                _nearbyState.value = if (hasNetWork) {
                    NearbyState.Fail(R.string.unable_to_load_address)
                } else {
                    NearbyState.Fail(R.string.no_network_connection)
                }
            } else {
                val adminArea: String = address.adminArea ?: ""
                val locality: String = address.locality ?: ""
                val city = "$adminArea $locality"

                _nearbyState.value = NearbyState.Success(city)
            }
        }
    }

    /**
     * Launches the repository insert; nothing here waits for it to finish.
     */
    fun loadLastUpload() {
        viewModelScope.launch {
            lastUploadRepository.insertLastUploadDate()
        }
    }

    /** 上一次的地址改由這邊帶給camera模組 */
    fun openCamera(activity: Activity) {
        // Builds last-detection info from the stored upload, geocoding its coordinates only when
        // both are present, then opens the camera with it; any exception along the way is logged
        // and the camera is not opened.
        viewModelScope.launch {
            try {
                val lastUploadDate: LastUploadDateDetail? = this@DashboardFragmentViewModel.lastUploadDate.value
                var detector: LastDetectInfo? = null
                if (lastUploadDate != null) {
                    val address = if (lastUploadDate.lat != null && lastUploadDate.lng != null) {
                        geocoder.getAddress(lastUploadDate.lat!!, lastUploadDate.lng!!)
                    } else {
                        null
                    }

                    // Admin area and locality are joined with no separator here, unlike
                    // getLocationName, and an empty result becomes null through takeIf below.
                    val detectModel = address?.run {
                        "${address.adminArea ?: ""}${address.locality ?: ""}"
                    }

                    detector = LastDetectInfo.createPollutionInfo(
                        context = activity,
                        pollutantRepository = polluterLightUtil,
                        detector = LastDetectInfo.SourceType.DETECTOR,
                        name = lastUploadDate.polluterType,
                        value = lastUploadDate.value,
                        detectModel = detectModel.takeIf { !it.isNullOrEmpty() },
                        lastUploadDate = lastUploadDate.date
                    )
                }

                val intent = Intent(activity, CameraActivity::class.java).apply {
                    // Without a stored upload this extra is null.
                    putExtra("com.ixvinix.myair.activity.CameraActivity.lastestPm25", detector)
                    putExtra(
                        "com.ixvinix.myair.activity.CameraActivity.outputDestination",
                        CameraActivity.OutputDestination.ImageEditor
                    )
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                Log.e(this@DashboardFragmentViewModel::class.java.simpleName, e.message, e)
            }
        }
    }

    /** 使用者選擇不給權限的flag
     * @param isDenied 是否不開
     */
    fun setPermissionDenied(isDenied: Boolean) {
        // Takes effect on the next loadInitialData call; location updates already running are not
        // stopped here.
        permissionDenied = isDenied
    }
}
