package com.ixvinix.myair.activity;

import com.google.gson.Gson;

/**
 * Holds a single setter that fills the activity's gson field.
 */
public final class LauncherActivityInjector {

    /**
     * The Gson value goes into gson unchecked; calling it again replaces the old one.
     */
    public static void injectDependency(LauncherActivity target, Gson repository) {
        target.gson = repository;
    }
}
