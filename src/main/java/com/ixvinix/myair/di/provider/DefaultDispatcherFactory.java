package com.ixvinix.myair.di.provider;

import kotlinx.coroutines.g0;

/**
 * Factory with no state and no create method; it provides the default dispatcher.
 */
public final class DefaultDispatcherFactory implements h.b.d_2<g0> {
    public static g0 provideBackgroundDispatcher() {
        // The dispatcher from the module goes through the non-null check.
        return (g0) h.b.g_2.c(DispatcherModule.instance.provideDefaultDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public g0 get() {
        return provideBackgroundDispatcher();
    }
}
