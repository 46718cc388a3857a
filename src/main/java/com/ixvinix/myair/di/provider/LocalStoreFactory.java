/*
 * Dagger factory for a LevelChecker, obtained by passing the provided Context to
 * providePm10Checker on CheckerModule.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<LevelChecker> {
    private final Provider<Context> contextProvider;

    public LocalStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocalStoreFactory create(Provider<Context> contextProvider) {
        return new LocalStoreFactory(contextProvider);
    }

    /**
     * Delegates to CheckerModule and throws a NullPointerException with the given message if it
     * returns null.
     */
    public static LevelChecker provideLocalStore(Context context) {
        LevelChecker contextInjector = CheckerModule.instance.providePm10Checker(context);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public LevelChecker get() {
        // Fetches the Context from its provider on every get before delegating.
        return provideLocalStore(this.contextProvider.get());
    }
}
