/*
 * Dagger injector for LauncherActivity, created through its AndroidInjector.Factory.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.LauncherActivity;

import dagger.android.AndroidInjector;

public interface LauncherActivityComponent extends AndroidInjector<LauncherActivity> {

    public interface Factory extends AndroidInjector.Factory<LauncherActivity> {}
}
