/*
 * Declares the dagger.android injector contract through which a BleDeviceSearchFragment instance
 * receives its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleDeviceSearchFragment;

/**
 * Injector for BleDeviceSearchFragment; Factory creates it.
 */
public interface BleDeviceSearchFragmentInjector extends dagger.android.AndroidInjector<BleDeviceSearchFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<BleDeviceSearchFragment> {
    }
}
