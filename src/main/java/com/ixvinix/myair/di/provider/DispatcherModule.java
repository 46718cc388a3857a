/*
 * Supplies coroutine dispatchers through one shared instance: the library's IO dispatcher for
 * blocking work and its Default dispatcher for CPU-bound work, both global kotlinx objects.
 */
package com.ixvinix.myair.di.provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule {

    public static final DispatcherModule instance = new DispatcherModule();

    private DispatcherModule() {
    }

    public final CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    public final CoroutineDispatcher provideDefaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
