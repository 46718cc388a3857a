package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

/**
 * Factory for the CO LevelChecker, built from the context that the provider supplies.
 */
public final class CoCheckerFactory implements h.b.d_2<LevelChecker> {
    private final j.a.a<Context> contextProvider;

    public CoCheckerFactory(j.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CoCheckerFactory create(j.a.a<Context> contextProvider) {
        return new CoCheckerFactory(contextProvider);
    }

    public static LevelChecker provideCoChecker(Context context) {
        // The checker module rejects a null context before this non-null check on its result runs.
        return (LevelChecker) h.b.g_2.c(CheckerModule.instance.provideCoChecker(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LevelChecker get() {
        // Reads the context on every get, so the context provider decides which context is used.
        return provideCoChecker(this.contextProvider.get());
    }
}
