package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.LifeDetailFragment;

/**
 * Injector for LifeDetailFragment; Builder creates it.
 */
public interface LifeDetailFragmentInjector extends h.a.b<LifeDetailFragment> {
    public static interface Builder extends h.a.b.a<LifeDetailFragment> {
    }
}
