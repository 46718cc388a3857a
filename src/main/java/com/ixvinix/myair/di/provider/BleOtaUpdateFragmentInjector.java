/*
 * Declares the dagger.android injector contract through which a BleOtaUpdateFragment instance gets
 * its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleOtaUpdateFragment;

/**
 * Injector for BleOtaUpdateFragment; Factory creates it.
 */
public interface BleOtaUpdateFragmentInjector extends dagger.android.AndroidInjector<BleOtaUpdateFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<BleOtaUpdateFragment> {
    }
}
