package com.ixvinix.myair.di.provider;

import android.content.Context;
import android.location.Geocoder;

/**
 * Factory for a Geocoder, built from the context that the provider supplies.
 */
public final class GeocoderFactory implements h.b.d_2<Geocoder> {
    private final j.a.a<Context> contextProvider;

    public GeocoderFactory(j.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeocoderFactory create(j.a.a<Context> contextProvider) {
        return new GeocoderFactory(contextProvider);
    }

    public static Geocoder provideGeocoder(Context context) {
        // Builds a new Geocoder on each call, using the locale that is current at that moment.
        return (Geocoder) h.b.g_2.c(CheckerModule.instance.provideGeocoder(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Geocoder get() {
        // Reads the context on every get.
        return provideGeocoder(this.contextProvider.get());
    }
}
