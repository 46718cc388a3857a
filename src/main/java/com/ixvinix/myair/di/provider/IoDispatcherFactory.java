package com.ixvinix.myair.di.provider;

import kotlinx.coroutines.g0;

/**
 * Has no state, so one shared factory instance is enough.
 */
public final class IoDispatcherFactory implements h.b.d_2<g0> {
    @Override
    public g0 get() {
        return provideDispatcher();
    }

    public static IoDispatcherFactory create() {
        // The holder class builds the instance lazily on first use, and class loading keeps that
        // thread-safe.
        return InstanceHolder.INSTANCE;
    }

    public static g0 provideDispatcher() {
        // The dispatcher from the module goes through the non-null check.
        return (g0) h.b.g_2.c(DispatcherModule.instance.provideIoDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
    }
}
