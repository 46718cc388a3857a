/*
 * Dagger injector for BleDeviceActivity, created through its AndroidInjector.Factory.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.activity.BleDeviceActivity;

import dagger.android.AndroidInjector;

public interface BleDeviceActivityComponent extends AndroidInjector<BleDeviceActivity> {

    public interface Factory extends AndroidInjector.Factory<BleDeviceActivity> {}
}
