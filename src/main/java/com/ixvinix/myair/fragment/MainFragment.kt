/*
 * Hosts a set of child pages in a ViewPager, configured entirely from the fragment arguments: tab
 * title resource ids, MainTab names for each page, an optional initial page name, back button
 * visibility and a right-hand icon. onCreate reads the arguments and onViewCreated builds the
 * pager, tabs, arrow indicators and buttons from them, in that order. The adapter records each
 * live child in the fragments map, which onPause, activity results, permission results and button
 * clicks use to forward events to those children. Tab selection recolours the tab text, moves the
 * arrow indicator and logs analytics for some pages.
 */
package com.ixvinix.myair.fragment

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.valueIterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.BaseFragmentBinding
import com.ixvinix.myair.binding.ViewCustomTabBinding
import com.ixvinix.myair.callback2.ViewActionCallback
import com.ixvinix.myair.gesture.ThrottledClickListener
import com.ixvinix.myair.pollutant.MainTab
import com.ixvinix.myair.ui.util2.AnalyticsTracker.INSTANCE as AnalyticsTracker

/**
 * 以 ViewPager 與 TabLayout 顯示子 fragment 的頁面。
 * 需透過 arguments 提供 tab 標題和子 fragment 名稱,讓 MainFragment 初始化 tab 和子 fragment。
 *
 */
