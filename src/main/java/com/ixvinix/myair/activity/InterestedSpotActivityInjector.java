package com.ixvinix.myair.activity;

import androidx.lifecycle.q0;

/**
 * Holds only the viewModelFactory setter for InterestedSpotActivity.
 */
public final class InterestedSpotActivityInjector {

    /**
     * Overwrites any earlier value; a null argument leaves the field null.
     */
    public static void injectViewModelFactory(InterestedSpotActivity target, q0.b repository) {
        target.viewModelFactory = repository;
    }
}
