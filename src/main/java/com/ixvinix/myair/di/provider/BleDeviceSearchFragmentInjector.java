package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleDeviceSearchFragment;

/**
 * Injector for BleDeviceSearchFragment; Builder creates it.
 */
public interface BleDeviceSearchFragmentInjector extends h.a.b<BleDeviceSearchFragment> {
    public static interface Builder extends h.a.b.a<BleDeviceSearchFragment> {
    }
}
