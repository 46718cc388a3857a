package com.ixvinix.myair.fragment

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.ixvinix.myair.R
import com.ixvinix.myair.bean.BikeRoute
import com.ixvinix.myair.bean.StationHistoryFailReason
import com.ixvinix.myair.bean.StationHistoryFetchState
import com.ixvinix.myair.binding.RealTimeMapBinding
import com.ixvinix.myair.config.FeatureFlags
import com.ixvinix.myair.feature.marker.BitmapDrawer
import com.ixvinix.myair.location.AqiFormatter
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.pollutant.AreaType
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.ui.util2.AnalyticsTracker
import com.ixvinix.myair.view.HorizontalChipGroup
import com.ixvinix.myair.viewmodel.RealTimeMapFragmentViewModel
import com.ixvinix.myair.viewmodel.drawColorRoutes
import java.io.File
import dagger.android.support.DaggerFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 地圖實時數據展示的 Fragment
 */
class RealTimeMapFragment : DaggerFragment(), GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener {

    // Dependencies, set by RealTimeMapFragmentSetters.
    @JvmField
    var defaultPolluterDisplay: AqiFormatter? = null
    lateinit var firebaseTracker: Gson
    lateinit var locationUtil: LocationService
    lateinit var polluterLightUtil: PollutantRepository
    lateinit var squareMarkerDrawer: BitmapDrawer
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: RealTimeMapBinding? = null
    private lateinit var viewModel: RealTimeMapFragmentViewModel

    /** Set once the map view hands over its map. */
    var googleMap: GoogleMap? = null

    /** The marker update still drawing, cancelled when newer air data arrives. */
    var pendingJob: Job? = null

    /** True after the user picked a marker, so air updates keep the camera where it is. */
    var manualFocus = false

    /** The camera position the last move was measured from. */
    private var currentPosition: CameraPosition? = null
    private var lastZoom: Float? = null
    private var selectedBikeRoute: String? = null

    /** Where the screen was opened from (a string resource id, logged with events). */
    private val callerSource: Int get() = arguments?.getInt("callerSource") ?: 0

    // Read when used: a hosting activity may set the arguments after the fragment is attached.
    private fun flag(name: String, default: Boolean) = arguments?.getBoolean(name, default) ?: default

    /** A tap on a marker focuses it; the tap is consumed so the default info window stays shut. */
    val markerListener = GoogleMap.OnMarkerClickListener { marker ->
        manualFocus = true
        focusMarkerContinuation(this, marker)
        true
    }

    enum class Direction { UP, DOWN }

    companion object {
        fun newInstance(): RealTimeMapFragment = RealTimeMapFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = RealTimeMapBinding.inflate(inflater, container, false)
        binding = vb
        vb.mapViewRealTime.onCreate(savedInstanceState)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RealTimeMapFragmentViewModel::class.java)
        viewModel.setPolluterName(arguments?.getString("defaultPolluter") ?: PollutantType.AQI.apiName)
        // The user's own points are left out where only stations may be picked.
        viewModel.moveFlag = flag("ignoreSourceUser", false)

        val vb = onGetBinding()
        vb.fabMyLocation.setOnClickListener { moveToCurrentLocation() }
        vb.fabShare.setOnClickListener { googleMap?.let { viewModel.takeSnapshot(requireContext(), it, null) } }
        vb.infoWindowView.getIvAlert().setOnClickListener { toggleInterestedSpot() }
        vb.fabRealTimeMapFilter.setOnClickListener {
            vb.viewRealTimeMapFilter.toggle(viewModel.getPlaceFilter(), viewModel.getSourceFilter(), viewModel::saveFilters)
        }
        vb.clInfoWindow.visibility = View.GONE

