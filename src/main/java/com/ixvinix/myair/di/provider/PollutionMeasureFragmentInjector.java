package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.PollutionMeasureFragment;

/**
 * Injector for PollutionMeasureFragment; Builder creates it.
 */
public interface PollutionMeasureFragmentInjector extends h.a.b<PollutionMeasureFragment> {
    public static interface Builder extends h.a.b.a<PollutionMeasureFragment> {
    }
}
