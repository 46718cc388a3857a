/*
 * Declares the dagger.android injector contract through which a StartMeasureAirService instance
 * gets its injected members.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.service.StartMeasureAirService;

/**
 * Injector for StartMeasureAirService; Factory creates it.
 */
public interface StartMeasureAirServiceComponent extends dagger.android.AndroidInjector<StartMeasureAirService> {
    interface Factory extends dagger.android.AndroidInjector.Factory<StartMeasureAirService> {
    }
}