class MainFragment : Fragment(),
    TabLayout.OnTabSelectedListener,
    View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: BaseFragmentBinding? = null
    /**
     * Set only in onCreate from the arguments, so the arguments must be supplied before the view
     * is created.
     */
    private lateinit var tabTitleIds: IntArray
    private lateinit var viewPagerFragments: Array<String>
    /**
     * Target page index; -1 means no matching page and is ignored by the observer.
     */
    private var currentPosition = MutableLiveData<Int>()
    /**
     * Child fragments currently instantiated by the pager, keyed by page position; maintained by
     * the adapter's instantiateItem and destroyItem.
     */
    val fragments = SparseArray<Fragment>()
    /**
     * One arrow per tab, indexed by tab position, so tab callbacks can use tab.position directly.
     */
    private val arrowImages = arrayListOf<ImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabTitleIds = it.getIntArray("tabTitleIds") ?: intArrayOf()
            viewPagerFragments = it.getStringArray("viewPagerFragments") ?: arrayOf()
            // Must run after viewPagerFragments is assigned, because setFocusIndex looks the name
            // up in that array.
            setFocusIndex(it.getString("focusIndex"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupTabs()
        applyArguments()
        setupClickListeners()
        // Registered after the adapter is set, so the last position posted, including one set in
        // onCreate, is applied once the view lifecycle starts.
        currentPosition.observe(viewLifecycleOwner) {
            if (it != null && it > -1) {
                requireBinding().viewPagerMain.currentItem = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setupTabArrows adds new views on each view creation; without clearing, positions would
        // index arrows from a destroyed view.
        arrowImages.clear()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause to every child the pager currently holds.
        fragments.valueIterator().forEach {
            it.onPause()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Children receive the result before this fragment's own handling.
        fragments.valueIterator().forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        fragments.valueIterator().forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        tab.customView?.apply {
            val tabTextView = findViewById<TextView>(R.id.tab_text_view)
            tabTextView?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
        // Relies on arrowImages having one entry per tab, which holds only when setupTabArrows ran
        // with the same titles used for the tabs.
        arrowImages[tab.position].visibility = View.VISIBLE

        context?.let {
            // Guards against a tab position with no matching page name.
            if (tab.position < viewPagerFragments.size) {
                val name = viewPagerFragments[tab.position]
                // Only the LIFE and TREND pages are logged; for any other page the return leaves
                // onTabSelected without logging.
                val value: Int = if (name == MainTab.LIFE.name) {
                    R.string.firebase_event_value_life
                } else if (name == MainTab.TREND.name) {
                    R.string.firebase_event_value_trend
                } else {
                    return
                }

                AnalyticsTracker.logEvent(
                    it,
                    R.string.firebase_event_click_page,
                    mapOf(
                        getString(R.string.firebase_event_key_page_name) to getString(value)
                    )
                )
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Reverses onTabSelected: dims the text to white_trans and hides that tab's arrow.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab == null) return
        tab.customView?.apply {
            val tabTextView = findViewById<TextView>(R.id.tab_text_view)
            tabTextView?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_trans
                )
            )
        }
        arrowImages[tab.position].visibility = View.INVISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back press is delegated: each child implementing ViewActionCallback gets isReady
            // called.
            R.id.iv_back_icon_main_fragment -> {
                fragments.valueIterator().forEach {
                    if (it is ViewActionCallback) {
                        it.isReady()
                    }
                }
            }

            R.id.iv_info_icon_main_fragment -> {
                fragments.valueIterator().forEach {
                    if (it is ViewActionCallback) {
                        // Passes the info icon view itself so a child can anchor to it.
                        it.attachView(requireBinding().ivInfoIconMainFragment)
                    }
                }
            }
        }
    }

    private fun requireBinding(): BaseFragmentBinding {
        // Throws if called outside the view lifecycle, such as after onDestroyView.
        return binding!!
    }

    /**
     * 顯示遮罩盖住整個 MainFragment。<br>
     *
     * @param btnText 遮罩上的按鈕文字 String。
     * @param action 遮罩上的按鈕點擊事件 callback。
     */
    fun showFullMask(btnText: String, action: () -> Unit) {
        with(requireBinding()) {
            viewFullMask.btnAction.text = btnText
            viewFullMask.btnAction.setOnClickListener {
                action()
            }
            // Making the mask clickable and focusable lets it take touches so views underneath do
            // not receive them.
            viewFullMask.root.isClickable = true
            viewFullMask.root.isFocusable = true
            viewFullMask.root.visibility = View.VISIBLE
        }
    }

    /**
     * 隱藏遮罩。
     */
    fun hideFullMask() {
        requireBinding().viewFullMask.root.visibility = View.GONE
    }

    /**
     * For example, with pages OVERVIEW and TREND, the name TREND gives 1; null or an unknown name
     * gives -1, which leaves the current page unchanged.
     */
    fun setFocusIndex(focusIndex: String?) {
        this.currentPosition.value = viewPagerFragments.indexOf(focusIndex)
    }

    private fun setupViewPager() {
        val viewPager = requireBinding().viewPagerMain
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the others
        // stay started.
        viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return viewPagerFragments.size
            }

            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so existing children are reused.
            override fun getItem(position: Int): Fragment {
                return createFragment(viewPagerFragments[position])
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Records whatever instance the superclass returns, either new or restored, so the
                // map reflects the fragment actually shown.
                val obj = super.instantiateItem(container, position)
                fragments.put(position, obj as Fragment)
                return obj
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                fragments.remove(position)
                super.destroyItem(container, position, obj)
            }
        }
    }

    private fun setupClickListeners() {
        with(requireBinding()) {
            ivBackIconMainFragment.setOnClickListener(this@MainFragment)
            // The info button is wrapped in ThrottledClickListener; the back button is not.
            ivInfoIconMainFragment.setOnClickListener(ThrottledClickListener(this@MainFragment))
        }
    }

    private fun createFragment(fragmentName: String): Fragment {
        // Maps MainTab names to page fragments; any unrecognised name falls back to the dashboard.
        return when (fragmentName) {
            MainTab.OVERVIEW.name -> DashboardFragment.newInstance()
            MainTab.MYRECORD.name -> MyRecordFragment.newInstance()
            MainTab.DEVICE.name -> PollutionMeasureFragment()
            MainTab.TREND.name -> RecordFragment()
            MainTab.LIFE.name -> LifeDetailFragment.create()
            MainTab.PROFILE.name -> MyProfileFragment.newInstance()
            MainTab.ABOUT.name -> OtherInfoFragment.FACTORY.create()
            MainTab.OTA.name -> OtaFragment()
            MainTab.REALTIMEMAP.name -> {
                // 實時地圖頁面開啟篩選、分享按鈕、底部選單與 chip 群組。
                RealTimeMapFragment().apply {
                    arguments = Bundle().apply {
                        putInt(
                            "callerSource",
                            R.string.firebase_event_value_realtime_map_page
                        )
                        putBoolean("showFilterBtn", true)
                        putBoolean("showShareBtn", true)
                        putBoolean("showBottomSheet", true)
                        putBoolean("showChipGroup", true)
                    }
                }
            }

            else -> DashboardFragment.newInstance()
        }
    }

    private fun applyArguments() {
        arguments?.let {
            // The back button defaults to visible when the argument is absent.
            val showBackBtn = it.getBoolean("showBackBtn", true)

            // 顯示或隱藏返回鈕。
            if (showBackBtn) {
                requireBinding().ivBackIconMainFragment.visibility = View.VISIBLE
            } else {
                requireBinding().ivBackIconMainFragment.visibility = View.GONE
            }

            // 顯示右側功能按鈕或隱藏起來。
            val rightBtnImageId = it.getInt("right_icon", 0)

            // A right_icon of 0, including when it is absent, hides the info button instead of
            // setting an image.
            if (rightBtnImageId != 0) {
                requireBinding().ivInfoIconMainFragment.setImageResource(rightBtnImageId)
            } else {
                requireBinding().ivInfoIconMainFragment.visibility = View.GONE
            }
        }
    }

    private fun setupTabs() {
        // Two or more titles show the tab strip and arrows; for example a single title id shows it
        // as a plain title, and no titles show the title image.
        if (tabTitleIds.size > 1) {
            setupTabLayout(false)
            setupTabArrows(false)
        } else {
            // INVISIBLE keeps the tab strip's space in the layout, while the arrow row uses GONE.
            setupTabLayout(true)
            setupTabArrows(true)
            if (tabTitleIds.isNotEmpty()) {
                showTitleText(tabTitleIds[0])
            } else {
                showTitleImage()
            }
        }
    }

    private fun setupTabLayout(invisible: Boolean) {
        if (invisible) {
            requireBinding().tabMainFragment.visibility = View.INVISIBLE
        } else {
            with(requireBinding()) {
                // Creates tabs from the adapter's page count, so a tab only gets custom text when
                // its index also exists in tabTitleIds; getTabAt returns null for indexes past the
                // tab count.
                tabMainFragment.setupWithViewPager(viewPagerMain)

                tabTitleIds.forEachIndexed { i, id ->
                    val selected = i == 0
                    tabMainFragment.getTabAt(i)?.customView =
                        createTabView(getString(id), selected)
                }

                tabMainFragment.addOnTabSelectedListener(this@MainFragment)
            }
        }
    }

    private fun setupTabArrows(invisible: Boolean) {
        if (invisible) {
            requireBinding().tabArrowLayout.visibility = View.GONE
        } else {
            tabTitleIds.forEachIndexed { i, _ ->
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.weight = 1.0F
                val imageView = ImageView(context)
                imageView.setImageResource(R.drawable.caret_down_black)
                imageView.scaleType = ImageView.ScaleType.CENTER
                imageView.layoutParams = params
                // Matches the initial selection: only the first arrow is visible until a tab
                // change toggles them.
                imageView.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE

                requireBinding().tabArrowLayout.addView(imageView)
                arrowImages.add(imageView)
            }
        }
    }

    private fun showTitleImage() {
        // Hides the text title and shows the image title inside the visible title container.
        requireBinding().tvTitleMainFragment.visibility = View.GONE
        requireBinding().ivTitleMainFragment.visibility = View.VISIBLE
        requireBinding().clTvTitleMainFragment.visibility = View.VISIBLE
    }

    private fun showTitleText(textId: Int) {
        with(requireBinding()) {
            // Shows the text title and hides the image title inside the same container.
            tvTitleMainFragment.text = getString(textId)
            tvTitleMainFragment.visibility = View.VISIBLE
            ivTitleMainFragment.visibility = View.GONE
            clTvTitleMainFragment.visibility = View.VISIBLE
        }
    }

    private fun createTabView(text: String, selected: Boolean): View {
        // Inflated without a parent; TabLayout attaches it as the tab's custom view.
        val binding = ViewCustomTabBinding.inflate(
            LayoutInflater.from(context)
        )

        binding.tabTextView.let {
            it.text = text
            // Only the selected tab is coloured here; unselected tabs keep the color from the tab
            // layout.
            if (selected) {
                binding.tabTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            }
        }

        return binding.root
    }
}
