/*
 * Shows the air quality reading for the nearest monitoring station on a start screen. It also lets
 * the user log in, open a product page, or grant location access. onCreate creates the view model
 * and binding, then subscribes to four LiveData streams; each stream either fills the PM row with
 * station data or shows an error in it. onStart checks the network and asks the view model for a
 * location. Login runs in a separate activity launched for a result. A successful return syncs
 * member info, writes two preference flags and moves on to MainActivity.
 */
package com.ixvinix.myair.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.ActivityStartPageBinding
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.login.activity.LoginPageActivity
import com.ixvinix.myair.service.MemberInfoRepository
import com.ixvinix.myair.ui.util2.AnalyticsTracker
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.util.tintColor
import com.ixvinix.myair.view.InfoDialog
import com.ixvinix.myair.view.PmRowItemView
import com.ixvinix.myair.viewmodel.StartPageViewModel
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class StartPageActivity : DaggerAppCompatActivity(), View.OnClickListener {

    @Inject lateinit var memberInfoService: MemberInfoRepository
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var locationUtil: LocationService
    @Inject lateinit var polluterLightUtil: PollutantRepository
    /**
     * Nullable until onCreate sets it. observeViewModel dereferences it with !!, so it must run
     * after the view model is created.
     */
    private var viewModel: StartPageViewModel? = null
    /**
     * Assigned in onCreate. Any observer or click callback that fires earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: ActivityStartPageBinding

    private fun clearDefaultDeviceFlag() {
        // Stores the text "false" under this account key, not a boolean value.
        PreferenceStore.putAccountString("hasSetDefaultValueDevice", false.toString())
    }

    private fun saveLocationChangeMeasure(enabled: Boolean) {
        // Writes to this named preferences file, not to PreferenceStore, so the two flags written
        // after login end up in different stores.
        val sharedPref = getSharedPreferences("com.ixvinix.bluetooth.shap_name", MODE_PRIVATE)
        sharedPref.edit()
            .putBoolean("LOCATION_CHANGE_MEASURE", enabled)
            .apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        viewModel = ViewModelProvider(this, viewModelFactory)[StartPageViewModel::class.java]
        vb = ActivityStartPageBinding.inflate(layoutInflater)
        setContentView(vb.root)
        // Observers are attached only after the binding is inflated, because every callback writes
        // into vb.
        observeViewModel()
        bindClickListeners()
    }

    private fun observeViewModel() {
        // A null detail is treated as "no station found" and shows the no_nearby_data error in the
        // row.
        viewModel!!.nearByStationDetail.observe(this) { detail ->
            detail?.let { updateStationInfo(it) }
                ?: vb.pmRowItemView.showError(getString(R.string.no_nearby_data))
        }
        viewModel!!.locationText.observe(this) { text ->
            text?.let { vb.pmRowItemView.showError(it) }
        }
        // The emitted value is a string resource id, shown with a permission hint as the second
        // line.
        viewModel?.failMessage?.observe(this) { messageId ->
            messageId?.let {
                vb.pmRowItemView.showError(
                    getString(it),
                    getString(R.string.location_ask_grant_permission)
                )
            }
        }
        // Only a value of exactly true starts a permission request; false or null does nothing.
        viewModel?.noPermissionState?.observe(this) { hasPermission ->
            if (hasPermission == true) {
                locationUtil.requestPermission(this)
            }
        }
    }

    private fun requestLocationData() {
        viewModel?.requestLocation(this)
    }

    private fun getStringOrFallback(key: String, fallbackResId: Int): String {
        val value = AppInitializer.getString(key)
        // An empty remote value falls back to the bundled resource string.
        return value.ifEmpty { getString(fallbackResId) }
    }

    private fun navigateToLogin() {
        // The button stays disabled while the login screen is open. backFromLogin enables it again
        // for any result.
        vb.btnLogin.isEnabled = false
        val intent = Intent(this, LoginPageActivity::class.java)
        // Request code 10 matches a case in onActivityResult, which also accepts 11.
        startActivityForResult(intent, 10)
    }

    private fun goToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun backFromLogin(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            vb.loadingProgressBar.show()
            vb.btnLogin.text = getString(R.string.syncing_member_info)
            // Member info is fetched first; only after fetchMemberInfoWithMember returns are
            // analytics account properties set and MainActivity opened.
            GlobalScope.launch(Dispatchers.Main) {
                memberInfoService.fetchMemberInfoWithMember()
                AnalyticsTracker.INSTANCE.setAccountProperties(this@StartPageActivity)
                goToMain()
            }
            // These two writes run right after the coroutine is scheduled, not after it finishes.
            clearDefaultDeviceFlag()
            saveLocationChangeMeasure(true)
        }
        vb.btnLogin.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A result code of 100 counts as logged in; any other code, including a cancelled
            // login, only re-enables the button.
            10, 11 ->
                backFromLogin(resultCode == 100)
        }
    }

    private fun bindClickListeners() {
        vb.btnLogin.setOnClickListener(this)
        vb.pmRowItemView.ivInfoIcon.setOnClickListener(this)
        vb.productButton.setOnClickListener(this)
        vb.pmRowItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnLogin -> navigateToLogin()
            R.id.ivPmRowItemInfoIcon -> showPm25Dialog()
            R.id.btnProduct ->
                openUrl(getStringOrFallback("myAir.PRODUCT.URL", R.string.product_url))
            vb.pmRowItemView.id -> {
                when {
                    // Tapping the row does something only when location is off, and then it only
                    // asks for permission.
                    !locationUtil.isLocationEnabled(this) -> {
                        locationUtil.requestPermission(this)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the activity becomes visible, so the station reading is requested again
        // after returning from login, the browser or settings.
        checkNetworkAndLoad()
    }

    private fun checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable(applicationContext)) {
            viewModel?.requestLocation(this)
        } else {
            vb.pmRowItemView.showError(getString(R.string.no_network))
        }
    }

    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // With no app able to open the URL, the error is only printed and the screen stays as
            // it is.
            e.printStackTrace()
        }
    }

    private fun showPm25Dialog() {
        InfoDialog(
            this,
            getString(R.string.pm25_dialog_title),
            false,
            false,
            "",
            true,
            getString(R.string.pm25_dialog_main_section),
            false
        ).show()
    }

    private fun updateStationInfo(nearByStationDetail: NearByStationDetail) {
        // The format string receives the county first and the site second.
        vb.pmRowItemView.tvTitle.text = String.format(
            resources.getString(R.string.my_location_info),
            nearByStationDetail.county,
            nearByStationDetail.site
        )
        val aqiData =
            nearByStationDetail.airData?.lastOrNull { it.type == "aqi" }
        aqiData?.let {
            // A value that is not numeric text leaves the row as it is.
            val aqiValue = it.value.toFloatOrNull() ?: return@let
            // The returned text is passed to Color.parseColor, which throws
            // IllegalArgumentException if the text is not a color it recognizes.
            val colorHex: String = polluterLightUtil.formatAxis(it.type, aqiValue)
            vb.pmRowItemView.ivStatus.background = ContextCompat.getDrawable(
                this,
                R.drawable.pm_background_1
            )?.tintColor(Color.parseColor(colorHex))
            val text0 = polluterLightUtil.formatDisplay(it.type, aqiValue)
            // The label comes first, then the raw value text. For example, a label of "Good" and a
            // value of "42" give "Good 42".
            val text1 = String.format("%s %s", text0, it.value)
            vb.pmRowItemView.tvMainDesc.text = text1
            vb.pmRowItemView.tvMainDesc.setTextColor(Color.parseColor(colorHex))
            vb.pmRowItemView.tvSubDesc.text = ""
            // A null publish time leaves the previous update note in place.
            nearByStationDetail.publishTime?.let { publishTime ->
                vb.pmRowItemView.tvExtraNote.text = String.format(
                    resources.getString(R.string.update_time),
                    DateUtil.reformatUtc(publishTime)
                )
            }
            // The error is hidden and the content shown only once a numeric AQI value has been
            // applied.
            vb.pmRowItemView.hideError()
            vb.pmRowItemView.clContent.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            //定位
            1005 -> {
                // An empty result array, as for an interrupted request, skips both branches but
                // still saves the permission state below.
                if (grantResults.isNotEmpty()) {
                    when (grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> {
                            viewModel?.setPermissionDisabled(false)
                            requestLocationData()
                            val isLocationEnabled = locationUtil.isLocationEnabled(this)
                            val hasLocationPermission =
                                locationUtil.hasLocationPermission(this)
                            // Calls enableLocation only when location is on, hasLocationPermission
                            // reports false, and the system would show a rationale for background
                            // location.
                            if (isLocationEnabled && !hasLocationPermission &&
                                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            ) {
                                locationUtil.enableLocation(this)
                            }
                        }

                        else -> {
                            vb.pmRowItemView.showError(
                                getString(R.string.no_location_permission),
                                getString(R.string.location_ask_grant_permission)
                            )
                            // When no rationale would be shown for the provider permission, as
                            // after a permanent denial, permission is marked disabled.
                            viewModel?.setPermissionDisabled(
                                !shouldShowRequestPermissionRationale(locationUtil.providerName)
                            )
                        }
                    }
                }
                saveLocationPermissionState(this)
            }

            1010 -> {
                // Request code 1010 only records the permission state, without touching the view
                // model or the row.
                saveLocationPermissionState(this)
            }
        }
        // The superclass is called after this activity's own handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
