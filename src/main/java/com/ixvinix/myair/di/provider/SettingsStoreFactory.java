/*
 * Dagger factory for an AutoDetectController, obtained by passing the provided Context to
 * ServiceModule.provideCloudSyncManager.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.autodetect.AutoDetectController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<AutoDetectController> {
    private final Provider<Context> contextProvider;

    public SettingsStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SettingsStoreFactory create(Provider<Context> contextProvider) {
        return new SettingsStoreFactory(contextProvider);
    }

    /**
     * Delegates to ServiceModule and throws a NullPointerException with the given message if it
     * returns null.
     */
    public static AutoDetectController provideSettingsStore(Context context) {
        AutoDetectController contextInjector = ServiceModule.INSTANCE.provideCloudSyncManager(context);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public AutoDetectController get() {
        // Fetches the Context from its provider on each get, then builds the controller through
        // the static helper.
        return provideSettingsStore(this.contextProvider.get());
    }
}
