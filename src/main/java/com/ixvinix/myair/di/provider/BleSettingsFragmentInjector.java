/*
 * Declares the dagger.android injector contract through which a BleSettingsFragment instance gets
 * its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleSettingsFragment;

/**
 * Injector for BleSettingsFragment; Factory creates it.
 */
public interface BleSettingsFragmentInjector extends dagger.android.AndroidInjector<BleSettingsFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<BleSettingsFragment> {
    }
}
