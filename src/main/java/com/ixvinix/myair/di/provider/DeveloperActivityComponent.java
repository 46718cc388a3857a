/*
 * Dagger injector for DeveloperActivity, created through its AndroidInjector.Factory.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.DeveloperActivity;

import dagger.android.AndroidInjector;

public interface DeveloperActivityComponent extends AndroidInjector<DeveloperActivity> {

    public interface Factory extends AndroidInjector.Factory<DeveloperActivity> {}
}
