/*
 * Shows an air-quality record screen: a nearby station's PM2.5 reading, the user's last uploaded
 * detection, a bar chart and a grid of suggestion items. onCreateView inflates the binding and
 * gets MyRecordViewModel, then onViewCreated subscribes to the view model's LiveData, sets up the
 * views' appearance and click handlers, and fills the suggestion grid. Each onResume and each
 * swipe-to-refresh asks the view model to load from the API, and the results come back through the
 * observers, which write into the bound views. Location permission results go back to the view
 * model, which then retries the nearby-station load or records the refusal.
 */
package com.ixvinix.myair.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.data.BarData
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.FragmentMyRecordBinding
import com.ixvinix.myair.db.entity.LastUploadDateDetail
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.gesture.ThrottledClickListener
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.util.expandTouchArea
import com.ixvinix.myair.util.logScreenView
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.util.tintColor
import com.ixvinix.myair.view.AirQualityItemView
import com.ixvinix.myair.view.InfoDialog
import com.ixvinix.myair.viewmodel.MyRecordViewModel

import javax.inject.Inject

class MyRecordFragment : dagger.android.support.DaggerFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * view lifecycles.
     */
    private var binding: FragmentMyRecordBinding? = null

    private lateinit var mViewModel: MyRecordViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationUtil: LocationService

    @Inject
    lateinit var polluterLightUtil: PollutantRepository

    /**
     * Throws if read outside the window from onCreateView to onDestroyView; every observer below
     * uses viewLifecycleOwner, so none runs after the binding is cleared.
     */
    private val vb get() = binding!!

    /**
     * Must run after onCreateView, because mViewModel is lateinit and is only assigned there.
     */
    private fun observeViewModel() {
        mViewModel.chartData.observe(this.viewLifecycleOwner, Observer { chartData ->
            updateChart(chartData?.barData, chartData?.xAxisLabels)
        })

        mViewModel.lastUploadDate.observe(this.viewLifecycleOwner, Observer { lastUploadDate ->
            lastUploadDate?.let {
                showLastUploadDate(it)
            }
        })

        // A null station replaces the nearby row with the no-data error instead of leaving old
        // content.
        mViewModel.nearByStation.observe(this.viewLifecycleOwner, Observer { nearByStation ->
            nearByStation?.let {
                showNearbyStation(it)
            } ?: run {
                vb.pmRowItemViewNearBy.showError(getString(R.string.no_nearby_data))
            }
        })

        // The emitted value is a string resource id, resolved with getString and shown with a
        // prompt to grant permission.
        mViewModel.toastMessage.observe(this.viewLifecycleOwner, Observer { message ->
            vb.pmRowItemViewNearBy.showError(
                getString(message),
                getString(R.string.location_ask_grant_permission)
            )
        })

        // The spinner is the inverse of the flag: true stops refreshing and false starts it.
        mViewModel.loginRequired.observe(this.viewLifecycleOwner, Observer { isLoginRequired ->
            isLoginRequired?.let {
                setRefreshing(!it)
            }
        })

        // Only a true value triggers a reload; null and false are ignored.
        mViewModel.uploadCompleted.observe(this.viewLifecycleOwner, Observer { uploadCompleted ->
            uploadCompleted?.takeIf { it }?.let {
                checkNetwork()
            }
        })

        // Any non-null value, false included, starts the permission request, but only while the
        // fragment is attached to an activity.
        mViewModel.permissionDenied.observe(this.viewLifecycleOwner, Observer { permissionDenied ->
            permissionDenied?.let {
                if (activity != null) {
                    locationUtil.requestFragmentPermission(this)
                }
            }
        })
    }

    private fun initViews() {
        // Also called again after the location permission is granted, so the nearby-station load
        // is retried.
        mViewModel.checkPermissionAndLoadNearByStation(requireActivity())
    }

    private fun updateChart(barData: BarData?, xAxisLabels: ArrayList<String>?) {
        vb.layoutBarChart.setChartData(barData, xAxisLabels)
    }

    private fun bindClickListeners() {
        with(vb) {
            swipeLayout.setOnRefreshListener(this@MyRecordFragment)

            // The local broadcast is the only effect here; whatever receives this action handles
            // the navigation.
            viewMask.btnAction.setOnClickListener {
                val intent =
                    Intent("com.ixvinix.com.BROADCAST_ACTION_GO_TO_DEVICE")
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
            }

            // Each info icon opens InfoDialog with its own title and body strings; only the
            // history icon passes useWebView = true.
            pmRowItemViewNearBy.ivInfoIcon.setOnClickListener(
                ThrottledClickListener({
                    showInfoDialog(
                        getString(R.string.pm25_dialog_title),
                        getString(R.string.pm25_dialog_main_section)
                    )
                })
            )

            pmRowItemViewDetect.ivInfoIcon.setOnClickListener(
                ThrottledClickListener({
                    showInfoDialog(
                        getString(R.string.my_record_detect_dialog_title),
                        getString(R.string.my_record_detect_dialog_sub_section)
                    )
                })
            )

            ivHistoryInfo.setOnClickListener(
                ThrottledClickListener({
                    showInfoDialog(
                        getString(R.string.my_record_history_dialog_title),
                        getString(R.string.my_record_history_dialog_sub_section),
                        useWebView = true
                    )
                })
            )
        }
    }

    private fun initViewsAppearance() {
        // The mask, with its button that sends the broadcast, becomes visible only when
        // getIsOffline returns false.
        if (!mViewModel.getIsOffline()) {
            vb.viewMask.root.visibility = View.VISIBLE
        }
        vb.swipeLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_1),
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_2),
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_3),
            ContextCompat.getColor(requireContext(), R.color.swipe_layout_color_4)
        )
        // Enlarges the tappable area of the small history info icon by 24f without changing its
        // drawn size.
        vb.ivHistoryInfo.expandTouchArea(24f)

        // Listeners are bound once per view creation, after the appearance is set.
        bindClickListeners()
    }

    /**
     * The API load starts whether or not a network is present; the no-network error is then
     * written over the nearby row so the user sees why nothing arrives.
     */
    private fun checkNetwork() {
        activity?.let { mViewModel.loadAllFromApi(it) }

        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            vb.pmRowItemViewNearBy.showError(getString(R.string.no_network))
        }
    }

    private fun showNearbyStation(nearByStationDetail: NearByStationDetail) {
        // Uses the first entry typed "pm25"; if there is none or its value is null, the row is
        // left exactly as it was, error included.
        val airData = nearByStationDetail.airData?.find { it.type == "pm25" }
        airData?.value?.let {
            vb.pmRowItemViewNearBy.apply {
                tvTitle.text = String.format(
                    resources.getString(R.string.my_location_info),
                    nearByStationDetail.county,
                    nearByStationDetail.site
                )
                val background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.pm_background_1
                )
                // formatAxis returns a colour string that Color.parseColor turns into the tint;
                // parseColor throws IllegalArgumentException on a string it cannot parse.
                ivStatus.background = background?.tintColor(
                    Color.parseColor(polluterLightUtil.formatAxis("pm25", it.toFloat()))
                )
                tvMainDesc.text =
                    polluterLightUtil.formatDisplay("pm25", it.toFloat())
                tvSubDesc.text = nearByStationDetail.pm25
                val updateTime = nearByStationDetail.publishTime?.let { pt ->
                    String.format(
                        resources.getString(R.string.update_time),
                        DateUtil.reformatUtc(pt)
                    )
                }
                tvExtraNote.text = updateTime
                // The note is hidden when publishTime is null, so no empty label takes space.
                tvExtraNote.visibility = if (updateTime
                        .isNullOrEmpty()
                ) View.GONE else View.VISIBLE
                tvExtraNote.setTextColor(ContextCompat.getColor(context, R.color.text_hint_gray))
                // The error is cleared and the content revealed only after every field is filled.
                hideError()
                clContent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The grid is cleared first, so repeated calls never duplicate items. A non-empty list yields
     * one item per suggestion followed by the obscuration item and then the not-uploaded item;
     * three suggestions give five children. A null or empty list leaves the grid empty.
     */
    private fun showSuggestions(list: List<SysParameterLight>?) {
        with(vb.gridLayout) {
            removeAllViews()
            if (!list.isNullOrEmpty()) {
                this@MyRecordFragment.context?.let { cContext ->
                    val dm = Point()
                    activity?.windowManager?.defaultDisplay?.getSize(dm)
                    for (suggestion in list) {
                        AirQualityItemView(cContext).apply {
                            // A missing colour falls back to white and a missing text to an empty
                            // string, so every entry still gets a tile.
                            setBackGround(suggestion.color ?: "#FFFFFF")
                            setSuggestion(suggestion.suggestion ?: "")
                        }.let {
                            vb.gridLayout.addView(it)
                        }
                    }
                    addObscurationItem()
                    addNotUploadedItem()
                }
            }
        }
    }

    /**
     * Fixed tile with a cloud-off icon; it adds nothing when the fragment has no context.
     */
    private fun addNotUploadedItem() {
        context?.let {
            AirQualityItemView(it).apply {
                setIcon(R.drawable.ic_cloud_off_19dp)
                setSuggestion(getString(R.string.app_pm25_not_uploaded))
            }.let {
                vb.gridLayout.addView(it)
            }
        }
    }

    /**
     * Fixed tile with a warning icon; showSuggestions adds it before the not-uploaded tile.
     */
    private fun addObscurationItem() {
        context?.let {
            AirQualityItemView(it).apply {
                setIcon(R.drawable.warning_triangle)
                setSuggestion(getString(R.string.air_inlet_obscuration))
            }.let {
                vb.gridLayout.addView(it)
            }
        }
    }

    private fun showLastUploadDate(lastUploadDate: LastUploadDateDetail) {
        vb.pmRowItemViewDetect.apply {
            // A missing or unparsable value becomes -1f; for "abc", -1f goes to formatDisplay and
            // formatAxis while tvSubDesc still shows the raw "abc".
            val value = (lastUploadDate.value?.toFloatOrNull() ?: -1f)
            tvSubDesc.text = lastUploadDate.value
            tvMainDesc.text =
                polluterLightUtil.formatDisplay(lastUploadDate.polluterType, value)
            val updateTime = lastUploadDate.date?.let {
                String.format(
                    resources.getString(R.string.detect_time),
                    DateUtil.reformatUtc(it)
                )
            }
            tvExtraNote.text = updateTime
            tvExtraNote.visibility =
                if (updateTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvExtraNote.setTextColor(ContextCompat.getColor(context, R.color.text_hint_gray))
            val background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pm_background_1
            )
            ivStatus.background = background?.tintColor(
                Color.parseColor(polluterLightUtil.formatAxis(lastUploadDate.polluterType, value))
            )
        }
    }

    /**
     * The positional arguments fix the remaining InfoDialog options, so every info dialog here
     * differs only in title, body and web view use.
     */
    private fun showInfoDialog(title: String, description: String, useWebView: Boolean = false) {
        InfoDialog(
            requireContext(),
            title,
            false,
            false,
            "",
            true,
            description,
            useWebView
        ).show()
    }

    private fun setRefreshing(isEnabled: Boolean) {
        vb.swipeLayout.isRefreshing = isEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyRecordBinding.inflate(inflater)

        // Scoped to the fragment, not its view, so the same view model, and the LiveData that
        // observeViewModel subscribes to, outlives a recreated view.
        mViewModel = ViewModelProvider(this, viewModelFactory)[MyRecordViewModel::class.java]

        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that vb cannot be used once the view is gone.
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // 1010 only saves the permission state; 1005 handles the location request. These codes
        // must match the ones used when the permissions are requested.
        when (requestCode) {
            1010 -> context?.saveLocationPermissionState()
            // location permission request
            1005 -> {
                // An empty result, as when the request is interrupted, changes nothing and saves
                // no state.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mViewModel.setLocationPermissionDenied(false)
                        initViews()
                    } else {
                        vb.pmRowItemViewNearBy.showError(
                            getString(R.string.no_location_permission),
                            getString(R.string.location_ask_grant_permission)
                        )
                        // Denied is recorded as true only when no rationale should be shown. After
                        // a refusal this usually means the user chose not to be asked again.
                        mViewModel.setLocationPermissionDenied(
                            !shouldShowRequestPermissionRationale(
                                locationUtil.providerName
                            )
                        )
                    }
                    // Saved on both the grant and the deny paths.
                    context?.saveLocationPermissionState()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, not only on first display.
        checkNetwork()

        logScreenView(R.string.firebase_screenView_report_recent_record)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initViewsAppearance()

        // Suggestions are read once per view creation and are not refreshed by onResume or swipe.
        showSuggestions(polluterLightUtil.getSysParameters("pm25"))
    }

    override fun onRefresh() {
        // Starts the same load as onResume without the network check. The spinner is stopped later
        // through the loginRequired observer.
        activity?.let { mViewModel.loadAllFromApi(it) }
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = MyRecordFragment()
    }
}
