/*
 * Dagger factory with no dependencies that yields a TitleFormatter from provideSo2Formatter on
 * CheckerModule; the factory itself is one shared object.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.TitleFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadStoreFactory implements Factory<TitleFormatter> {
    public static ReadStoreFactory create() {
        // InstanceHolder is loaded only when this runs, so the single factory is built on first
        // use and the same one is returned on every later call.
        return ReadStoreFactory.InstanceHolder.INSTANCE;
    }

    public static TitleFormatter provideReadStore() {
        TitleFormatter contextInjector = CheckerModule.instance.provideSo2Formatter();
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public TitleFormatter get() {
        return provideReadStore();
    }

    private static final class InstanceHolder {
        private static final ReadStoreFactory INSTANCE = new ReadStoreFactory();
    }
}
