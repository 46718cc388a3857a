/*
 * Writes the given ViewModel factory into DeveloperActivity's viewModelFactory field with no null
 * check; calling again replaces it.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;

public final class DeveloperActivityInjector {

    public static void injectViewModelFactory(DeveloperActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }
}