        viewModel.getAirMap().observe(viewLifecycleOwner, AirMapObserver())
        viewModel.getDataSourceFilter().observe(viewLifecycleOwner) { onHeatMapUpdate(viewModel.getAirMap().value.orEmpty()) }
        viewModel.getFlag().observe(viewLifecycleOwner) { loaded ->
            vb.pbLoading.visibility = if (loaded) View.GONE else View.VISIBLE
        }
        viewModel.getSelectedAirMap().observe(viewLifecycleOwner) { showInfoWindow(it) }
        viewModel.getStationAir().observe(viewLifecycleOwner, StationDataObserver(this))
        viewModel.getStationHistory().observe(viewLifecycleOwner) { showStationHistory(it) }
        // Bike routes (from Remote Config) are offered as extra layers; a picked route's KML is drawn.
        viewModel.getBikeRoutes().observe(viewLifecycleOwner) { routes -> showRouteChips(routes) }
        viewModel.getKmlFile().observe(viewLifecycleOwner) { file -> file?.let { drawRoute(it) } }
        if (FeatureFlags.INSTANCE.bikeRoutesFlag.isEnabled(requireContext())) viewModel.postBikeRoutes()
        viewModel.getSnapshotFile().observe(viewLifecycleOwner) { file ->
            file?.let { viewModel.shareFile(requireContext(), it) }
        }

        vb.mapViewRealTime.getMapAsync { map ->
            googleMap = map
            // The first move is measured from the map's own start position, so it loads the air map.
            currentPosition = map.cameraPosition
            mapSetupContinuation(map, requireContext(), this)
            followLocation()
            lifecycleScope.launch {
                val start = viewModel.currentLatLng ?: viewModel.getDefaultBounds().center
                onMoveCamera(start, false, 12f)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.mapViewRealTime?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapViewRealTime?.onResume()
        val vb = onGetBinding()
        vb.fabRealTimeMapFilter.visibility = if (flag("showFilterBtn", true)) View.VISIBLE else View.GONE
        vb.fabShare.visibility = if (flag("showShareBtn", true)) View.VISIBLE else View.GONE
        vb.clPolluterContainer.visibility = if (flag("showChipGroup", true)) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        binding?.mapViewRealTime?.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding?.mapViewRealTime?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        pendingJob?.cancel()
        binding?.mapViewRealTime?.onDestroy()
        googleMap = null
        binding = null
        super.onDestroyView()
    }

    fun onGetViewModel(): RealTimeMapFragmentViewModel = viewModel

    fun onGetBinding(): RealTimeMapBinding = binding!!

    fun getDefaultPolluterDisplay(): AqiFormatter = defaultPolluterDisplay!!

    /** Each settled camera reports its move from the last position; the reload rule is the view model's. */
    override fun onCameraIdle() {
        val map = googleMap ?: return
        val newPosition = map.cameraPosition
        val from = currentPosition ?: newPosition
        viewModel.meterDistanceBetweenPoints(
            from.target,
            newPosition.target,
            from.zoom,
            newPosition.zoom,
            map.projection.visibleRegion.latLngBounds,
            CameraMoveAction(newPosition, this)
        )
    }

    override fun onCameraMove() {
        binding?.tvZoomLevel?.text = googleMap?.cameraPosition?.zoom?.toInt()?.toString()
    }

    /** A tap on the map itself drops the selection. */
    override fun onMapClick(latLng: LatLng) {
        manualFocus = false
        viewModel.clearSelection()
    }

    fun updateCurrentPosition(newPosition: CameraPosition) {
        currentPosition = newPosition
    }

    fun updateLastZoom(zoom: Float?) {
        lastZoom = zoom
    }

    fun onHasSelectedBikeRoute(): Boolean = selectedBikeRoute != null

    fun onHideLoading() {
        binding?.pbLoading?.visibility = View.GONE
    }

    fun onHideKeyboard() {
        val vb = binding ?: return
        vb.svRealTimeMapFragment.clearFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(vb.root.windowToken, 0)
    }

    fun onShowMapControlsRequest() {
        val vb = binding ?: return
        vb.fabMyLocation.visibility = View.VISIBLE
        vb.fabShare.visibility = if (flag("showShareBtn", true)) View.VISIBLE else View.GONE
    }

    fun onExpandSheet() {
        if (flag("showBottomSheet", true)) binding?.barChartView?.visibility = View.VISIBLE
    }

    fun updatePolluterChips(enabled: Boolean) {
        binding?.chipGroupPolluter?.isEnabled = enabled
    }

    fun onLogPolluterSelect(polluter: String, source: String) {
        AnalyticsTracker.INSTANCE.logEvent(
            requireContext(),
            R.string.firebase_event_filter_polluter,
            mapOf(getString(R.string.firebase_event_key_polluter) to polluter, "source" to source)
        )
    }

    /** The grey map style when the night map feature is on, else the default style. */
    fun onLoadMapStyle(context: Context): MapStyleOptions? =
        if (FeatureFlags.INSTANCE.nightMapFlag.isEnabled(context)) {
            MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_grayscale)
        } else null

