/*
 * Static setters fill three LocationPickerActivity fields: a BitmapDrawer, a LocationService and a
 * ViewModel factory. Each writes a different field, so the order of the calls does not matter.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.feature.marker.BitmapDrawer;

public final class LocationPickerActivityInjector {

    /**
     * Stores the BitmapDrawer in bitmapDrawer; the LocationService goes in through
     * injectRepository instead.
     */
    public static void injectLocationDependency(LocationPickerActivity target, BitmapDrawer repository) {
        target.bitmapDrawer = repository;
    }

    public static void injectRepository(LocationPickerActivity target, LocationService repository) {
        target.locationService = repository;
    }

    public static void injectViewModelFactory(LocationPickerActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }
}
