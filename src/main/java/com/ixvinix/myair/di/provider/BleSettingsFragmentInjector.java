package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleSettingsFragment;

/**
 * Injector for BleSettingsFragment; Builder creates it.
 */
public interface BleSettingsFragmentInjector extends h.a.b<BleSettingsFragment> {
    public static interface Builder extends h.a.b.a<BleSettingsFragment> {
    }
}
