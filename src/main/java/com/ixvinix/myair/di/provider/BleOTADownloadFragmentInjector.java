/*
 * Declares the dagger.android injector contract through which a BleOTADownloadFragment instance
 * gets its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BleOTADownloadFragment;

/**
 * Injector for BleOTADownloadFragment; Factory creates it.
 */
public interface BleOTADownloadFragmentInjector extends dagger.android.AndroidInjector<BleOTADownloadFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<BleOTADownloadFragment> {
    }
}
