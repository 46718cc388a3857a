/*
 * Dagger factory with no dependencies that yields a TitleFormatter from providePm10Formatter on
 * CheckerModule; the factory itself is one shared object.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.TitleFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStoreFactory implements Factory<TitleFormatter> {
    public static ConfigStoreFactory create() {
        // InstanceHolder is loaded only when this runs, so the single factory is built on first
        // use and the same one is returned on every later call.
        return ConfigStoreFactory.InstanceHolder.INSTANCE;
    }

    public static TitleFormatter provideConfigStore() {
        TitleFormatter contextInjector = CheckerModule.instance.providePm10Formatter();
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public TitleFormatter get() {
        return provideConfigStore();
    }

    private static final class InstanceHolder {
        private static final ConfigStoreFactory INSTANCE = new ConfigStoreFactory();
    }
}
