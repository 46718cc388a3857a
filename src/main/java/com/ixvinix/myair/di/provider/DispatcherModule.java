package com.ixvinix.myair.di.provider;

import kotlinx.coroutines.c1;
import kotlinx.coroutines.g0;

/**
 * Stateless module that exposes the coroutine dispatchers.
 */
public final class DispatcherModule {

    public static final DispatcherModule instance = new DispatcherModule();

    private DispatcherModule() {
    }

    public final g0 provideIoDispatcher() {
        // This dispatcher is the one IoDispatcherFactory provides.
        return c1.a();
    }

    public final g0 provideDefaultDispatcher() {
        // This dispatcher is the one DefaultDispatcherFactory provides.
        return c1.b();
    }
}
