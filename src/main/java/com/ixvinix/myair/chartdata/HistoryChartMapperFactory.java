/*
 * Dagger factory for HistoryChartMapper: get() pulls a PollutantRepository from the provider and
 * builds a new mapper on each call. create wraps a provider in a factory, and newInstance builds a
 * mapper directly from a repository, which the mapper's constructor requires to be non-null.
 */
package com.ixvinix.myair.chartdata;

import com.ixvinix.myair.location.PollutantRepository;

public final class HistoryChartMapperFactory implements dagger.internal.Factory<HistoryChartMapper> {
    private final javax.inject.Provider<PollutantRepository> polluterLightUtilProvider;

    public HistoryChartMapperFactory(javax.inject.Provider<PollutantRepository> provider) {
        this.polluterLightUtilProvider = provider;
    }

    public static HistoryChartMapperFactory create(javax.inject.Provider<PollutantRepository> provider) {
        return new HistoryChartMapperFactory(provider);
    }

    public static HistoryChartMapper newInstance(PollutantRepository pollutantRepository) {
        return new HistoryChartMapper(pollutantRepository);
    }

    @Override
    public HistoryChartMapper get() {
        return newInstance(this.polluterLightUtilProvider.get());
    }
}
