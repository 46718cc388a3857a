/*
 * Static setters that write a PollutantRepository and a ViewModelProvider.Factory straight into a
 * LifeDetailFragment's fields, with no checks, in any order.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.location.PollutantRepository;

public final class LifeDetailFragmentInjector {
    public static void injectPrimarySource(LifeDetailFragment lifeDetailFragment, PollutantRepository pollutantRepository) {
        lifeDetailFragment.polluterLightUtil = pollutantRepository;
    }

    public static void injectViewModelFactory(LifeDetailFragment lifeDetailFragment, ViewModelProvider.Factory factory) {
        lifeDetailFragment.viewModelFactory = factory;
    }
}
