/*
 * Static setters that fill a PollutionMeasureFragment with a LocationService, an AqiFormatter, a
 * PollutantRepository and a ViewModelProvider.Factory, each written to one field without checks.
 * The method names do not match what they set: injectSettings assigns the AqiFormatter to
 * polluterDisplay, and injectSecondarySource assigns the LocationService to locationUtil.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;

public final class PollutionMeasureFragmentInjector {
    public static void injectSecondarySource(PollutionMeasureFragment pollutionMeasureFragment, LocationService locationService) {
        pollutionMeasureFragment.locationUtil = locationService;
    }

    public static void injectSettings(PollutionMeasureFragment pollutionMeasureFragment, AqiFormatter aqiFormatter) {
        pollutionMeasureFragment.polluterDisplay = aqiFormatter;
    }

    public static void injectSource(PollutionMeasureFragment pollutionMeasureFragment, PollutantRepository pollutantRepository) {
        pollutionMeasureFragment.polluterLightUtil = pollutantRepository;
    }

    public static void injectViewModelFactory(PollutionMeasureFragment pollutionMeasureFragment, ViewModelProvider.Factory factory) {
        pollutionMeasureFragment.viewModelFactory = factory;
    }
}
