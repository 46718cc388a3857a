/*
 * Dagger factory that supplies a LevelChecker by taking a Context from its provider and passing it
 * to CheckerModule.provideAqiChecker, which returns the AqiPolluterChecker companion instance.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

public final class AqiCheckerFactory implements dagger.internal.Factory<LevelChecker> {
    private final javax.inject.Provider<Context> contextProvider;

    public AqiCheckerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AqiCheckerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new AqiCheckerFactory(contextProvider);
    }

    public static LevelChecker provideAqiChecker(Context context) {
        // A null result from the module is turned into a NullPointerException carrying this
        // message, so callers never receive null.
        return (LevelChecker) dagger.internal.Preconditions.checkNotNull(CheckerModule.instance.provideAqiChecker(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LevelChecker get() {
        // The Context is read from the provider on every get call, so the provider's binding
        // decides which Context is used.
        return provideAqiChecker(this.contextProvider.get());
    }
}
