/*
 * Declares the dagger.android injector contract through which a PollutionMeasureFragment instance
 * receives its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.PollutionMeasureFragment;

/**
 * Injector for PollutionMeasureFragment; Factory creates it.
 */
public interface PollutionMeasureFragmentInjector extends dagger.android.AndroidInjector<PollutionMeasureFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<PollutionMeasureFragment> {
    }
}
