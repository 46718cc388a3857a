/*
 * Shows a screen of pollution figures: excess days with their ratio, an average pollutant value
 * with a suggestion, and a comparison chart with a percentage line. onCreateView inflates the
 * binding and gets the fragment-scoped LifeFragmentViewModel, onViewCreated styles the swipe
 * layout and attaches click listeners, and onActivityCreated subscribes to the view model's
 * LiveData and then starts loading. Each observer writes straight into the binding, the loaded
 * flag drives the refresh spinner, and the login status shows or hides a mask on the parent
 * MainFragment. The binding exists only between onCreateView and onDestroyView, and every
 * getBinding call depends on that window.
 */
package com.ixvinix.myair.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.data.LineData
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.FragmentLifeBinding
import com.ixvinix.myair.db.entity.AverageValueDetail
import com.ixvinix.myair.viewmodel.LifeFragmentViewModel
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.gesture.ThrottledClickListener
import com.ixvinix.myair.util.expandTouchArea
import com.ixvinix.myair.util.gotoBleDeviceActivity
import com.ixvinix.myair.util.gotoLoginPageActivity
import com.ixvinix.myair.util.logScreenView
import com.ixvinix.myair.util.tintColor
import com.ixvinix.myair.view.InfoDialog
import com.ixvinix.myair.view.LineChartView
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Implements OnRefreshListener itself, so the fragment is registered on the swipe layout in
 * setupClickListeners and unregistered in onDestroyView.
 */
class LifeDetailFragment : DaggerFragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        fun create(): LifeDetailFragment {
            return LifeDetailFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var polluterLightUtil: PollutantRepository

    /**
     * Null outside the view lifetime; getBinding force-unwraps it and throws if it is called then.
     */
    private var binding: FragmentLifeBinding? = null
    /**
     * Stays null until onCreateView runs, which is why the observer and refresh calls use safe
     * calls.
     */
    private var viewModel: LifeFragmentViewModel? = null

