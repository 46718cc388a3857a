/*
 * Dagger factory for the background CoroutineDispatcher. It takes no inputs and keeps no state,
 * and each get returns DispatcherModule's Default dispatcher after a non-null check.
 */
package com.ixvinix.myair.di.provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherFactory implements dagger.internal.Factory<CoroutineDispatcher> {
    public static CoroutineDispatcher provideBackgroundDispatcher() {
        return (CoroutineDispatcher) dagger.internal.Preconditions.checkNotNull(DispatcherModule.instance.provideDefaultDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CoroutineDispatcher get() {
        return provideBackgroundDispatcher();
    }
}
