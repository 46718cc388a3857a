/*
 * Dagger factory that builds ApiCallAdapterFactory from an injected Context and ApiLogger.
 */
package com.ixvinix.myair.network;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiCallAdapterFactoryProvider implements Factory<ApiCallAdapterFactory> {

    private final Provider<Context> contextProvider;
    private final Provider<ApiLogger> apiLoggingProvider;

    public ApiCallAdapterFactoryProvider(Provider<Context> contextProvider, Provider<ApiLogger> apiLoggingProvider) {
        this.contextProvider = contextProvider;
        this.apiLoggingProvider = apiLoggingProvider;
    }

    @Override
    public ApiCallAdapterFactory get() {
        // Both providers are read on each call, so every get() builds a new factory.
        return newInstance(this.contextProvider.get(), this.apiLoggingProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static ApiCallAdapterFactoryProvider create(Provider<Context> contextProvider, Provider<ApiLogger> apiLoggingProvider) {
        return new ApiCallAdapterFactoryProvider(contextProvider, apiLoggingProvider);
    }

    /**
     * Builds directly from ready values, bypassing the providers.
     */
    public static ApiCallAdapterFactory newInstance(Context context, ApiLogger apiLogging) {
        return new ApiCallAdapterFactory(context, apiLogging);
    }
}
