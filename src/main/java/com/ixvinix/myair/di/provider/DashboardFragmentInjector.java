package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.DashboardFragment;

/**
 * Injector for DashboardFragment; Builder creates it.
 */
public interface DashboardFragmentInjector extends h.a.b<DashboardFragment> {
    public static interface Builder extends h.a.b.a<DashboardFragment> {
    }
}
