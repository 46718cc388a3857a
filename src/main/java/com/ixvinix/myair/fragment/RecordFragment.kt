/*
 * Shows a pollution trend chart with day, week and month tabs above a small map whose pollution
 * markers are grouped into clusters. onCreateView inflates the binding and gets the view model,
 * onViewCreated wires the views, and onActivityCreated subscribes to the view model's LiveData,
 * which feeds the chart, the refresh spinner, the markers, the camera and the login mask. onResume
 * reloads data and, once per view, adds a child map fragment; onMapReady then builds the cluster
 * manager and replays the current marker and loading values. Location updates move the camera, and
 * on failure the saved showRationale flag decides whether to ask for permission again or show the
 * rationale text. onDestroyView removes the map fragment and clears the map, cluster and binding
 * references.
 */
package com.ixvinix.myair.fragment

import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.MapActivity
import com.ixvinix.myair.bean.LoginAndDeviceStatus
import com.ixvinix.myair.binding.RecordBinding
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.chart.model.CombinedHistoryData
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.map.MapFragment
import com.ixvinix.myair.map.MarkerItem
import com.ixvinix.myair.map.PolluterClusterRenderer
import com.ixvinix.myair.gesture.ThrottledClickListener
import com.ixvinix.myair.ui.util2.AnalyticsTracker.INSTANCE as AnalyticsTracker
import com.ixvinix.myair.util.expandTouchArea
import com.ixvinix.myair.util.gotoBleDeviceActivity
import com.ixvinix.myair.util.gotoLoginPageActivity
import com.ixvinix.myair.util.logScreenView
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.view.CombinedChartView
import com.ixvinix.myair.view.InfoDialog
import com.ixvinix.myair.viewmodel.RecordFragmentViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * RecordFragment 顯示記錄與趨勢相關圖表與地圖資訊的 Fragment。
 */
class RecordFragment() : DaggerFragment(), OnMapReadyCallback, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, Parcelable {
    // 顯示模式常數：日、週、月
    private val dayMode = 0
    /**
     * The mode values also serve as indices into recordList in selectMode, so the day, week and
     * month data must sit at positions 0, 1 and 2.
     */
    private val weekMode = 1
    private val monthMode = 2
    /**
     * Used only for the first camera placement in setupMap; every later camera move uses focusZoom
     * instead. It is saved and restored through the Parcel methods.
     */
    private var mapZoom: Float = 7F
    private val focusZoom = 16F
    private var selectedMode: Int = dayMode
    /**
     * This default is overwritten by a location fix or by a true loadingState, and its value at
     * tap time is passed to MapActivity.
     */
    private var mapCenter: LatLng = LatLng(23.887012, 121.001136)
    /**
     * Reset in onViewCreated and set in onResume after setUpMap, so the map fragment is added once
     * for each new view and not on every resume.
     */
    private var mapInitialized: Boolean = false
    /**
     * Three states: null means no denial has been seen yet, so taps on the rationale text and
     * location failures do nothing. true means the permission can be requested again. false sends
     * the user to the app settings page.
     */
    private var showRationale: Boolean? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var locationUtil: LocationService
    @Inject
    lateinit var polluterLightUtil: PollutantRepository

    // View Model 實例化
    private lateinit var mViewModel: RecordFragmentViewModel
    // 歷史資料清單
    private var recordList: List<CombinedHistoryData>? = arrayListOf()
    // Google Map 相關物件
    private var googleMap: GoogleMap? = null
    /**
     * Created in onMapReady and set to null in cleanupMap; updateMarkers does nothing while it is
     * null.
     */
    private var clusterManager: ClusterManager<MarkerItem>? = null
    // ViewBinding for the record page
    private var binding: RecordBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView.
     */
    private val getBinding get() = binding!!

