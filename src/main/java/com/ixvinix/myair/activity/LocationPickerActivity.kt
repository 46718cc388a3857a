/*
 * Lets the user pick locations on a map. Long-pressing the map or resolving a search query adds a
 * point through the view model, and the view model's marker list is drawn as clusters. The map
 * view is created in onCreate, but the cluster manager, map settings and LiveData observers are
 * only wired in onMapReady, in that order. selectedPosition is the shared selection: tapping a
 * marker, long-pressing or resolving an address sets it, a plain map tap clears it, and the bottom
 * sheet's delete and rename actions act on it. Device location fixes replace defaultPosition and
 * move the camera, and finish asks the view model to schedule its air quality worker.
 */
package com.ixvinix.myair.activity

import android.Manifest
import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.LocationPickerBinding
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.feature.marker.BitmapDrawer
import com.ixvinix.myair.map.MarkerItem
import com.ixvinix.myair.map.PickedLocationRenderer
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.ui.util.ActivityUtilsKt.logScreenView
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.util.showToastResId
import com.ixvinix.myair.viewmodel.LocationPickerViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The activity is its own handler for map readiness, single-marker and cluster taps, my-location
 * taps and info windows; setupClusterManager and setupMap register it.
 */
class LocationPickerActivity : DaggerAppCompatActivity(), OnMapReadyCallback,
    GoogleMap.OnMyLocationClickListener,
    ClusterManager.OnClusterItemClickListener<MarkerItem>,
    ClusterManager.OnClusterClickListener<MarkerItem>,
    GoogleMap.InfoWindowAdapter {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var bitmapDrawer: BitmapDrawer

    private lateinit var binding: LocationPickerBinding
    private lateinit var viewModel: LocationPickerViewModel

    /**
     * Stays null until setupMap completes, so every map?. call before that, including camera moves
     * from early location fixes, does nothing.
     */
    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<MarkerItem>? = null
    /**
     * The point the bottom sheet is showing; null means no selection, and then
     * locationInfoLiveData emissions are ignored.
     */
    private var selectedPosition: LatLng? = null
    /**
     * overviewZoom is used only for the first camera position in setupMap; focusZoom is used for
     * every later move to a single point.
     */
    private val overviewZoom = 7f
    private val focusZoom = 16f

    // 預設鏡頭座標，取得裝置定位後會被更新
    private var defaultPosition: LatLng = LatLng(23.887012, 121.001136)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 透過 ViewBinding 設定畫面
        binding = LocationPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // MapView needs each activity lifecycle call forwarded to it; the overrides below pass on
        // onStart, onResume, onPause, onStop, onSaveInstanceState, onLowMemory and onDestroy.
        binding.mapView.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)[LocationPickerViewModel::class.java]
        // This runs before the map exists. A fix that arrives before setupMap only updates
        // defaultPosition, which setupMap then uses at overviewZoom. Fixes after that jump the
        // camera without animation.
        moveToCurrentLocation(false)
        setupListeners()
        initMapView()
        setupSearchView()
        // Handles a search that launched the activity; later searches arrive through onNewIntent.
        // The result is read in observeViewModel, which only runs once the map is ready.
        handleSearchIntent()

        showToastResId(
            context = this,
            textResId = R.string.app_developer_location_long_press_to_pick,
            duration = Toast.LENGTH_LONG
        )
    }

    /**
     * 設定所有 UI 元件的點擊監聽器
     */
    private fun setupListeners() {
        // 關閉選擇頁面
        binding.exitButton.setOnClickListener { finish() }

        // 收合資訊面板並移動鏡頭到當前定位
        binding.myLocationButton.setOnClickListener {
            // Collapses the info panel before the camera moves, so it does not cover the new
            // location.
            BottomSheetBehavior.from(binding.markerInfoBinding.root).apply {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            moveToCurrentLocation(true)
        }

        // 刪除點擊座標
        binding.markerInfoBinding.ibLocationInfoDelete.setOnClickListener {
            // Only removes something when a point is selected. The panel collapses either way, but
            // selectedPosition is not cleared here.
            selectedPosition?.let {
                viewModel.removeLocation(it)
            }
            BottomSheetBehavior.from(binding.markerInfoBinding.root).apply {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // 防止點擊座標詳細資訊區域時點擊穿透到地圖
        binding.markerInfoBinding.root.setOnClickListener { }

        // 輸入完成後更新所選座標的自訂名稱
        binding.markerInfoBinding.etLocationInfoName.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An empty name is ignored: focus stays in the field and nothing is saved.
                if (textView.text?.isNotEmpty() == true) {
                    textView.clearFocus()
                    selectedPosition?.let { viewModel.updateLocation(it, textView.text.toString()) }
                }
            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling of
            // the action still runs.
            false
        }
    }

    /**
     * 初始化地圖容器
     */
    private fun initMapView() {
        binding.mapView.getMapAsync(this)
        // Removes any touch listener on the map view, so touches reach the map's own gesture
        // handling.
        binding.mapView.setOnTouchListener(null)
    }

    /**
     * 配置搜尋 UI 元件的 searchable 設定
     */
    private fun setupSearchView() {
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        // Uses the searchable configuration for this activity's own component, which ties the
        // search view's queries to this activity.
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
    }

    /**
     * 選取點擊 [MarkerItem] 並顯示底部彈窗詳細資訊
     */
    private fun selectPm25Item(item: MarkerItem) {
        selectedPosition = item.position
        // The result arrives later through locationInfoLiveData, which fills the panel while
        // selectedPosition is still set.
        viewModel.fetchLocationInfo(applicationContext, item.position)
        binding.markerInfoBinding.etLocationInfoName.clearFocus()
        BottomSheetBehavior.from(binding.markerInfoBinding.root).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * 訂閱 View model 資料更新並刷新 Marker clusters 和資訊面板
     */
    private fun observeViewModel() {
        // Observers are bound to this activity's lifecycle and are registered only after setupMap,
        // so map and clusterManager are already set when the first value arrives.
        viewModel.airQualityLiveData.observe(this) {
            map?.run {
                // Every cluster item is replaced on each emission. The list passed in is taken as
                // the full set of markers, not a change to the existing ones.
                clusterManager?.clearItems()
                clusterManager?.addItems(it)
                clusterManager?.cluster()
            }
        }

        // Treats a resolved address like a long-press: it adds the point, selects it, animates the
        // camera to it at focusZoom and expands the panel. A null address is skipped.
        viewModel.addressLiveData.observe(this) { address ->
            if (address == null) return@observe
            val latLng = LatLng(address.latitude, address.longitude)
            selectedPosition = latLng
            viewModel.addLocation(applicationContext, latLng)
            moveCameraTo(latLng, true)
            BottomSheetBehavior.from(binding.markerInfoBinding.root).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Drops updates while nothing is selected, so the panel is not refilled after a plain map
        // tap has cleared the selection.
        viewModel.locationInfoLiveData.observe(this) { it ->
            selectedPosition ?: return@observe
            // With no name, the text falls back to coordinates with six decimals, e.g. 25.03 and
            // 121.5 give "25.030000,121.500000". A null info gives "--".
            binding.markerInfoBinding.etLocationInfoName.setText(
                it?.let { info ->
                    info.name ?: String.format(
                        "%.6f,%.6f", info.latLng.latitude, info.latLng.longitude
                    )
                } ?: "--"
            )
            // A null info or a null value shows as "PM2.5 --".
            binding.markerInfoBinding.tvLocationInfoPm25.text =
                String.format("PM2.5 %s", it?.pm25 ?: "--")
            binding.markerInfoBinding.tvLocationInfoTemperature.text =
                String.format("%s ℃", it?.temperature ?: "--")
            // "%%" prints a literal percent sign, e.g. humidity 65 gives "RH 65%".
            binding.markerInfoBinding.tvLocationInfoHumidity.text =
                String.format("RH %s%%", it?.humidity ?: "--")
        }
    }

    /**
     * 處理當前 intent 中查詢地址並觸發 View model 進行地理位置解析
     */
    private fun handleSearchIntent() {
        // Only ACTION_SEARCH intents with a non-null query start a lookup; any other intent is
        // ignored.
        if (Intent.ACTION_SEARCH == intent.action) {
            intent.getStringExtra(SearchManager.QUERY)?.also {
                viewModel.searchCoordinator(applicationContext, it)
            }
        }
    }

    /**
     * 設定 clustering 演算法、自訂的 Cluster Renderer 與點擊監聽器
     */
    private fun setupClusterManager(googleMap: GoogleMap) {
        clusterManager = ClusterManager<MarkerItem>(applicationContext, googleMap).apply {
            // This algorithm groups items by their distance on screen, so clusters are recomputed
            // as the zoom changes.
            setAlgorithm(com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm<MarkerItem>())
            // The renderer receives this cluster manager as well as the map, and uses the injected
            // bitmapDrawer.
            setRenderer(
                PickedLocationRenderer(applicationContext, googleMap, this, bitmapDrawer)
            )
            setOnClusterItemClickListener(this@LocationPickerActivity)
            setOnClusterClickListener(this@LocationPickerActivity)
        }
    }

    /**
     * 設定地圖屬性、風格及互動監聽器
     *
     * 最後以 overview 縮放層級將鏡頭移至預設座標
     */
    private fun setupMap(googleMap: GoogleMap) {
        googleMap.apply {
            // This is enabled only when location permission is already granted. After a grant,
            // onRequestPermissionsResult sets it again.
            isMyLocationEnabled = listOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ).any {
                ContextCompat.checkSelfPermission(this@LocationPickerActivity, it) ==
                    PackageManager.PERMISSION_GRANTED
            }
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isRotateGesturesEnabled = true
            // Hides the built-in my-location button; myLocationButton in the layout takes its
            // place and also collapses the panel.
            uiSettings.isMyLocationButtonEnabled = false
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    applicationContext, R.raw.mapstyle_grayscale
                )
            )
            setInfoWindowAdapter(this@LocationPickerActivity)
            // clusterManager must already exist here, which is why onMapReady calls
            // setupClusterManager first. As camera idle listener it re-clusters when the camera
            // stops. As marker click listener it sends taps to onClusterItemClick or
            // onClusterClick.
            setOnCameraIdleListener(clusterManager)
            setOnMarkerClickListener(clusterManager)
            // A tap on empty map clears the selection and collapses the panel.
            setOnMapClickListener {
                selectedPosition = null
                binding.markerInfoBinding.etLocationInfoName.clearFocus()
                BottomSheetBehavior.from(binding.markerInfoBinding.root).apply {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            // A long press selects the point, asks the view model to add it and expands the panel;
            // the camera does not move.
            setOnMapLongClickListener { latLng ->
                selectedPosition = latLng
                viewModel.addLocation(applicationContext, latLng)
                binding.markerInfoBinding.etLocationInfoName.clearFocus()
                BottomSheetBehavior.from(binding.markerInfoBinding.root).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            setOnMyLocationClickListener(this@LocationPickerActivity)
            // The first camera position is defaultPosition at overviewZoom. This is the device
            // location if a fix came in before the map was ready, otherwise the preset coordinate.
            moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition, overviewZoom))
        }
        // Assigned last, so moveCameraTo stays a no-op until every listener is in place.
        map = googleMap
    }

    /**
     * 移動地圖鏡頭至當前使用者位置上, 取得裝置定位後
     * 更新預設座標, 並依據是否需要動畫來觸發移動
     *
     * @param animate 是否需要以平滑動畫方式移動鏡頭, 預設為 `true`
     */
    private fun moveToCurrentLocation(animate: Boolean = true) {
        // Each call registers a new listener. Every fix it delivers overwrites defaultPosition and
        // moves the camera at focusZoom. It is called from onCreate, from myLocationButton and
        // after a location permission grant.
        locationService.startLocationUpdates(this, object : LocationListener {
            override fun onLocation(location: Location) {
                defaultPosition = LatLng(location.latitude, location.longitude)
                moveCameraTo(defaultPosition, animate)
            }
        })
    }

    /**
     * 點選單一 Marker 時, 將開啟詳細座標資訊 info panel
     *
     * @param item 被點擊的單一 [MarkerItem]
     * @return 當作已處理點擊事件，始終回傳 `true`
     */
    override fun onClusterItemClick(item: MarkerItem): Boolean {
        selectPm25Item(item)
        // Returning true marks the tap as handled, so the map does not also run its default marker
        // behaviour.
        return true
    }

    /**
     * 點選圖釘區塊時收合資訊面板
     *
     * @param cluster 被點擊的目標 [Cluster]
     * @return 當作已處理點擊事件，始終回傳 `true`
     */
    override fun onClusterClick(cluster: Cluster<MarkerItem>): Boolean {
        // A cluster tap only collapses the panel; it does not zoom into the cluster and leaves
        // selectedPosition unchanged.
        BottomSheetBehavior.from(binding.markerInfoBinding.root).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        return true
    }

    /**
     * 移動 Google Map 鏡頭
     *
     * @param latLng 欲定位的經緯度座標
     * @param animate 是否需要動畫方式移動鏡頭, 預設為 `true`
     */
    private fun moveCameraTo(latLng: LatLng, animate: Boolean = true) {
        // animateCamera eases the camera to the point, while moveCamera jumps there; both use
        // focusZoom.
        if (animate) {
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, focusZoom))
        } else {
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, focusZoom))
        }
    }

    /**
     * 當當前裝置座標點擊時觸發此事件
     *
     * @param location 當前裝置所在的最新 [Location] 座標
     */
    override fun onMyLocationClick(location: Location) = Unit

    /**
     * 覆寫結束頁面的行為, 結束後呼叫 [LocationPickerViewModel.scheduleAirQualityWorker]
     */
    override fun finish() {
        super.finish()
        // Runs after super.finish() on every call to finish, for example from exitButton.
        viewModel.scheduleAirQualityWorker(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The order matters: setupMap registers clusterManager as a map listener, and the
        // observers use both map and clusterManager.
        setupClusterManager(googleMap)
        setupMap(googleMap)
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleSearchIntent reads the new query instead of the
        // launch intent.
        setIntent(intent)
        handleSearchIntent()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // Only the first grant result is checked. If it is granted, the blue dot is turned on
            // and the camera animates to the device.
            1005 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    map?.isMyLocationEnabled = true
                    moveToCurrentLocation(true)

                    // 依定位狀態與背景定位權限決定是否進一步處理
                    val isGpsEnable = locationService.isLocationEnabled(this)
                    val hasLocationPermission = locationService.hasLocationPermission(this)

                    // enableLocation is called only when location is on, hasLocationPermission is
                    // false and the system says a rationale for background location should be
                    // shown.
                    if (isGpsEnable && !hasLocationPermission && shouldShowRequestPermissionRationale(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        locationService.enableLocation(this)
                    }
                }
            }

            // Request code 1010 does nothing itself but still reaches saveLocationPermissionState;
            // any other code returns before saving.
            1010 -> Unit

            else -> return
        }
        // 儲存位置權限狀態
        saveLocationPermissionState(this)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Logs a screen view on every resume, not only on the first display.
        logScreenView(this, R.string.firebase_screenView_life_map)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    /**
     * 不提供自訂的資訊視窗內容
     *
     * @param marker 被點擊的目標 [Marker]
     */
    override fun getInfoContents(marker: Marker): View? = null

    /**
     * 以空白 View 取代預設的 marker 資訊視窗
     *
     * @param marker 被點擊的目標 [Marker]
     */
    override fun getInfoWindow(marker: Marker): View = View(this)
}
