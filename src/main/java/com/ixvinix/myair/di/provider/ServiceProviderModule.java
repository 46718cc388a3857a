/*
 * Binds MeasurementMerger to BleMeasureToMainHistoryService, creating a new instance on every call
 * and taking no dependencies.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.service.BleMeasureToMainHistoryService;
import com.ixvinix.myair.service.MeasurementMerger;

public final class ServiceProviderModule {
    public static final ServiceProviderModule INSTANCE = new ServiceProviderModule();

    private ServiceProviderModule() {
        // singleton
    }

    public final MeasurementMerger provideService() {
        return new BleMeasureToMainHistoryService();
    }

}
