/*
 * Declares the injector for a MapActivity instance and the Factory the graph uses to create it.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.MapActivity;

import dagger.android.AndroidInjector;

public interface MapActivityComponent extends AndroidInjector<MapActivity> {

  interface Factory extends AndroidInjector.Factory<MapActivity> {}

}
