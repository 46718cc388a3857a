package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.service.SyncMeasureDataService;

/**
 * Injector for SyncMeasureDataService; Builder creates it.
 */
public interface SyncMeasureDataServiceInjector extends h.a.b<SyncMeasureDataService> {
    public static interface Builder extends h.a.b.a<SyncMeasureDataService> {
    }
}
