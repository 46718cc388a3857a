/*
 * Declares the dagger.android injector contract used to inject members into a BarChartFragment
 * instance.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BarChartFragment;

/**
 * Injector for BarChartFragment; Factory creates it.
 */
public interface BarChartFragmentInjector extends dagger.android.AndroidInjector<BarChartFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<BarChartFragment> {
    }
}