    /** The nearest station found for fresh air data is focused unless the user picked a marker. */
    fun onFocusMarker(marker: Marker?) {
        if (!manualFocus && marker != null) focusMarkerContinuation(this, marker)
    }

    fun onRefreshMarker() {
        binding?.infoWindowView?.stopPulse()
    }

    /** Shows the view model's selected marker again (the map was rebuilt). */
    fun onSelectMarker(marker: Marker?) {
        marker ?: return
        viewModel.setSelectedMarker(marker)
    }

    /** Regions are drawn while the camera is far out (REGION), removed when it comes close. */
    fun onHeatMapUpdate(list: List<*>) {
        val map = googleMap ?: return
        if (viewModel.getDataSourceFilter().value == AreaType.REGION) {
            viewModel.drawRegions(map, map.cameraPosition.target)
        } else {
            viewModel.removeRegions(map)
        }
    }

    /** The route is read off the main thread; the camera moves on it. */
    suspend fun moveToHeadOfRoute(list: List<*>) {
        val head = list.firstOrNull() as? LatLng ?: return
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { moveToHeadContinuation(head, this@RealTimeMapFragment) }
    }

    fun onMoveCamera(latLng: LatLng, animate: Boolean, zoom: Float) {
        val map = googleMap ?: return
        val update = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }

    private fun showRouteChips(routes: List<BikeRoute>?) {
        val items = routes.orEmpty().map { HorizontalChipGroup.ChipItem(it.name, it.name, it.name) }
        onGetBinding().hsRealTimeMapExtraLayers.setItemsAndSelect(items, null, false, { selected, chip ->
            val route = routes.orEmpty().first { it.name == chip.id }
            if (selected) showBikeRoute(route) else hideBikeRoute(route)
        })
    }

    /** Fetches the route's KML (private copy first, else the route storage); drawRoute follows. */
    fun showBikeRoute(route: BikeRoute) {
        selectedBikeRoute = route.name
        viewModel.loadKmlFile(requireContext(), route)
    }

    private fun hideBikeRoute(route: BikeRoute) {
        selectedBikeRoute = null
        viewModel.hideRoute(route.name)
        viewModel.removeRoute(route.name)
    }

    /**
     * With route drawing on, the route is split at check points and each part coloured by the air
     * at the nearest station; otherwise the KML layer alone is shown. Then the camera goes to its head.
     */
    private fun drawRoute(file: File) {
        val map = googleMap ?: return
        val context = requireContext()
        if (FeatureFlags.INSTANCE.drawBikeRoutesFlag.isEnabled(context)) {
            lifecycleScope.launch {
                viewModel.drawColorRoutes(file, context, map, null) { drawColorRoutesContinuation(this@RealTimeMapFragment, it) }
            }
        } else {
            viewModel.drawRoutes(context, map, file) { drawRoutesContinuation(this, it) }
        }
    }

    /** The user's position is the one the nearest station is looked up from; the first fix centres the map. */
    private fun followLocation() {
        val context = requireContext()
        if (!locationUtil.isLocationEnabled(context)) return
        locationUtil.startLocationUpdates(context, object : com.ixvinix.myair.callback.LocationListener {
            override fun onLocation(location: android.location.Location) {
                val first = viewModel.currentLatLng == null
                viewModel.currentLatLng = LatLng(location.latitude, location.longitude)
                if (first && !manualFocus) viewModel.currentLatLng?.let { onMoveCamera(it, false, 12f) }
            }
        })
    }

