/*
 * Dagger factory that yields a BluetoothLeHelper: it pulls a Context and a Gson from its providers
 * and passes them to AnalyticsModule.createAnalytics.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import app.bluetooth.BluetoothLeHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsClientFactory implements Factory<BluetoothLeHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public AnalyticsClientFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AnalyticsClientFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new AnalyticsClientFactory(contextProvider, gsonProvider);
    }

    /**
     * AnalyticsModule constructs a new helper on each call, and the null check turns a null result
     * into a NullPointerException with the message shown.
     */
    public static BluetoothLeHelper provideAnalytics(Context context, Gson gson) {
        BluetoothLeHelper contextInjector = AnalyticsModule.INSTANCE.createAnalytics(context, gson);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public BluetoothLeHelper get() {
        // Both providers are read on every call, so each get yields a new helper.
        return provideAnalytics(this.contextProvider.get(), this.gsonProvider.get());
    }
}
