/*
 * Dagger factory for the IO CoroutineDispatcher. It is stateless, so create hands out one shared
 * factory, and each get returns DispatcherModule's IO dispatcher after a non-null check.
 */
package com.ixvinix.myair.di.provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements dagger.internal.Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideDispatcher();
    }

    public static IoDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher provideDispatcher() {
        return (CoroutineDispatcher) dagger.internal.Preconditions.checkNotNull(DispatcherModule.instance.provideIoDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, on the first
     * create call, giving one lazily made factory without explicit locking.
     */
    private static final class InstanceHolder {
        private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
    }
}
