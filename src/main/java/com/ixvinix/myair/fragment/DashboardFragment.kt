/*
 * Runs the air-quality dashboard screen: a ViewPager2 of station cards, a horizontal list of
 * pollutant ingredients, a row of polluter chips and an hourly/daily history bar chart. Page
 * swipes, chip taps and tab changes are passed to DashboardFragmentViewModel through selectStation
 * and fetchStationHistory. The fragment then renders the LiveData the view model publishes: fetch
 * state, card list, ingredients, polluters, history, nearby text and last upload. Views are wired
 * in onViewCreated, and the view model is created and observed in onActivityCreated, which runs
 * afterwards. The binding exists only between onCreateView and onDestroyView, and shimmer starts
 * queued with runWithDelay are dropped by cancelDelayedRuns.
 */
package com.ixvinix.myair.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.InterestedSpotActivity
import com.ixvinix.myair.adapter.DashboardPagerAdapter
import com.ixvinix.myair.adapter.PollutionIngredientAdapter
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.bean.StationFetchState
import com.ixvinix.myair.bean.StationHistoryFailReason
import com.ixvinix.myair.binding.FragmentDashboardBinding
import com.ixvinix.myair.callback2.TabSelectionAdapter
import com.ixvinix.myair.chart.model.StationHistoryBarData
import com.ixvinix.myair.fragment.DashboardFragmentViewModel.HistoryState
import com.ixvinix.myair.fragment.DashboardFragmentViewModel.NearbyState
import com.ixvinix.myair.location.AqiFormatter
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.pollutant.AggregationPeriod
import com.ixvinix.myair.pollutant.SensorListMode
import com.ixvinix.myair.util.cancelDelayedRuns
import com.ixvinix.myair.util.isOverOSLimitation
import com.ixvinix.myair.util.logEvent
import com.ixvinix.myair.util.logScreenView
import com.ixvinix.myair.util.runWithDelay
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.util.showToastResId
import com.ixvinix.myair.view.HorizontalChipGroup.ChipItem
import com.ixvinix.myair.view.pager.ScalePageTransformer
import com.ixvinix.myair.ui.util.wobble
import app.bluetooth.BluetoothLeHelper
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class DashboardFragment : DaggerFragment() {
    /**
     * Filled in by the Dagger base class and read once in onActivityCreated to obtain the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onActivityCreated; any listener that reaches vm before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: DashboardFragmentViewModel

    @Inject
    lateinit var locationUtil: LocationService

    @Inject
    lateinit var defaultPolluterDisplay: AqiFormatter

    /**
     * Non-null only from onCreateView to onDestroyView. vb throws a NullPointerException outside
     * that window, so deferred callbacks such as the post in observeViewModel use binding?
     * instead.
     */
    private var binding: FragmentDashboardBinding? = null
    private val vb: FragmentDashboardBinding
        get() = binding!!

    /**
     * Reads resources lazily, so it needs an attached fragment. PagerTransformer uses it to
     * compute how far side pages are shifted.
     */
    private val dashboardMarginOffset by lazy {
        resources.getDimensionPixelOffset(R.dimen.dashboard_view_margin_and_offset)
    }

    private val ingredientAdapter by lazy { PollutionIngredientAdapter() }
    /**
     * Kept as a field that outlives the view. onDestroyView detaches it from the pager so the old
     * view hierarchy is not held.
     */
    private var dashboardAdapter = DashboardPagerAdapter()

    private val swipeEnabled = true

    /**
     * Registered in setupViewPager and unregistered in onDestroyView, since the callback object
     * outlives each view.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Each selected page triggers a reload and a history fetch with the default polluter.
            if (position >= 0) {
                reloadDataOnPageChange()
                // Passing null makes updatePolluterAndHistory fall back to type "aqi" and label
                // "AQI" for the newly shown station.
                updatePolluterAndHistory(null)
            }
        }
    }

    private val tabSelectedListener = object : TabSelectionAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // A tab with no tag, or with a tag that is not an AggregationPeriod, is treated as
            // Hourly.
            val timeType = tab.tag as? AggregationPeriod ?: AggregationPeriod.Hourly
            val dataIndex = vb.dashboardViewPager.currentItem

            // Skips the fetch when the current item is outside the adapter's range. For example,
            // with an empty list itemCount is 0, and 0 > 0 is false.
            if (dashboardAdapter.itemCount > dataIndex) {
                val stationId = dashboardAdapter.getCurrentData()?.stationId
                // With no chip selected this uses "aqi", the same default as
                // updatePolluterAndHistory.
                val polluterId = vb.chipGroupPolluter.selectedItem?.id ?: "aqi"
                vm.fetchStationHistory(stationId, polluterId, timeType)
            }
        }
    }

    companion object {
        fun newInstance() = DashboardFragment()
    }

    // Shifts neighbouring pages towards the current one, mirrored for right-to-left layouts.
    private class PagerTransformer(
        private val scale: Float,
        private val fragment: DashboardFragment
    ) : ViewPager2.PageTransformer {
        /**
         * Moves each page by position × −(2 × margin) / scale. With a 20 px margin and scale 0.7,
         * the page at position 1 shifts by −40 / 0.7 ≈ −57 px. This pulls the next card towards
         * the centre, and the page at −1 moves the same amount the other way.
         */
        override fun transformPage(page: View, position: Float) {
            // ViewPager2 hosts its pages in an inner RecyclerView, so the grandparent of a page is
            // the pager. The cast throws if the page sits anywhere else.
            val viewPager = page.parent.parent as ViewPager2
            var offset = position * -(fragment.dashboardMarginOffset * 2) / scale

            // Any direction other than LTR or RTL returns without touching translationX, leaving
            // the page's previous offset in place.
            when (ViewCompat.getLayoutDirection(viewPager)) {
                ViewCompat.LAYOUT_DIRECTION_LTR -> Unit
                ViewCompat.LAYOUT_DIRECTION_RTL -> offset = -offset
                else -> return
            }

            page.translationX = offset
        }
    }

    /**
     * Holds no state, so one shared instance serves as the listener for the chart mask's action
     * button.
     */
    private object ShakeOnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            view.wobble()
        }
    }

    /**
     * The view model is created before observers attach, and observers attach before
     * loadInitialData runs, so the first emissions of the load are rendered. viewLifecycleOwner is
     * already valid because onViewCreated has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        vm = ViewModelProvider(this, viewModelFactory).get(DashboardFragmentViewModel::class.java)
        observeViewModel()
        vm.loadInitialData(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Queued shimmer runs dereference vb, so they are cancelled before the binding is cleared
        // below.
        cancelDelayedRuns()
        vb.run {
            dashboardViewPager.adapter = null
            dashboardViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            rlPollutionIngredientView.adapter = null
            tabLayoutTimeType.removeOnTabSelectedListener(tabSelectedListener)
        }
        // From here until the next onCreateView, vb throws and binding? calls become no-ops.
        binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Both request codes save the permission state, but only 1005 updates the view model and
        // the location text.
        when (requestCode) {
            1005 -> {
                // An empty result array, which comes from a cancelled request, skips every step
                // including saving the state.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        vm.setPermissionDenied(false)
                        // Reloads with the new permission in place so the nearby station can now
                        // be located.
                        vm.loadInitialData(requireActivity())
                        val hasEnabledLocation = locationUtil.isLocationEnabled(requireContext())
                        val hasLocationPermission = locationUtil.hasLocationPermission(requireContext())

                        if (hasEnabledLocation && !hasLocationPermission && shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            locationUtil.cancelLocationFragment(this)
                        }
                    } else {
                        vb.viewCurrentLocation.tvSecondLine.text = getString(R.string.location_ask_grant_permission)
                        // shouldShowRequestPermissionRationale returns false after a permanent
                        // denial, so the view model is told the denial is permanent in that case.
                        vm.setPermissionDenied(!shouldShowRequestPermissionRationale(locationUtil.providerName))
                    }
                    context?.saveLocationPermissionState()
                }
            }
            1010 -> {
                if (grantResults.isNotEmpty()) {
                    context?.saveLocationPermissionState()
                }
            }
        }

        // Runs for every request code, after the branch above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the last-upload row reflects uploads made while
        // it was hidden.
        vm.loadLastUpload()
        logScreenView(R.string.firebase_screenView_overall)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefresh()
        setupViewPager()
        setupIngredientList()
        setupTabs()
        setupChartMask()
        setupClickListeners()
        // Runs last so the screen starts with no shimmer and no pending shimmer start.
        hideShimmers()
    }

    private fun setupSwipeRefresh() {
        vb.swipeRefreshLayout.isEnabled = swipeEnabled
        vb.swipeRefreshLayout.setOnRefreshListener {
            // A Nearby card reloads everything, including the location lookup. Any other type,
            // including a null current card, only refreshes the selected station.
            when (dashboardAdapter.getCurrentData()?.stationType) {
                SensorListMode.Nearby -> vm.loadInitialData(requireContext())
                else -> vm.refreshStation()
            }
        }
    }

    private fun observeViewModel() {
        vm.run {
            fetchState.observe(viewLifecycleOwner) {
                when (it) {
                    is StationFetchState.Loading -> showLoading()

                    is StationFetchState.Fail -> {
                        // Stops the pull-to-refresh spinner and re-enables the chips before
                        // showing the error toast.
                        finishRefreshing()
                        showToastResId(requireContext(), R.string.unable_to_load_station, Toast.LENGTH_LONG)
                    }

                    else -> finishRefreshing()
                }
            }

            // distinctUntilChanged skips re-emissions of an equal list, so unchanged data does not
            // trigger another history fetch.
            dashboardData.distinctUntilChanged().observe(viewLifecycleOwner) { dataList ->
                dashboardAdapter.submitList(dataList) {
                    binding?.dashboardViewPager?.post {
                        // The fragment may have been detached or lost its view between submitList
                        // and the post running. The body is skipped in that case.
                        if (!isAdded || isRemoving || isDetached || view == null) {
                            return@post
                        }

                        try {
                            // Reapplies the page transformers to pages that were just bound, so
                            // new cards get their scale and offset.
                            binding?.dashboardViewPager?.requestTransform()
                            reloadDataOnPageChange()
                            updatePolluterAndHistory(null)
                        } catch (e: Exception) {
                            // Any failure in the reload is logged instead of crashing the screen.
                            Log.e(this@DashboardFragment.javaClass.simpleName, e.message, e)
                        }
                    }
                }
            }

            ingredients.observe(viewLifecycleOwner) { pollutions ->
                hideShimmers()
                ingredientAdapter.submitList(pollutions)
            }

            nearbyPolluters.observe(viewLifecycleOwner) { polluters ->
                val chipItems = polluters?.map {
                    ChipItem(it.type, it.name, defaultPolluterDisplay.formatterFor(it.type).format(it.name))
                }

                vb.chipGroupPolluter.setItemsAndSelect(
                    items = chipItems,
                    selectedItem = chipItems?.firstOrNull(),
                    onChipSelectionChanged = { selected, selectedItem ->
                        if (selected) {
                            val params = mapOf(
                                getString(R.string.firebase_event_key_source) to getString(R.string.firebase_event_value_overall),
                                getString(R.string.firebase_event_key_polluter) to selectedItem.id
                            )

                            logEvent(R.string.firebase_event_filter_polluter, params)
                            updatePolluterAndHistory(Polluter(selectedItem.id, selectedItem.name))
                        }
                    }
                )
            }

            historyState.distinctUntilChanged().observe(viewLifecycleOwner) { historyState ->
                val chart: StationHistoryBarData?
                val description: String

                // Loading draws the previous data and shows the loading text on the mask. Fail
                // draws the data without a highlight and picks the empty-data or generic message.
                // Success highlights the maximum and hides the mask. Any other state leaves the
                // chart untouched.
                when (historyState) {
                    is HistoryState.Loading -> {
                        chart = historyState.data
                        historyLoading(chart)
                        description = getString(R.string.loading_station_history)
                    }

                    is HistoryState.Fail -> {
                        chart = historyState.data
                        description = getString(
                            when (historyState.reason) {
                                is StationHistoryFailReason.Empty -> R.string.station_history_no_recent_data
                                else -> R.string.unable_to_load_chart_data
                            }
                        )
                        bindHistory(chart, false)
                    }

                    is HistoryState.Success -> {
                        chart = historyState.data
                        bindHistory(chart, true)
                        showChartMask(false, null)
                        // Returns early so the mask stays hidden; only Loading and Fail reach
                        // showChartMask(true, …) below.
                        return@observe
                    }

                    else -> return@observe
                }

                showChartMask(true, description)
            }

            // Any state not listed clears the second line to an empty string.
            nearbyState.observe(viewLifecycleOwner) { state ->
                vb.viewCurrentLocation.tvSecondLine.text = when (state) {
                    is NearbyState.Success -> state.text
                    is NearbyState.Fail -> getString(state.resId)
                    is NearbyState.Loading -> getString(R.string.positioning)
                    else -> ""
                }
            }

            nearbyLoading.observe(viewLifecycleOwner) {
                // Only an explicit true starts the permission request; false and null are ignored.
                if (it == true) {
                    locationUtil.requestFragmentPermission(this@DashboardFragment)
                }
            }

            lastUploadDate.observe(viewLifecycleOwner) {
                // Visibility is rechecked on every emission, but the text changes only for a
                // non-null value.
                vb.viewLastDetect.isVisible = BluetoothLeHelper.isDeviceSaved(requireContext())
                it?.let {
                    vb.viewLastDetect.tvSecondLine.text = it.value
                }
            }
        }
    }

    private fun setupClickListeners() {
        vb.viewCurrentLocation.setOnClickListener {
            // Jumps back to the first card before reloading.
            vb.dashboardViewPager.setCurrentItem(0, true)
            vm.loadInitialData(requireContext())
        }

        vb.ibAddAttention.setOnClickListener {
            startActivity(Intent(requireContext(), InterestedSpotActivity::class.java))
            logEvent(
                R.string.firebase_event_click_page,
                mapOf(getString(R.string.firebase_event_key_page_name) to getString(R.string.firebase_event_value_interested_spot))
            )
        }

        vb.ibCamera.setOnClickListener {
            vm.openCamera(requireActivity())
            logEvent(
                R.string.firebase_event_click_page,
                mapOf(
                    getString(R.string.firebase_event_key_from) to getString(R.string.firebase_event_value_overall),
                    getString(R.string.firebase_event_key_page_name) to getString(R.string.firebase_event_value_take_photo)
                )
            )
        }
    }

    private fun setupViewPager() {
        vb.dashboardViewPager.run {
            adapter = dashboardAdapter
            // Keeps one page on each side bound, so the neighbouring cards exist for the
            // transformers to scale and shift.
            offscreenPageLimit = 1
            val transformer = CompositePageTransformer()
            transformer.addTransformer(ScalePageTransformer(0.7F))
            // Both transformers get the same 0.7 factor. They run in the order added: scale first,
            // then translation.
            transformer.addTransformer(PagerTransformer(0.7F, this@DashboardFragment))
            setPageTransformer(transformer)
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private fun setupIngredientList() {
        // Does nothing if the fragment has no context.
        context?.let {
            vb.rlPollutionIngredientView.run {
                layoutManager = LinearLayoutManager(it).apply { orientation = LinearLayoutManager.HORIZONTAL }
                adapter = ingredientAdapter
            }
        }
    }

    private fun setupTabs() {
        vb.tabLayoutTimeType.run {
            val hourly = newTab()
            hourly.setText(R.string.station_history_time_type_hourly)
            hourly.tag = AggregationPeriod.Hourly
            // TabLayout selects the first tab added, so Hourly starts selected. The listener is
            // added only after both tabs, so this initial selection does not trigger a fetch.
            addTab(hourly)

            val daily = newTab()
            daily.setText(R.string.station_history_time_type_daily)
            daily.tag = AggregationPeriod.Daily
            addTab(daily)

            addOnTabSelectedListener(tabSelectedListener)
        }
    }

    private fun setupChartMask() {
        vb.historyBarChartView.viewChartMask.run {
            // A clickable root consumes touches, so taps on the mask do not reach the chart
            // beneath it.
            root.isClickable = true
            btnAction.setOnClickListener(ShakeOnClickListener)
        }
    }

    private fun showLoading() {
        showShimmer()
        // Chips stay disabled until finishRefreshing, so the polluter cannot change during a
        // station load.
        vb.chipGroupPolluter.isEnabled = false
    }

    private fun finishRefreshing() {
        vb.swipeRefreshLayout.isRefreshing = false
        vb.chipGroupPolluter.isEnabled = true
        hideShimmers()
    }

    private fun hideShimmers() {
        // Drops any start still queued by showShimmer, so a late run cannot restart a shimmer that
        // was just hidden.
        cancelDelayedRuns()
        vb.shimmerPolluter.hideShimmer()
        vb.shimmerHistoryPolluter.hideShimmer()
    }

    private fun reloadDataOnPageChange() {
        dashboardAdapter.getCurrentData()?.let {
            vm.selectStation(it.stationId, it.stationType)
        }
    }

    private fun updatePolluterAndHistory(polluter: Polluter?) {
        // With no polluter given, the history falls back to AQI.
        val type = polluter?.type ?: "aqi"
        val name = polluter?.name ?: "AQI"
        val stationId = dashboardAdapter.getCurrentData()?.stationId
        // With no current station no fetch is made, but the label below is still updated.
        stationId?.let {
            val tabTimeType = vb.tabLayoutTimeType.getSelectedTab()?.tag as? AggregationPeriod ?: AggregationPeriod.Hourly
            vm.fetchStationHistory(it, type, tabTimeType)
        }

        vb.tvHistoryType.text = defaultPolluterDisplay.formatterFor(type).format(name)
    }

    private fun bindHistory(chartData: StationHistoryBarData?, highlightMax: Boolean) {
        // The chart update runs in a coroutine on the fragment's lifecycleScope. The maximum is
        // highlighted only when the caller passes true, which happens only on Success.
        lifecycleScope.launch {
            vb.historyBarChartView.chartView.run {
                updateChart(
                    chartData,
                    defaultPolluterDisplay.decimalFormatFor(chartData?.polluterType),
                    isOverOSLimitation(25)
                )

                if (highlightMax) highlightMax()
            }
        }
    }

    private fun historyLoading(chartData: StationHistoryBarData?) {
        lifecycleScope.launch {
            // While loading, this only sets the data and does not highlight anything.
            vb.historyBarChartView.chartView.setChartData(
                chartData,
                isOverOSLimitation(25)
            )
        }
    }

    private fun showChartMask(show: Boolean, description: String?) {
        vb.historyBarChartView.viewChartMask.root.visibility = if (show) View.VISIBLE else View.GONE
        // A null description falls back to the generic chart error text.
        vb.historyBarChartView.viewChartMask.btnAction.text = description ?: requireContext().getString(R.string.unable_to_load_chart_data)
    }

    private fun showShimmer() {
        // The start is queued through runWithDelay and can be cancelled by hideShimmers before it
        // runs. The polluter shimmer is restarted only if it is not already running.
        runWithDelay {
            if (!vb.shimmerPolluter.isShimmerStarted) {
                vb.shimmerPolluter.showShimmer(true)
            }

            vb.shimmerHistoryPolluter.showShimmer(true)
        }
    }
}
