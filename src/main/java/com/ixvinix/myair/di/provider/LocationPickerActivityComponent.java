/*
 * Dagger injector for LocationPickerActivity, created through its AndroidInjector.Factory.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.LocationPickerActivity;

import dagger.android.AndroidInjector;

public interface LocationPickerActivityComponent extends AndroidInjector<LocationPickerActivity> {

    public interface Factory extends AndroidInjector.Factory<LocationPickerActivity> {}
}
