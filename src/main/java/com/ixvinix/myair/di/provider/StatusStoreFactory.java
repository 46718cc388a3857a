/*
 * Dagger factory with no dependencies that yields a TitleFormatter from provideO3Formatter on
 * CheckerModule; the factory itself is one shared object.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.TitleFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatusStoreFactory implements Factory<TitleFormatter> {
    public static StatusStoreFactory create() {
        // InstanceHolder is loaded only when this runs, so the single factory is built on first
        // use and the same one is returned on every later call.
        return StatusStoreFactory.InstanceHolder.INSTANCE;
    }

    public static TitleFormatter provideStatusStore() {
        TitleFormatter contextInjector = CheckerModule.instance.provideO3Formatter();
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public TitleFormatter get() {
        return provideStatusStore();
    }

    private static final class InstanceHolder {
        private static final StatusStoreFactory INSTANCE = new StatusStoreFactory();
    }
}