    /**
     * By this point onCreateView and onViewCreated have run, so viewModel and viewLifecycleOwner
     * exist; the observers are registered before the first load is requested.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        viewModel?.loadAllFromApi()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLifeBinding.inflate(inflater, container, false)
        // Scoped to this fragment rather than its view, so the same instance and its LiveData
        // survive a view being destroyed and recreated; the injected factory must already be set
        // here.
        viewModel = ViewModelProvider(this, viewModelFactory)[LifeFragmentViewModel::class.java]
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeRefreshListener()
        // The chart is cleared before the binding is dropped, because getBinding would throw once
        // binding is null.
        getBinding().layoutLineChart.clearChart()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        logScreenView(this, R.string.firebase_screenView_report_life)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onRefresh() {
        viewModel?.loadAllFromApi()
    }

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so it stops receiving updates at
        // onDestroyView, when the binding it writes to becomes null.
        viewModel?.excessDaysLiveData?.observe(this@LifeDetailFragment.viewLifecycleOwner) { excessDetail ->
            bindExcessDetail(excessDetail?.days, excessDetail?.ratio)
        }

        viewModel?.averageValueLiveData?.observe(this@LifeDetailFragment.viewLifecycleOwner) { averageValue ->
            averageValue?.let { bindAverageValue(it) }
        }

        // Chart and compare text change only when the dataset labelled PERCENTAGE (matched
        // ignoring case) has at least one entry; otherwise the previous chart and text stay on
        // screen.
        viewModel?.compareLineLiveData?.observe(this@LifeDetailFragment.viewLifecycleOwner) { chartData ->
            if (chartData?.lineData != null
                && chartData.lineData.getDataSetByLabel(
                    LineChartView.ChartMode.PERCENTAGE.name,
                    true
                ).entryCount > 0
            ) {
                updateChart(
                    chartData.lineData,
                    chartData.xMarkerPoint,
                    chartData.yMarkerPoint
                )
                bindCompareValue(chartData.comparePercentage)
            }
        }

        // Shares tvCompareValue with the chart result, so a null or empty message hides that text
        // view.
        viewModel?.loginMessage?.observe(this@LifeDetailFragment.viewLifecycleOwner) { loginMessage ->
            bindCompareValue(loginMessage)
        }

        // A null value is ignored; true turns the spinner off and false turns it on.
        viewModel?.loadedLiveData?.observe(this@LifeDetailFragment.viewLifecycleOwner) { loaded ->
            loaded?.let { updateRefreshing(!loaded) }
        }

        viewModel?.loginStatus?.observe(this@LifeDetailFragment.viewLifecycleOwner) { loginStatus ->
            val mainFragment = this@LifeDetailFragment.parentFragment as? MainFragment
            val isLogin = loginStatus?.isLogin
            val isDeviceMatched = loginStatus?.isDeviceMatched
            // Nothing is done, and the status is not cleared, until both flags are non-null. For
            // example, isLogin false shows the login mask whatever the device flag is, true with
            // false shows the BLE mask, and true with true hides the mask.
            if (isLogin != null && isDeviceMatched != null) {
                if (isLogin == false) {
                    mainFragment?.showFullMask(getString(R.string.login_account)) {
                        gotoLoginPageActivity(this@LifeDetailFragment)
                    }
                } else if (isLogin == true) {
                    if (isDeviceMatched == false) {
                        mainFragment?.showFullMask(getString(R.string.connect_ble_device)) {
                            gotoBleDeviceActivity(this@LifeDetailFragment)
                        }
                    } else if (isDeviceMatched == true) {
                        mainFragment?.hideFullMask()
                    }
                }
                // Reached only after a complete status has been handled.
                viewModel?.clearLoginStatus()
            }
        }
    }

    private fun updateChart(data: LineData, xPoint: Float?, yPoint: Float?) {
        getBinding().layoutLineChart.setChartData(data, xPoint, yPoint)
    }

    private fun getBinding(): FragmentLifeBinding {
        return binding!!
    }

    private fun setupClickListeners() {
        // Pull-to-refresh calls onRefresh, which triggers the same loadAllFromApi call as the
        // first load.
        getBinding().swipeLayout.setOnRefreshListener(this)
        // Each of the three info icons opens an InfoDialog with its own title and sub-section
        // strings; the three handlers differ only in those strings.
        getBinding().pmRowItemViewExcessDays.ivInfoIcon.setOnClickListener(
            ThrottledClickListener({
                showInfoDialog(
                    getString(R.string.life_excess_dialog_title),
                    getString(R.string.life_excess_dialog_sub_section)
                )
            })
        )
        getBinding().pmRowItemViewAverage.ivInfoIcon.setOnClickListener(
            ThrottledClickListener({
                showInfoDialog(
                    getString(R.string.life_average_dialog_title),
                    getString(R.string.life_average_dialog_sub_section)
                )
            })
        )
        getBinding().ivCompareInfo.setOnClickListener(
            ThrottledClickListener({
                showInfoDialog(
                    getString(R.string.life_compare_dialog_title),
                    getString(R.string.life_compare_dialog_sub_section)
                )
            })
        )
    }

    private fun setupViews() {
        getBinding().swipeLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.swipe_layout_color_1
            ),
            ContextCompat.getColor(
                requireContext(),
                R.color.swipe_layout_color_2
            ),
            ContextCompat.getColor(
                requireContext(),
                R.color.swipe_layout_color_3
            ),
            ContextCompat.getColor(
                requireContext(),
                R.color.swipe_layout_color_4
            )
        )
        // Applied to the compare info icon before its click listener is attached in
        // setupClickListeners.
        expandTouchArea(getBinding().ivCompareInfo, 24f)
        setupClickListeners()
    }

    private fun removeRefreshListener() {
        getBinding().swipeLayout.setOnRefreshListener(null)
    }

    private fun showInfoDialog(title: String?, subtitle: String?) {
        // Only title and subtitle vary between callers; the remaining arguments are the same for
        // every dialog this fragment opens.
        InfoDialog(
            requireContext(),
            title,
            false,
            false,
            "",
            true,
            subtitle,
            false
        ).show()
    }

    private fun updateRefreshing(value: Boolean) {
        getBinding().swipeLayout.isRefreshing = value
    }

    private fun bindAverageValue(
        averageValueDetail: AverageValueDetail
    ) {
        val averageRowView = getBinding().pmRowItemViewAverage
        // A null or non-numeric average becomes -1f, so the main description is left as it was
        // while the sub description still shows the raw string; the status tint is computed with
        // the same value, including -1f.
        val value = averageValueDetail.averageValue?.toFloatOrNull() ?: -1f
        if (value >= 0) {
            averageRowView.tvMainDesc.text =
                polluterLightUtil.formatDisplay(averageValueDetail.polluterType, value)
        }
        averageRowView.tvSubDesc.text = averageValueDetail.averageValue
        getBinding().tvSuggestion.text = averageValueDetail.suggestion
        // formatAxis must return a string that Color.parseColor accepts, because parseColor throws
        // on anything it cannot read.
        averageRowView.ivStatus.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.pm_background_1)
                ?.tintColor(
                    Color.parseColor(
                        polluterLightUtil.formatAxis(
                            averageValueDetail.polluterType,
                            value
                        )
                    )
                )
    }

    private fun bindCompareValue(compareValue: String?) {
        if (compareValue.isNullOrEmpty()) {
            getBinding().tvCompareValue.visibility = View.GONE
        } else {
            // Truncates instead of rounding: "87.6" becomes "87", and "87" is used unchanged.
            var text = compareValue
            // Drop the fractional part, keeping only the integer digits
            if (text.contains(".")) {
                val index = text.indexOf(".")
                text = text.removeRange(index, text.length)
            }

            val fullText = String.format(
                resources.getString(R.string.you_are_healthier_than),
                text + resources.getString(R.string.ratio)
            )
            // Index at which the ratio suffix begins in the formatted sentence; the inserted
            // number ends right before it.
            val spanString = fullText.indexOf(
                resources.getString(R.string.ratio)
            )

            val ss = SpannableString(fullText)
            // Enlarges the text 1.5 times from fixed character 8 up to the ratio suffix, so the
            // template has to place the inserted number at offset 8 for only the number to grow.
            ss.setSpan(RelativeSizeSpan(1.5f), 8, spanString, 0)
            getBinding().tvCompareValue.text = ss
            getBinding().tvCompareValue.visibility = android.view.View.VISIBLE
        }
    }

    private fun bindExcessDetail(
        days: String?,
        ratio: String?
    ) {
        val excessDaysView = getBinding().pmRowItemViewExcessDays
        // A null days value leaves the previous main description in place; the same holds for
        // ratio and the sub description.
        days?.let {
            excessDaysView.tvMainDesc.text =
                String.format(excessDaysView.resources.getString(R.string.excess_days), days)
        }
        ratio?.let {
            excessDaysView.tvSubDesc.text =
                String.format(
                    excessDaysView.resources.getString(R.string.excess_ratio),
                    ratio + excessDaysView.resources.getString(R.string.ratio)
                )
            // A null or non-numeric ratio becomes -1.0 and picks the white tint. For example,
            // "2.5" is above 2 and gets pm_5, "2" and "0" get pm_1, and "abc" gets white. If the
            // drawable cannot be loaded, the background is set to null.
            val ratioValue = ratio.toDoubleOrNull() ?: -1.0
            val background = ContextCompat.getDrawable(requireContext(), R.drawable.pm_background_1)
            excessDaysView.ivStatus.background = when {
                ratioValue < 0 -> {
                    if (background != null) {
                        background.tintColor(
                            excessDaysView.resources.getColor(
                                R.color.white,
                                requireContext().theme
                            )
                        )
                    } else {
                        null
                    }
                }

                ratioValue > 2 -> {
                    if (background != null) {
                        background.tintColor(
                            excessDaysView.resources.getColor(
                                R.color.pm_5,
                                requireContext().theme
                            )
                        )
                    } else {
                        null
                    }
                }

                else -> {
                    if (background != null) {
                        background.tintColor(
                            excessDaysView.resources.getColor(
                                R.color.pm_1,
                                requireContext().theme
                            )
                        )
                    } else {
                        null
                    }
                }
            }
        }
    }
}
