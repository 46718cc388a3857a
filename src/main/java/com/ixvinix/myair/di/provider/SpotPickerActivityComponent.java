/*
 * Declares the injector for a SpotPickerActivity instance and the Factory the graph uses to create
 * that injector.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.SpotPickerActivity;

import dagger.android.AndroidInjector;

public interface SpotPickerActivityComponent extends AndroidInjector<SpotPickerActivity> {

  interface Factory extends AndroidInjector.Factory<SpotPickerActivity> {}

}
