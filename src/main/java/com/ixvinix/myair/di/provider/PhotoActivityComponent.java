/*
 * Declares the injector for a PhotoActivity instance and the Factory the graph uses to create it.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.PhotoActivity;

import dagger.android.AndroidInjector;

public interface PhotoActivityComponent extends AndroidInjector<PhotoActivity> {

  interface Factory extends AndroidInjector.Factory<PhotoActivity> {}

}
