/*
 * Static helpers that assign each collaborator of a RealTimeMapFragment directly to its own field,
 * one method per field, with no null checks and no required order between calls.
 */
package com.ixvinix.myair.fragment;

import com.ixvinix.myair.feature.marker.BitmapDrawer;
import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;

public final class RealTimeMapFragmentSetters {
    /**
     * The first parameter of every method here is the target fragment, whatever it is named.
     */
    public static void setMapViewModel(RealTimeMapFragment viewModel, AqiFormatter defaultPolluterDisplay) {
        viewModel.defaultPolluterDisplay = defaultPolluterDisplay;
    }

    /**
     * Puts the given Gson instance into the fragment's firebaseTracker field.
     */
    public static void setMapRenderer(RealTimeMapFragment renderer, com.google.gson.Gson firebaseTracker) {
        renderer.firebaseTracker = firebaseTracker;
    }

    public static void setMapPresenter(RealTimeMapFragment presenter, LocationService locationUtil) {
        presenter.locationUtil = locationUtil;
    }

    /**
     * Stores the PollutantRepository in the polluterLightUtil field.
     */
    public static void setMapController(RealTimeMapFragment controller,
                                        PollutantRepository polluterLightUtil) {
        controller.polluterLightUtil = polluterLightUtil;
    }

    /**
     * Stores the BitmapDrawer as the fragment's squareMarkerDrawer.
     */
    public static void setMapSettings(RealTimeMapFragment settings, BitmapDrawer squareMarkerDrawer) {
        settings.squareMarkerDrawer = squareMarkerDrawer;
    }

    public static void setViewModelFactory(RealTimeMapFragment settings,
                                           androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        settings.viewModelFactory = viewModelFactory;
    }
}
