/*
 * Static setters that write a PollutantRepository and a ViewModelProvider.Factory straight into a
 * BarChartFragment's fields; each call is a plain assignment, so the calls can come in any order.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.location.PollutantRepository;

public final class BarChartFragmentInjector {
    public static void injectSettings(BarChartFragment barChartFragment, PollutantRepository pollutantRepository) {
        barChartFragment.polluterLightUtil = pollutantRepository;
    }

    public static void injectViewModelFactory(BarChartFragment barChartFragment, ViewModelProvider.Factory factory) {
        barChartFragment.viewModelFactory = factory;
    }
}
