package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleOTADownloadFragment;

/**
 * Injector for BleOTADownloadFragment; Builder creates it.
 */
public interface BleOTADownloadFragmentInjector extends h.a.b<BleOTADownloadFragment> {
    public static interface Builder extends h.a.b.a<BleOTADownloadFragment> {
    }
}
