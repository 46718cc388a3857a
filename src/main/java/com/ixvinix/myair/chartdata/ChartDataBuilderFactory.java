package com.ixvinix.myair.chartdata;

import android.content.Context;

/**
 * Each get() builds a fresh ChartDataBuilder from the current Context provided.
 */
public final class ChartDataBuilderFactory implements h.b.d_2<ChartDataBuilder> {
    private final j.a.a<Context> contextProvider;

    public ChartDataBuilderFactory(j.a.a<Context> provider) {
        this.contextProvider = provider;
    }

    public static ChartDataBuilderFactory create(j.a.a<Context> provider) {
        return new ChartDataBuilderFactory(provider);
    }

    public static ChartDataBuilder newInstance(Context context) {
        return new ChartDataBuilder(context);
    }

    @Override
    public ChartDataBuilder get() {
        return newInstance(this.contextProvider.get());
    }
}
