/*
 * Static setters that fill a DashboardFragment's fields with an AqiFormatter, a LocationService
 * and a ViewModelProvider.Factory. Each one assigns a single field with no checks, so a null
 * argument leaves that field null.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.LocationService;

public final class DashboardFragmentInjector {
    public static void injectMetricsSource(DashboardFragment dashboardFragment, AqiFormatter aqiFormatter) {
        dashboardFragment.defaultPolluterDisplay = aqiFormatter;
    }

    public static void injectDataSource(DashboardFragment dashboardFragment, LocationService locationService) {
        dashboardFragment.locationUtil = locationService;
    }

    public static void injectViewModelFactory(DashboardFragment dashboardFragment, ViewModelProvider.Factory factory) {
        dashboardFragment.viewModelFactory = factory;
    }
}
