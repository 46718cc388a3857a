package com.ixvinix.myair.activity;

import androidx.lifecycle.q0;

/**
 * Holds only the viewModelFactory setter for DeveloperActivity.
 */
public final class DeveloperActivityInjector {

    /**
     * Overwrites any earlier value; a null argument leaves the field null.
     */
    public static void injectViewModelFactory(DeveloperActivity target, q0.b repository) {
        target.viewModelFactory = repository;
    }
}
