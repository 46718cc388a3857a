package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.BarChartFragment;

/**
 * Injector for BarChartFragment; Builder creates it.
 */
public interface BarChartFragmentInjector extends h.a.b<BarChartFragment> {
    public static interface Builder extends h.a.b.a<BarChartFragment> {
    }
}
