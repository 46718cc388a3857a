/*
 * Declares the dagger.android injector contract through which a RealTimeMapFragment instance gets
 * its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.RealTimeMapFragment;

/**
 * Injector for RealTimeMapFragment; Factory creates it.
 */
public interface RealTimeMapFragmentInjector extends dagger.android.AndroidInjector<RealTimeMapFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<RealTimeMapFragment> {
    }
}
