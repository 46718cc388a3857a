/*
 * Dagger injector for InterestedSpotActivity, created through its AndroidInjector.Factory.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.InterestedSpotActivity;

import dagger.android.AndroidInjector;

public interface InterestedSpotActivityComponent extends AndroidInjector<InterestedSpotActivity> {

    public interface Factory extends AndroidInjector.Factory<InterestedSpotActivity> {}
}
