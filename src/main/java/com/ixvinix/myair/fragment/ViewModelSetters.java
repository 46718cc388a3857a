/*
 * Static helpers that assign a LocationService and a ViewModelProvider factory to a
 * BleDeviceSearchFragment's locationUtil and viewModelFactory fields, with no checks.
 */
package com.ixvinix.myair.fragment;

import com.ixvinix.myair.location.LocationService;

public final class ViewModelSetters {
    public static void setPrimaryTarget(BleDeviceSearchFragment viewModel, LocationService primaryTarget) {
        viewModel.locationUtil = primaryTarget;
    }

    public static void setViewModelFactoryOwner(BleDeviceSearchFragment viewModel, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        viewModel.viewModelFactory = viewModelFactory;
    }
}
