package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.RealTimeMapFragment;

/**
 * Injector for RealTimeMapFragment; Builder creates it.
 */
public interface RealTimeMapFragmentInjector extends h.a.b<RealTimeMapFragment> {
    public static interface Builder extends h.a.b.a<RealTimeMapFragment> {
    }
}
