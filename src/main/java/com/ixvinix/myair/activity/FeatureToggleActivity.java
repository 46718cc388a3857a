/*
 * Lets the user switch fifteen feature flags on and off from one settings screen. onCreate
 * inflates the view binding. It then calls initSwitches, which pairs each of the fifteen layout
 * switches with one FeatureFlags flag: it sets the switch from the flag's current value and
 * registers this activity as the one shared change listener. When a switch changes,
 * onCheckedChanged compares the button against each bound switch in turn to find its flag, then
 * writes the new state as that flag's override. Every later callback reads the binding, which
 * exists only after onCreate has assigned it.
 */
package com.ixvinix.myair.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvinix.myair.binding.ActivityFeatureToggleBinding;
import com.ixvinix.myair.config.FeatureFlags;

public final class FeatureToggleActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in onCreate before any switch is bound. onCheckedChanged reads it to map a button
     * back to its flag, so it must be set before any listener fires.
     */
    private ActivityFeatureToggleBinding binding;

    // Shows the flag's current state and listens for the user toggling it.
    private final void bindSwitch(Switch switchView, FeatureFlags.FeatureFlag featureFlag) {
        // The checked state is set before the listener is attached. Because of that order, this
        // initial value does not reach onCheckedChanged and is not written back as an override.
        switchView.setChecked(featureFlag.isEnabled(this));
        switchView.setOnCheckedChangeListener(this);
    }

    /**
     * Each call pairs one switch with one flag. A new toggle needs a line here and a matching
     * branch in onCheckedChanged; without the branch, its changes are ignored.
     */
    private final void initSwitches() {
        Switch switchSettings = this.binding.toggleNightMapAlt.getSwitchSettings();
        FeatureFlags featureFlags = FeatureFlags.INSTANCE;
        bindSwitch(switchSettings, featureFlags.getNightMapFlagAlt());
        bindSwitch(this.binding.toggleSourceFilter.getSwitchSettings(), featureFlags.getSourceFilterFlag());
        bindSwitch(this.binding.toggleApiMockData.getSwitchSettings(), featureFlags.getApiMockDataFlag());
        bindSwitch(this.binding.toggleHeatMap.getSwitchSettings(), featureFlags.getHeatMapFlag());
        bindSwitch(this.binding.toggleHeatMapCircle.getSwitchSettings(), featureFlags.getHeatMapCircleFlag());
        bindSwitch(this.binding.toggleBikeRoutes.getSwitchSettings(), featureFlags.getBikeRoutesFlag());
        bindSwitch(this.binding.toggleBikeRoutesFallback.getSwitchSettings(), featureFlags.getBikeRoutesFallbackFlag());
        bindSwitch(this.binding.toggleMarathonCourses.getSwitchSettings(), featureFlags.getMarathonCoursesFlag());
        bindSwitch(this.binding.toggleMyAttention.getSwitchSettings(), featureFlags.getMyAttentionFlag());
        bindSwitch(this.binding.toggleDrawBikeRoutes.getSwitchSettings(), featureFlags.getDrawBikeRoutesFlag());
        bindSwitch(this.binding.toggleNightMap.getSwitchSettings(), featureFlags.getNightMapFlag());
        bindSwitch(this.binding.toggleNearbyFirebase.getSwitchSettings(), featureFlags.getNearbyFirebaseFlag());
        bindSwitch(this.binding.toggleDrawRegions.getSwitchSettings(), featureFlags.getDrawRegionsFlag());
        bindSwitch(this.binding.toggleUploadAirInfo.getSwitchSettings(), featureFlags.getUploadAirInfoFlag());
        bindSwitch(this.binding.toggleGoForAWalk.getSwitchSettings(), featureFlags.getGoForAWalkFlag());
    }

    private final void setupToolbar() {
        // getSupportActionBar only returns this toolbar after this call. The up arrow enabled
        // below is handled in onOptionsItemSelected.
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    // Stores the new state of the toggled switch as an override of its feature flag.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FeatureFlags.FeatureFlag featureFlag;
        // Buttons are matched by object identity against the same switch instances that
        // initSwitches bound, in the same order.
        if (compoundButton == this.binding.toggleNightMapAlt.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getNightMapFlagAlt();
        } else if (compoundButton == this.binding.toggleSourceFilter.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getSourceFilterFlag();
        } else if (compoundButton == this.binding.toggleApiMockData.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getApiMockDataFlag();
        } else if (compoundButton == this.binding.toggleHeatMap.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getHeatMapFlag();
        } else if (compoundButton == this.binding.toggleHeatMapCircle.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getHeatMapCircleFlag();
        } else if (compoundButton == this.binding.toggleBikeRoutes.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getBikeRoutesFlag();
        } else if (compoundButton == this.binding.toggleBikeRoutesFallback.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getBikeRoutesFallbackFlag();
        } else if (compoundButton == this.binding.toggleMarathonCourses.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getMarathonCoursesFlag();
        } else if (compoundButton == this.binding.toggleMyAttention.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getMyAttentionFlag();
        } else if (compoundButton == this.binding.toggleDrawBikeRoutes.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getDrawBikeRoutesFlag();
        } else if (compoundButton == this.binding.toggleNightMap.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getNightMapFlag();
        } else if (compoundButton == this.binding.toggleNearbyFirebase.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getNearbyFirebaseFlag();
        } else if (compoundButton == this.binding.toggleDrawRegions.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getDrawRegionsFlag();
        } else if (compoundButton == this.binding.toggleUploadAirInfo.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getUploadAirInfoFlag();
        } else if (compoundButton == this.binding.toggleGoForAWalk.getSwitchSettings()) {
            featureFlag = FeatureFlags.INSTANCE.getGoForAWalkFlag();
        } else {
            // A button that initSwitches did not bind ends up here and changes no flag.
            return;
        }
        // Both states are stored. Turning a switch off records an explicit false override rather
        // than leaving the flag without one.
        featureFlag.setOverride(isChecked);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFeatureToggleBinding inflate = ActivityFeatureToggleBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // initSwitches reads the binding, so it must run after the binding is assigned above.
        initSwitches();
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and is treated as
        // back. The super call still runs for every item, including this one.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
