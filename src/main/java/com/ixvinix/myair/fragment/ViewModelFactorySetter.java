/*
 * Assigns the given view-model factory directly to a BleOTADownloadFragment's viewModelFactory
 * field, with no checks.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactorySetter
{
    public static void injectViewModelFactory(final BleOTADownloadFragment bleOTADownloadFragment, final ViewModelProvider.Factory viewModelFactory) {
        bleOTADownloadFragment.viewModelFactory = viewModelFactory;
    }
}
