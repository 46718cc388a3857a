/*
 * Dagger factory for a LevelChecker, obtained by passing the provided Context to provideO3Checker
 * on CheckerModule.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextStoreFactory implements Factory<LevelChecker> {
    private final Provider<Context> contextProvider;

    public ContextStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextStoreFactory create(Provider<Context> contextProvider) {
        return new ContextStoreFactory(contextProvider);
    }

    /**
     * Delegates to CheckerModule and throws a NullPointerException with the given message if it
     * returns null.
     */
    public static LevelChecker provideContextStore(Context context) {
        LevelChecker contextInjector = CheckerModule.instance.provideO3Checker(context);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public LevelChecker get() {
        // Fetches the Context from its provider on every get before delegating.
        return provideContextStore(this.contextProvider.get());
    }
}
