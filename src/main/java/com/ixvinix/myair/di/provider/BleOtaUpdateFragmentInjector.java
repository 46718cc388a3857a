package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleOtaUpdateFragment;

/**
 * Injector for BleOtaUpdateFragment; Builder creates it.
 */
public interface BleOtaUpdateFragmentInjector extends h.a.b<BleOtaUpdateFragment> {
    public static interface Builder extends h.a.b.a<BleOtaUpdateFragment> {
    }
}