    /**
     * Does nothing until setupMap has stored googleMap. Because the nullable flag is compared with
     * true, only a true value moves the camera to the fixed point without animation. A false or
     * null value starts a location request instead.
     */
    private fun applyLocationPermission(isLoading: Boolean?) {
        googleMap?.apply {
            when (true){
                isLoading -> {
                    mapCenter = LatLng(25.055, 121.521)
                    moveCamera(mapCenter, false)
                }
                else -> {
                    requestLocation(false)
                }
            }
        }
    }
    /**
     * 建立 ClusterManager，附加地圖 Marker 聚類與渲染器功能。
     * @param map 已初始化的 GoogleMap 物件
     */
    private fun createClusterManager(map: GoogleMap) {
        // 安全取得 context
        val ctx = context ?: return

        // A new manager replaces any earlier one; the markers are refilled afterward by
        // updateMarkers in onMapReady.
        clusterManager = ClusterManager<MarkerItem>(ctx, map)
        clusterManager?.apply {
            // Groups markers by the distance between them on screen rather than through a zoom
            // hierarchy.
            setAlgorithm(NonHierarchicalDistanceBasedAlgorithm<MarkerItem>())
            // The renderer gets the same polluterLightUtil that the chart uses, so the markers and
            // the chart are coloured by one utility.
            renderer = PolluterClusterRenderer(ctx, polluterLightUtil, map, this)
        }
    }

