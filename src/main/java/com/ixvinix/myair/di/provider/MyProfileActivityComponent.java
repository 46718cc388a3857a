/*
 * Declares the injector for a MyProfileActivity instance and the Factory the graph uses to create
 * that injector.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.MyProfileActivity;

import dagger.android.AndroidInjector;

public interface MyProfileActivityComponent extends AndroidInjector<MyProfileActivity> {

  interface Factory extends AndroidInjector.Factory<MyProfileActivity> {}

}
