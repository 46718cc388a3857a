/*
 * Dagger factory that builds MainHistoryChartMapper from a Context and a PollutantRepository.
 * get() reads both providers, context first, and constructs a new mapper on each call; the static
 * create and newInstance offer the same two steps separately, one wrapping providers and one
 * taking the values directly.
 */
package com.ixvinix.myair.chartdata;

import android.content.Context;

import com.ixvinix.myair.location.PollutantRepository;

public final class ChartHelperFactory implements dagger.internal.Factory<MainHistoryChartMapper> {
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies the PollutantRepository passed as the mapper's second constructor argument.
     */
    private final javax.inject.Provider<PollutantRepository> polluterUtilProvider;

    public ChartHelperFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<PollutantRepository> provider2) {
        this.contextProvider = provider;
        this.polluterUtilProvider = provider2;
    }

    public static ChartHelperFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<PollutantRepository> provider2) {
        return new ChartHelperFactory(provider, provider2);
    }

    public static MainHistoryChartMapper newInstance(Context context, PollutantRepository pollutantRepository) {
        return new MainHistoryChartMapper(context, pollutantRepository);
    }

    @Override
    public MainHistoryChartMapper get() {
        return newInstance(this.contextProvider.get(), this.polluterUtilProvider.get());
    }
}
