/*
 * Static setters that write a LocationService into CameraActivity's locationUtil field and a
 * ViewModel factory into viewModelFactory, unchecked; a repeat call overwrites the earlier value.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;
import com.ixvinix.myair.location.LocationService;

public final class CameraActivityInjector {

    public static void injectCameraDependency(CameraActivity target, LocationService repository) {
        target.locationUtil = repository;
    }

    public static void injectViewModelFactory(CameraActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }
}
