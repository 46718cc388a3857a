/*
 * Dagger factory for Geocoder. Each get takes a Context from its provider and calls
 * CheckerModule.provideGeocoder, which builds a Geocoder for the default locale.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;
import android.location.Geocoder;

public final class GeocoderFactory implements dagger.internal.Factory<Geocoder> {
    private final javax.inject.Provider<Context> contextProvider;

    public GeocoderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeocoderFactory create(javax.inject.Provider<Context> contextProvider) {
        return new GeocoderFactory(contextProvider);
    }

    public static Geocoder provideGeocoder(Context context) {
        // A null from the module throws a NullPointerException with this message.
        return (Geocoder) dagger.internal.Preconditions.checkNotNull(CheckerModule.instance.provideGeocoder(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Geocoder get() {
        // A fresh Context lookup and a new Geocoder on every call; nothing is cached in this
        // factory.
        return provideGeocoder(this.contextProvider.get());
    }
}
