/*
 * Dagger factory for a LevelChecker, obtained by passing the provided Context to provideSo2Checker
 * on CheckerModule.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheStoreFactory implements Factory<LevelChecker> {
    private final Provider<Context> contextProvider;

    public CacheStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CacheStoreFactory create(Provider<Context> contextProvider) {
        return new CacheStoreFactory(contextProvider);
    }

    /**
     * Delegates to CheckerModule and throws a NullPointerException with the given message if it
     * returns null.
     */
    public static LevelChecker provideCacheStore(Context context) {
        LevelChecker contextInjector = CheckerModule.instance.provideSo2Checker(context);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public LevelChecker get() {
        // Fetches the Context from its provider on each get.
        return provideCacheStore(this.contextProvider.get());
    }
}
