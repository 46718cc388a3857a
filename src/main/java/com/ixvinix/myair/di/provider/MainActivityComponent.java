/*
 * Declares the injector for a MainActivity instance and the Factory the graph uses to create it.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivityComponent extends AndroidInjector<MainActivity> {

  interface Factory extends AndroidInjector.Factory<MainActivity> {}

}
