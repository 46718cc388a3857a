/*
 * Declares the dagger.android injector contract used to inject members into a DashboardFragment
 * instance.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.DashboardFragment;

/**
 * Injector for DashboardFragment; Factory creates it.
 */
public interface DashboardFragmentInjector extends dagger.android.AndroidInjector<DashboardFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<DashboardFragment> {
    }
}
