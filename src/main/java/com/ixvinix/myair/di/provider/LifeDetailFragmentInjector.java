/*
 * Declares the dagger.android injector contract used to inject members into a LifeDetailFragment
 * instance.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.LifeDetailFragment;

/**
 * Injector for LifeDetailFragment; Factory creates it.
 */
public interface LifeDetailFragmentInjector extends dagger.android.AndroidInjector<LifeDetailFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<LifeDetailFragment> {
    }
}
