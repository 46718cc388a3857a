/*
 * Declares the dagger.android injector contract through which a SyncMeasureDataService instance
 * gets its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.service.SyncMeasureDataService;

/**
 * Injector for SyncMeasureDataService; Factory creates it.
 */
public interface SyncMeasureDataServiceComponent extends dagger.android.AndroidInjector<SyncMeasureDataService> {
    interface Factory extends dagger.android.AndroidInjector.Factory<SyncMeasureDataService> {
    }
}
