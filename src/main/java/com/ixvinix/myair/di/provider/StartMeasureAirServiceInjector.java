package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.service.StartMeasureAirService;

/**
 * Injector for StartMeasureAirService; Builder creates it.
 */
public interface StartMeasureAirServiceInjector extends h.a.b<StartMeasureAirService> {
    public static interface Builder extends h.a.b.a<StartMeasureAirService> {
    }
}
