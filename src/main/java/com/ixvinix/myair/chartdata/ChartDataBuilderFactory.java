/*
 * Dagger factory for ChartDataBuilder: get() asks the Context provider for a context and builds a
 * new ChartDataBuilder on every call, while newInstance builds one directly from a given context
 * without a provider.
 */
package com.ixvinix.myair.chartdata;

import android.content.Context;

public final class ChartDataBuilderFactory implements dagger.internal.Factory<ChartDataBuilder> {
    private final javax.inject.Provider<Context> contextProvider;

    public ChartDataBuilderFactory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ChartDataBuilderFactory create(javax.inject.Provider<Context> provider) {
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
