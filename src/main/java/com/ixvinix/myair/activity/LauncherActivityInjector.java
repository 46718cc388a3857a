package com.ixvinix.myair.activity;

import f.b.f.e_2;

/**
 * Holds a single setter that fills the activity's gson field.
 */
public final class LauncherActivityInjector {

    /**
     * The e_2 value goes into gson unchecked; calling it again replaces the old one.
     */
    public static void injectDependency(LauncherActivity target, e_2 repository) {
        target.gson = repository;
    }
}
