/*
 * Dagger injector for CameraActivity, created through its AndroidInjector.Factory.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.CameraActivity;

import dagger.android.AndroidInjector;

public interface CameraActivityComponent extends AndroidInjector<CameraActivity> {

    public interface Factory extends AndroidInjector.Factory<CameraActivity> {}
}
