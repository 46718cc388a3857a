/*
 * Dagger factory with no dependencies for a MeasurementMerger; one shared factory is built the
 * first time create is called.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.service.MeasurementMerger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<MeasurementMerger> {
    public static ServiceFactory create() {
        return ServiceFactory.InstanceHolder.INSTANCE;
    }

    public static MeasurementMerger provideService() {
        MeasurementMerger contextInjector = ServiceProviderModule.INSTANCE.provideService();
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public MeasurementMerger get() {
        // Each get goes through ServiceProviderModule, which builds a new
        // BleMeasureToMainHistoryService every time.
        return provideService();
    }

    private static final class InstanceHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
