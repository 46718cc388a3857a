/*
 * Dagger factory for the converter factory. Each get pulls a Gson instance from the injected
 * provider and wraps it in a new GsonResponseConverterFactory. create and newInstance serve
 * generated code.
 */
package com.ixvinix.myair.network;

import com.google.gson.Gson;

public final class GsonResponseConverterFactoryProvider implements dagger.internal.Factory<GsonResponseConverterFactory> {
    private final javax.inject.Provider<Gson> gsonProvider;

    public GsonResponseConverterFactoryProvider(javax.inject.Provider<Gson> gsonProvider){
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonResponseConverterFactory get() {
        // Gson is requested on every get, so whether instances are shared is up to the provider.
        return newInstance(this.gsonProvider.get());
    }

    public static GsonResponseConverterFactoryProvider create(javax.inject.Provider<Gson> gsonProvider) {
        return new GsonResponseConverterFactoryProvider(gsonProvider);
    }

    public static GsonResponseConverterFactory newInstance(Gson gson) {
        return new GsonResponseConverterFactory(gson);
    }
}
