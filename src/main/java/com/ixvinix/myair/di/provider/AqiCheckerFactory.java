package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

/**
 * Factory for the AQI LevelChecker, built from the context that the provider supplies.
 */
public final class AqiCheckerFactory implements h.b.d_2<LevelChecker> {
    private final j.a.a<Context> contextProvider;

    public AqiCheckerFactory(j.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AqiCheckerFactory create(j.a.a<Context> contextProvider) {
        return new AqiCheckerFactory(contextProvider);
    }

    public static LevelChecker provideAqiChecker(Context context) {
        // The checker module rejects a null context before this non-null check on its result runs.
        return (LevelChecker) h.b.g_2.c(CheckerModule.instance.provideAqiChecker(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LevelChecker get() {
        // Reads the context on every get. Repeated calls still reach the checker's getInstance.
        return provideAqiChecker(this.contextProvider.get());
    }
}