    /**
     * 設定地圖初始視角與互動監聽器，並儲存地圖物件供後續使用。
     * @param map 已初始化的 GoogleMap 物件
     * @param clusterManager 使用於標記聚類的 ClusterManager 實例
     */
    private fun setupMap(map: GoogleMap, clusterManager: ClusterManager<MarkerItem>?) {
        // If the context is gone, googleMap is never stored, so later camera moves and
        // location-driven updates quietly do nothing.
        val ctx = context ?: return

        map.apply {
            // 停用所有手勢
            uiSettings.isAllGesturesEnabled = false
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isRotateGesturesEnabled = true
            // The first view uses mapCenter with mapZoom (7 by default), which is wider than the
            // zoom-16 focus used by moveCamera.
            moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, mapZoom))
            setMapStyle(MapStyleOptions.loadRawResourceStyle(ctx, R.raw.mapstyle_grayscale))
            // The cluster manager serves as the camera-idle listener, so markers are re-clustered
            // each time the camera stops. It also handles marker clicks.
            setOnCameraIdleListener(clusterManager)
            setOnMarkerClickListener(clusterManager)
        }
        // Stored last, so the camera helpers only act on a map that is fully configured.
        googleMap = map
    }

    /**
     *  Fragment初始化及觀察LiveData。
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs mViewModel from onCreateView and the view lifecycle owner, both of which exist by
        // the time this callback runs.
        observeViewModel()
    }

    /**
     * 靜態 Creator 物件，建立時與 constructor(Parcel) 配合使用。
     */
    companion object CREATOR : Parcelable.Creator<RecordFragment> {
        /**
         * Builds the fragment through the Parcel constructor, which reads fields in the same order
         * that writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): RecordFragment {
            return RecordFragment(parcel)
        }

        override fun newArray(size: Int): Array<RecordFragment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 將 Parcel 中儲存的狀態還原至欄位。
     *
     * @param parcel Parcel 中儲存的狀態資料
     */
    constructor(parcel: Parcel) : this() {
        // The read order (float, byte, int, nullable value) must match writeToParcel exactly, or
        // every field after a mismatch is read wrongly.
        mapZoom = parcel.readFloat()
        mapInitialized = parcel.readByte() != 0.toByte()
        selectedMode = parcel.readInt()
        showRationale = parcel.readValue(Boolean::class.java.classLoader) as? Boolean

    }

    /**
     * 初始化並訂閱 ViewModel 的 LiveData。
     *
     * 觀察項目包括：
     * - [RecordFragmentViewModel.runChartData] 變化時更新歷史紀錄與圖表。
     * - [RecordFragmentViewModel.refreshedState] 變化時調整刷新狀態。
     * - [RecordFragmentViewModel.excessMapData] 變化時更新地圖上的標註點。
     *
     */
    private fun observeViewModel() {
        mViewModel.apply {
            runChartData.observe(viewLifecycleOwner) {
                // Replaces the list, then redraws the mode already selected, so a refresh keeps
                // the user's current tab.
                recordList = it?.toMutableList()
                selectMode(selectedMode)
            }
            refreshedState.observe(viewLifecycleOwner) {
                // The flag is inverted: a true refreshedState stops the spinner, and a false one
                // shows it.
                it?.let { setRefreshing(!it) }
            }

            excessMapData.observe(viewLifecycleOwner) {
                updateMarkers(it)
            }

            loadingState.observe(viewLifecycleOwner) {
                // Replayed in onMapReady, because this observer may fire before the map exists.
                applyLocationPermission(it)
            }
            loginStatus.observe(viewLifecycleOwner) { status: LoginAndDeviceStatus? ->
                // 任一 null 直接略過
                val isLogin  = status?.isLogin ?: return@observe
                val isDevice = status.isDeviceMatched ?: return@observe

                if (!isLogin) {
                    // 未登入，顯示登入提醒
                    (parentFragment as? MainFragment)
                        ?.showFullMask(getString(R.string.login_account)) {
                            // 導向登入頁
                            gotoLoginPageActivity()
                        }
                } else {
                    // 已登入
                    when (isDevice) {
                        // Logged in with a matching device removes the mask; logged in without one
                        // shows a mask that leads to the device pairing page.
                        true  -> {(parentFragment as? MainFragment)?.hideFullMask()}                       // 裝置吻合
                        false -> (parentFragment as? MainFragment)
                            ?.showFullMask(getString(R.string.connect_ble_device)) {
                                gotoBleDeviceActivity()
                            }
                    }
                }

                // 清掉，消費事件
                clearLoginStatus()
            }
        }
    }

    /**
     * 重新繪製圖表內容。
     * @param record 包含所有圖表資料的 CombinedHistoryData 物件
     */
    private fun drawChart(record: CombinedHistoryData) {
        val combinedData = record.combinedData
        val originData = record.rawEntries
        val xChartMarkerPoint = record.xMarkerPoint
        val yChartMarkerPoint = record.yMarkerPoint
        val xAxisLabels = record.xAxisLabels

        val barData = combinedData.barData
        // The EMPTY series is looked up by name without regard to case, and its icons are moved
        // up; charts without that series skip this step.
        barData?.getDataSetByLabel(CombinedChartView.SeriesType.EMPTY.name, true)?.let { dataSet ->
            val chartHeight = getBinding.combinedChart.combinedChart.viewPortHandler.contentHeight()
            // Turns the content height from pixels into dp. For example, 600 px at density 3 gives
            // 200, so the offset is y = -212.5.
            val densityScale: Float = chartHeight/ Resources.getSystem().displayMetrics.density
            val offset = MPPointF(0f, -densityScale -(12.5.toFloat()))
            dataSet.iconsOffset = offset
        }

        // The CombinedChartView wrapper receives the pollutant type along with the data and the
        // marker points.
        getBinding.combinedChart.setChartData(
            record.polluterType,
            combinedData,
            originData,
            xChartMarkerPoint,
            yChartMarkerPoint,
            xAxisLabels
        )
    }

    /**
     * 初始化所有 UI 元件的外觀與行為，包括設定刷新列主色、展開點擊區域、設定圖表燈號工具與設定點擊事件。
     */
    private fun initViews() {
        getBinding.swipeLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_1),
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_2),
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_3),
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_4)
        )
        // Enlarges the tap area of the two small info icons by 24 around each one.
        getBinding.ivTrendInfo.expandTouchArea(24f)
        getBinding.ivMapInfo.expandTouchArea(24f)
        getBinding.combinedChart.setPolluterLightUtil(polluterLightUtil)
        setClickListeners()
    }

    private fun refreshViewModel() {
        mViewModel.loadAllFromApi()
    }

    /**
     * 切換至對應日、週、月顯示模式，並更新按鈕樣式與文字說明。
     *
     * @param newMode 欲切換的顯示模式（dayMode、weekMode、monthMode）
     */
    private fun selectMode(newMode: Int) {
        // With a null or empty list nothing changes, not even selectedMode, so tapping a tab has
        // no effect until data arrives. Otherwise the list must hold an entry at index newMode.
        if (recordList.orEmpty().isNotEmpty()) {
            selectedMode = newMode
            val data = recordList!![selectedMode]
            updateChartLabels(selectedMode)
            drawChart(data)

            when (selectedMode) {
                dayMode -> updateTabs(getBinding.tvDayRecord, getString(R.string.recent_days_trend), getString(R.string.day_average))
                weekMode -> updateTabs(getBinding.tvWeekRecord, getString(R.string.recent_weeks_trend), getString(R.string.week_average))
                monthMode -> updateTabs(getBinding.tvMonthRecord, getString(R.string.recent_months_trend), getString(R.string.month_average))
                else -> return
            }
        }
    }

    /**
     * Both branches use focusZoom (16), whatever mapZoom is set to.
     */
    private fun moveCamera(lng: LatLng, isAnimate: Boolean) {
        if (isAnimate) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, focusZoom))
        } else {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, focusZoom))
        }
    }

    /**
     * 設定刷新版面是否為重新整理狀態。
     * @param refreshing true 為刷新中，false 為停止
     */
    private fun setRefreshing(refreshing: Boolean) {
        // Called from the refreshedState observer with the inverted flag.
        getBinding.swipeLayout.isRefreshing = refreshing
    }

    /**
     * 更新顯示模式的三個按鈕（日、週、月）樣式與文字說明區塊內容。
     *
     * 根據當前選擇的顯示模式，將指定按鈕設為選取樣式（record_button_background），其他按鈕設為預設樣式（record_default_button_background），
     * 並更新趨勢說明文字與平均值標籤。
     *
     * @param selectedButton 被選取的 TextView（日、週、月其中之一）
     * @param description 顯示趨勢的描述文字
     * @param averageText 顯示平均值的標籤文字
     */
    private fun updateTabs(selectedButton: TextView, description: String, averageText: String) {
        val recordTabs = arrayOf(
            getBinding.tvDayRecord,
            getBinding.tvWeekRecord,
            getBinding.tvMonthRecord
        )
        // Every tab is reset to the default background before the chosen one is highlighted, so
        // only one tab ever looks selected.
        recordTabs.forEach {
            it.background =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.record_default_button_background
                )
        }
        selectedButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.record_button_background)
        getBinding.tvTrendDesc.text = description
        getBinding.tvAverageValue.text = averageText
    }

    /**
     * 顯示趨勢資訊對話框，根據目前選定的顯示模式顯示對應的標題與子標題。
     */
    private fun showTrendInfoDialog() {
        // An unknown mode gives an empty title and an empty sub-section.
        val (title, subSection) = when (selectedMode) {
            dayMode -> Pair(
                getString(R.string.report_my_trend_dialog_title_day),
                getString(R.string.report_my_trend_dialog_sub_section_day)
            )

            weekMode -> Pair(
                getString(R.string.report_my_trend_dialog_title_week),
                getString(R.string.report_my_trend_dialog_sub_section_week)
            )

            monthMode -> Pair(
                getString(R.string.report_my_trend_dialog_title_month),
                getString(R.string.report_my_trend_dialog_sub_section_month)
            )

            else -> Pair("", "")
        }

        // Arguments are passed partly by position, so subSection and the final false must stay in
        // these slots of the InfoDialog constructor.
        InfoDialog(
            requireContext(), title,
            showIcon = false,
            useWrapContentHeight = false,
            listTitle = "",
            centerSections = true,
            subSection,
            false
        ).show()
    }

    /**
     * 顯示生活資訊地圖的說明對話框。
     * 該對話框會顯示生活資訊地圖的標題與子段落資訊。
     */
    private fun showMapInfoDialog() {
        val title = getString(R.string.life_map_dialog_title)
        val subSection = getString(R.string.life_map_dialog_sub_section)
        // Same argument layout as the trend dialog, written fully by position.
        InfoDialog(requireContext(), title, false, false, "", true, subSection, false).show()
    }

    private fun setUpMap() {
        // Runs on the main thread because it changes fragments and registers map callbacks.
        lifecycleScope.launch(Dispatchers.Main) {
            // Add map fragment to container
            addMapFragment(this@RecordFragment, object : MapFragment.MapFragmentListener {
                override fun onTap() {
                    // Opens the large map first, then logs the click as a page event if a context
                    // is still attached.
                    startMapActivity()
                    context?.let { context ->
                        AnalyticsTracker.logEvent(
                            context,
                            R.string.firebase_event_click_page,
                            mapOf(
                                getString(R.string.firebase_event_key_page_name) to
                                        getString(R.string.firebase_event_value_life_map)
                            )
                        )
                    }
                }
            })
        }
    }

    private fun startMapActivity() {
        // 點地圖時，直接進大圖頁面
        val intent = Intent(activity, MapActivity::class.java).apply {
            // Sends the center at tap time, whether that is the default point, the fixed loading
            // point or the last location fix.
            putExtra("latLng", mapCenter)
        }
        startActivity(intent)
    }

    /**
     * 建立並新增地圖 Fragment，設定地圖就緒後的回呼。
     */
    private fun addMapFragment(
        callback: OnMapReadyCallback,
        onMapClick: MapFragment.MapFragmentListener
    ) {
        // The fragment is added only while this fragment is attached and resumed; otherwise the
        // call does nothing.
        if (isAdded && isResumed && !isDetached) {
            val mapFragment = MapFragment.create()
            // Replacing the container removes any earlier map fragment before the new one goes in.
            childFragmentManager.beginTransaction()
                .replace(R.id.mapContainer, mapFragment, "googlemap")
                .commit()
            // The map callback and the tap listener are registered after the commit, from a
            // coroutine tied to this fragment's lifecycle.
            lifecycleScope.launch {
                mapFragment.getMapAsync(callback)
                mapFragment.setListener(onMapClick)
            }
        }
    }

    /**
     * 將傳入的 Marker 清單更新至地圖上的 ClusterManager，並重新計算聚類。
     */
    private fun updateMarkers(newMarkers: List<MarkerItem>?) {
        // Clears the current markers, adds the new ones and clusters again; a null list leaves the
        // map with no markers.
        clusterManager?.let {
            it.clearItems()
            if (null != newMarkers) {
                it.addItems(newMarkers)
            }
            it.cluster()
        }
    }

    /**
     * Called from onDestroyView, after the map has been handed to the view model's data for the
     * last time.
     */
    private fun cleanupMap() {
        // Remove map fragment

        childFragmentManager.beginTransaction().apply {
            // The child manager is already stopped (state saved) when the view goes, so the
            // removal is committed allowing state loss.
            childFragmentManager.fragments.forEach {
                if (it is MapFragment) remove(it).commitAllowingStateLoss()
            }
        }

        // Clear marker data and listeners
        clusterManager?.apply {
            // Items and click listeners are dropped before the reference is cleared, so the old
            // manager holds no markers or callbacks.
            clearItems()
            setOnClusterItemClickListener(null)
            setOnClusterClickListener(null)
        }
        clusterManager = null

        googleMap?.apply {
            // Detach information listeners
            setInfoWindowAdapter(null)

            // Detach location listeners
            setOnMyLocationButtonClickListener(null)
            setOnMyLocationClickListener(null)
        }

        // Clearing the reference makes later camera moves and location callbacks do nothing until
        // a new map is ready.
        googleMap = null
    }

    /**
     * 初始化圖表切換按鈕、刷新列與資訊提示圖示的點擊監聽器。
     */
    private fun setClickListeners() {
        getBinding.apply {
            tvDayRecord.setOnClickListener(this@RecordFragment)
            tvWeekRecord.setOnClickListener(this@RecordFragment)
            tvMonthRecord.setOnClickListener(this@RecordFragment)
            swipeLayout.setOnRefreshListener(this@RecordFragment)
            // Only the two info icons are throttled, which limits repeated taps from opening
            // stacked dialogs; tabs and the rationale text respond to every tap.
            ivTrendInfo.setOnClickListener(ThrottledClickListener(this@RecordFragment))
            ivMapInfo.setOnClickListener(ThrottledClickListener(this@RecordFragment))
            tvMapRational.setOnClickListener(this@RecordFragment)
        }
    }

    /**
     * Each label joins a period word with a statistic word, for example the_day followed by
     * maximum. An unknown tab id returns without changing the labels.
     */
    private fun updateChartLabels(tabId: Int) {
        val maxValueText: String
        val averageValueText: String
        val minValueText: String
        when (tabId) {
            dayMode -> {
                maxValueText = "${getString(R.string.the_day)}${getString(R.string.maximum)}"
                averageValueText = "${getString(R.string.the_day)}${getString(R.string.average)}"
                minValueText = "${getString(R.string.the_day)}${getString(R.string.minimum)}"
            }

            weekMode -> {
                maxValueText = "${getString(R.string.the_week)}${getString(R.string.maximum)}"
                averageValueText = "${getString(R.string.the_week)}${getString(R.string.average)}"
                minValueText = "${getString(R.string.the_week)}${getString(R.string.minimum)}"
            }

            monthMode -> {
                maxValueText = "${getString(R.string.the_month)}${getString(R.string.maximum)}"
                averageValueText = "${getString(R.string.the_month)}${getString(R.string.average)}"
                minValueText = "${getString(R.string.the_month)}${getString(R.string.minimum)}"
            }

            else -> {
                return
            }
        }
        getBinding.combinedChart.setLabels(
            maxValueText,
            averageValueText,
            minValueText
        )
    }

    /**
     * 在 Fragment 的視圖建立完成後執行，重設地圖初始化狀態並初始化 UI 元件。
     *
     * @param view Fragment 的根視圖
     * @param savedInstanceState 若為配置變更後的重建，會包含先前的儲存狀態
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has no map fragment yet, so the next onResume must add one again.
        mapInitialized = false
        initViews()
    }

    override fun onRefresh() {
        refreshViewModel()
    }

    override fun onClick(view: View) {
        when(view.id){
            // Tapping the tab that is already selected does nothing.
            getBinding.tvDayRecord.id -> if (selectedMode != dayMode) selectMode(dayMode)
            getBinding.tvWeekRecord.id -> if (selectedMode != weekMode) selectMode(weekMode)
            getBinding.tvMonthRecord.id -> if (selectedMode != monthMode) selectMode(monthMode)
            getBinding.ivTrendInfo.id -> showTrendInfoDialog()
            getBinding.ivMapInfo.id -> showMapInfoDialog()
            getBinding.tvMapRational.id -> {
                // With no recorded denial (null), tapping the rationale text does nothing.
                when (showRationale) {
                    true -> requestLocation(true)
                    false -> openAppSettings()
                    else -> {}
                }
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package URI opens this app's own details page in system settings.
            data = Uri.parse("package:${requireContext().packageName}")
        }
        requireActivity().startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // 初始化 ViewBinding 實例
        binding = RecordBinding.inflate(inflater, container, false)
        // Scoped to the fragment rather than its view, so the view model and its LiveData outlive
        // view recreation.
        mViewModel = ViewModelProvider(this, viewModelFactory)[RecordFragmentViewModel::class.java]
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up Google Map and clusterManager
        cleanupMap()
        // Clean up ViewBinding instance
        binding = null
    }

    /**
     * 當地圖就緒時進行初始化，包括建立 ClusterManager、設定地圖 UI 元件、儲存地圖實例與初次更新 Marker。
     *
     * @param googleMap 已初始化完成的 GoogleMap 實例
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Drops callbacks that arrive after the view has been destroyed or the fragment has been
        // removed.
        if (!isAdded || isRemoving || isDetached || view == null) return
        try {
            // 建立 ClusterManager 物件
            createClusterManager(googleMap)
            // 設定地圖初始狀態與 UI
            setupMap(googleMap, clusterManager)
            // Replays the latest markers and loading state, which may have arrived before the map
            // was ready.
            updateMarkers(mViewModel.excessMapData.value)
            applyLocationPermission(mViewModel.loadingState.value)
        } catch (e: Exception) {
            // Any failure during map setup is logged and leaves the map partly configured.
            Log.e(javaClass.simpleName, e.message, e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // 定位權限請求結果
            1005 -> if (grantResults.isNotEmpty()) {
                // Only the first result is checked; a grant hides the rationale text and requests
                // a location that is animated into view.
                when (grantResults[0]) {
                    PackageManager.PERMISSION_GRANTED -> {
                        getBinding.tvMapRational.visibility = View.GONE
                        requestLocation(true)

                        val isLocationOn =
                            locationUtil.isLocationEnabled(requireContext())
                        val hasLocationPermission =
                            locationUtil.hasLocationPermission(requireContext())
                        // The location fragment is cancelled when location is on, the permission
                        // check still fails, and the system suggests showing a rationale for
                        // background location.
                        val shouldCancelFragment =
                            isLocationOn && !hasLocationPermission &&
                                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        if (shouldCancelFragment)
                            locationUtil.cancelLocationFragment(this)
                    }
                    else -> { showRationale = shouldShowRequestPermissionRationale(permissions[0]) }
                }
            }
            // This code takes no action, but it still reaches the permission-state save below;
            // unknown codes return before that save.
            1010 -> {}
            else -> return
        }
        // Runs after both handled request codes, including a 1005 result with an empty array.
        context?.saveLocationPermissionState()
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, and the rationale text is hidden whenever location is
        // already enabled.
        context?.let {
            refreshViewModel()
            if (locationUtil.isLocationEnabled(it)) getBinding.tvMapRational.visibility =
                View.GONE
            // Guarded so that resuming the same view does not add a second map fragment.
            if (!mapInitialized) {
                setUpMap()
                mapInitialized = true
            }
        }

        // Logged on every resume, including a return from MapActivity or from settings.
        logScreenView(this, R.string.firebase_screenView_report_trend)
    }

    /**
     * 將地圖縮放、初始化狀態、目前顯示模式與權限說明狀態寫入 Parcel。
     *
     * @param parcel 用於存放狀態的 Parcel
     * @param flags 額外的行為旗標
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in the same order as the Parcel constructor reads the fields.
        parcel.writeFloat(mapZoom)
        parcel.writeByte(if (mapInitialized) 1 else 0)
        parcel.writeInt(selectedMode)
        parcel.writeValue(showRationale)

    }

    /**
     * The Parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Does nothing if no activity is attached. Each fix moves the camera to the reported position,
     * with or without animation as the caller asked.
     */
    private fun requestLocation(isAnimate: Boolean) {
        activity?.let {
            locationUtil.startLocationUpdates(it, object : LocationListener {
                override fun onLocation(location: Location) {
                    // Updates can arrive after the view is gone, so stale callbacks are ignored.
                    if (!isAdded || isRemoving || isDetached || view == null) return
                    try {
                        getBinding.tvMapRational.visibility = View.GONE
                        // The fix is kept as mapCenter, so a later tap opens MapActivity at this
                        // position.
                        mapCenter = LatLng(location.latitude, location.longitude)
                        moveCamera(mapCenter, isAnimate)
                    } catch (e: Exception) {
                        Log.e(this@RecordFragment.javaClass.simpleName, e.message, e)
                    }
                }

                override fun onFailure(failType: LocationListener.FailType) {
                    // While showRationale is still null, failures are ignored. True requests the
                    // permission again; false shows the rationale text, which when tapped opens
                    // the settings page.
                    showRationale?.let { rationale ->
                        if (!isAdded || isRemoving || isDetached || view == null) return
                        try {
                            when (rationale) {
                                true -> locationUtil.requestFragmentPermission(this@RecordFragment)
                                false -> {
                                    getBinding.tvMapRational.text =
                                        getString(R.string.permission_rationale_location)
                                    getBinding.tvMapRational.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(this@RecordFragment.javaClass.simpleName, e.message, e)
                        }
                    }
                }
            })
        }
    }

}
