/*
 * Puts the given ViewModel factory into InterestedSpotActivity's viewModelFactory field unchecked;
 * a second call overwrites the first value.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;

public final class InterestedSpotActivityInjector {

    public static void injectViewModelFactory(InterestedSpotActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }
}
