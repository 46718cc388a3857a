/*
 * Dagger factory that supplies a LevelChecker by taking a Context from its provider and passing it
 * to CheckerModule.provideCoChecker, which returns the COPolluterChecker companion instance.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

public final class CoCheckerFactory implements dagger.internal.Factory<LevelChecker> {
    private final javax.inject.Provider<Context> contextProvider;

    public CoCheckerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CoCheckerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new CoCheckerFactory(contextProvider);
    }

    public static LevelChecker provideCoChecker(Context context) {
        // A null from the module becomes a NullPointerException with this message, so consumers
        // never see null.
        return (LevelChecker) dagger.internal.Preconditions.checkNotNull(CheckerModule.instance.provideCoChecker(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LevelChecker get() {
        // The Context is fetched from the provider on each get call.
        return provideCoChecker(this.contextProvider.get());
    }
}
