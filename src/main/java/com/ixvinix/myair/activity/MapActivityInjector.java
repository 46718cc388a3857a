/*
 * Static setters write four MapActivity fields: a LocationService, a ClusterInfoWindow, a
 * PollutantRepository and a ViewModel factory. Each one writes its own field, so order is free,
 * and repeats overwrite.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;
import com.ixvinix.myair.callback.ClusterInfoWindow;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;

public final class MapActivityInjector {

    public static void injectRepository(MapActivity target, LocationService repository) {
        target.locationUtil = repository;
    }

    /**
     * The ClusterInfoWindow value goes into the field named permissionChecker.
     */
    public static void injectMapDependency(MapActivity target, ClusterInfoWindow repository) {
        target.permissionChecker = repository;
    }

    /**
     * The PollutantRepository is kept in polluterLightUtil, as in MainActivity and
     * StartPageActivity.
     */
    public static void injectDependency(MapActivity target, PollutantRepository repository) {
        target.polluterLightUtil = repository;
    }

    public static void injectViewModelFactory(MapActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }
}
