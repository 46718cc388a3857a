/*
 * The activity builds its view model from the injected factory, then inflates the binding and
 * watches the view model's banner state, which it shows as toasts. After that it wires every row's
 * button or switch to one view model call, passing itself as the Context where a call needs one.
 * Banner results reach the screen only through that observed state, never as return values of the
 * click handlers. The view model's state and its actions meet only in the view model, so the
 * activity keeps no data of its own beyond the binding.
 */
package com.ixvinix.myair.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.ixvinix.myair.binding.ActivityDeveloperBinding
import com.ixvinix.myair.pollutant.PlaceType
import com.ixvinix.myair.viewmodel.DeveloperActivityViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Developer menu: starts the workers and the measure/sync services, fetches or clears the banner,
 * opens the location picker and the feature toggles. Each row of the binding drives one
 * DeveloperActivityViewModel call.
 */
class DeveloperActivity : DaggerAppCompatActivity() {

    /**
     * DaggerAppCompatActivity injects this field during super.onCreate. If injection has not
     * happened, it stays null and the !! in onCreate throws.
     */
    @Inject
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Both are set in onCreate, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: ActivityDeveloperBinding
    private lateinit var viewModel: DeveloperActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because it performs the injection that the view model lookup below
        // depends on.
        super.onCreate(savedInstanceState)
        vb = ActivityDeveloperBinding.inflate(layoutInflater)
        setContentView(vb.root)
        // The toolbar has to become the support action bar before supportActionBar is read, or the
        // up arrow below has nothing to attach to.
        setSupportActionBar(vb.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A recreated activity gets the same view model back. LiveData hands the last state to
        // each new observer, so after a rotation the last banner toast shows again.
        viewModel = ViewModelProvider(this, viewModelFactory!!)[DeveloperActivityViewModel::class.java]
        viewModel.state.observe(this) { state ->
            val text = when (state) {
                DeveloperActivityViewModel.BannerState.HasBannerState -> "Banner: yes"
                DeveloperActivityViewModel.BannerState.NoBannerState -> "Banner: none"
                // No state has been posted yet, so no toast appears.
                null -> null
            }
            text?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
        bindRows()
    }

    /**
     * The included rows only expose generic views (btnSettingsAction1/2, btnSettingsAction,
     * switchSettings). Which view model call each view triggers is decided here and nowhere else.
     */
    private fun bindRows() {
        vb.bannerInfo.btnSettingsAction1.setOnClickListener { viewModel.fetchBannerInfo() }
        vb.bannerInfo.btnSettingsAction2.setOnClickListener { viewModel.clearBannerInfo() }
        // The two buttons of this row differ only in PlaceType: the first passes HOME and the
        // second WORK. The notify row below uses the same pairing.
        vb.recordSpecificLocation.btnSettingsAction1.setOnClickListener {
            viewModel.recordSpecificLocation(this, PlaceType.HOME)
        }
        vb.recordSpecificLocation.btnSettingsAction2.setOnClickListener {
            viewModel.recordSpecificLocation(this, PlaceType.WORK)
        }
        vb.notifySpecificLocation.btnSettingsAction1.setOnClickListener {
            viewModel.predictAllergyByLocationType(PlaceType.HOME)
        }
        vb.notifySpecificLocation.btnSettingsAction2.setOnClickListener {
            viewModel.predictAllergyByLocationType(PlaceType.WORK)
        }
        // Each switch passes its new checked value straight through on every change, so turning it
        // off calls the same method with false.
        vb.switchLocUpdateWorker.switchSettings.setOnCheckedChangeListener { _, isOn ->
            viewModel.toggleLocationTracking(this, isOn)
        }
        vb.switchOutdoorAqWorker.switchSettings.setOnCheckedChangeListener { _, isOn ->
            viewModel.toggleOutdoorAirQualityWorker(this, isOn)
        }
        vb.switchUpdateAqWorker.switchSettings.setOnCheckedChangeListener { _, isOn ->
            viewModel.toggleUpdatePickedLocWorker(this, isOn)
        }
        vb.switchUpdateSpecificAqWorker.switchSettings.setOnCheckedChangeListener { _, isOn ->
            viewModel.toggleLocationWorkers(this, isOn)
        }
        vb.syncMeasure.btnSettingsAction.setOnClickListener { viewModel.startSyncService(this) }
        vb.triggerMeasure.btnSettingsAction.setOnClickListener { viewModel.startMeasureService(this) }
        // These two rows open other screens directly, without going through the view model.
        vb.pickLocation.btnSettingsAction.setOnClickListener {
            startActivity(Intent(this, LocationPickerActivity::class.java))
        }
        vb.features.btnSettingsAction.setOnClickListener {
            startActivity(Intent(this, FeatureToggleActivity::class.java))
        }
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home. Finishing returns to whatever screen
     * launched this one, and every other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