    private fun moveToCurrentLocation() {
        manualFocus = false
        viewModel.currentLatLng?.let { onMoveCamera(it, true, lastZoom ?: 14f) }
    }

    private fun showInfoWindow(info: AirMapInfo?) {
        val vb = binding ?: return
        if (info == null) {
            vb.clInfoWindow.visibility = View.GONE
            return
        }
        vb.infoWindowView.updateInfo(info)
        vb.clInfoWindow.visibility = View.VISIBLE
        vb.tvHistorySite.text = info.district
        lifecycleScope.launch { vb.infoWindowView.setFavorite(viewModel.isInterestedSpot(info)) }
        info.stationId?.let { viewModel.fetchStationInfo(it) }
    }

    /**
     * The history chart follows the view model's fetch: placeholder bars pulse while loading, the
     * fetched bars replace them (the highest marked on success); the mask tells of the wait or the failure.
     */
    private fun showStationHistory(state: StationHistoryFetchState) {
        val vb = binding ?: return
        val chart = state.data
        if (state is StationHistoryFetchState.Loading) {
            vb.barChartView.setChartData(chart, true)
        } else {
            vb.barChartView.updateChart(chart, getDefaultPolluterDisplay().decimalFormatFor(chart?.polluterType), true)
            if (state is StationHistoryFetchState.Success) vb.barChartView.highlightMax()
        }
        vb.viewChartMask.root.visibility = if (state is StationHistoryFetchState.Success) View.GONE else View.VISIBLE
        vb.viewChartMask.btnAction.setText(when {
            state is StationHistoryFetchState.Loading -> R.string.loading_station_history
            (state as? StationHistoryFetchState.Fail)?.reason is StationHistoryFailReason.Empty -> R.string.station_history_no_recent_data
            else -> R.string.unable_to_load_chart_data
        })
    }

    /** The heart on the info window follows or unfollows the selected station. */
    private fun toggleInterestedSpot() {
        val info = viewModel.getSelectedAirMap().value ?: return
        lifecycleScope.launch {
            if (viewModel.isInterestedSpot(info)) {
                viewModel.deleteInterestSpot(info)
                binding?.infoWindowView?.setFavorite(false)
            } else {
                viewModel.addInterestSpot(info)
                binding?.infoWindowView?.playAlertAnimation()
            }
        }
    }

    /**
     * Only visibility is changed; the animator and isScan arguments are accepted for the function
     * type but ignored.
     */
    object ShowViewAction : (View, Animator?, Boolean) -> Unit {
        override fun invoke(view: View, animator: Animator?, isScan: Boolean) = this.showView(view, animator, isScan)
        private fun showView(view: View, animator: Animator?, isScan: Boolean) {
            view.visibility = View.VISIBLE
        }
    }


    /**
     * Holds a strong reference to the fragment until this action is run or dropped.
     */
    class CameraMoveAction(private val newPosition: CameraPosition, private val fragment: RealTimeMapFragment) : () -> Unit {
        override fun invoke() = this.applyCameraPosition()
        private fun applyCameraPosition() {
            fragment.updateCurrentPosition(newPosition)
        }
    }


    //空汙資訊的監聽物件
    inner class AirMapObserver : Observer<List<AirMapInfo>?>{
        override fun onChanged(t: List<AirMapInfo>?) {
            updateAirMaps(t)
        }

        private fun updateAirMaps(t: List<AirMapInfo>?) {
            this@RealTimeMapFragment.lifecycleScope.launch {
                // While a bike route is selected, air map updates are skipped entirely, not
                // queued.
                if(onHasSelectedBikeRoute()) return@launch
                googleMap?.run {
                    // 取消尚未完成的更新，改以最新資料重新執行
                    pendingJob?.cancel()
                    // Launched on the fragment lifecycle, so the job is cancelled when the
                    // fragment is destroyed.
                    pendingJob = this@RealTimeMapFragment.lifecycleScope.launch {
                        t?.let { bindLiveDataContinuation(this@RealTimeMapFragment, this@run, it) }
                    }
                }
            }
        }

    }

}
