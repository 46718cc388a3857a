/*
 * Declares the injector for a StartPageActivity instance and the Factory the graph uses to create
 * that injector.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.StartPageActivity;

import dagger.android.AndroidInjector;

public interface StartPageActivityComponent extends AndroidInjector<StartPageActivity> {

  interface Factory extends AndroidInjector.Factory<StartPageActivity> {}

}
