package com.ixvinix.myair.chartdata;

import com.ixvinix.myair.location.PollutantRepository;

/**
 * Each get() builds a new HistoryChartMapper with the repository the provider supplies at that
 * moment.
 */
public final class HistoryChartMapperFactory implements h.b.d_2<HistoryChartMapper> {
    private final j.a.a<PollutantRepository> polluterLightUtilProvider;

    public HistoryChartMapperFactory(j.a.a<PollutantRepository> provider) {
        this.polluterLightUtilProvider = provider;
    }

    public static HistoryChartMapperFactory create(j.a.a<PollutantRepository> provider) {
        return new HistoryChartMapperFactory(provider);
    }

    /**
     * Direct construction for callers already holding a repository; the mapper's constructor
     * rejects null.
     */
    public static HistoryChartMapper newInstance(PollutantRepository pollutantRepository) {
        return new HistoryChartMapper(pollutantRepository);
    }

    @Override
    public HistoryChartMapper get() {
        return newInstance(this.polluterLightUtilProvider.get());
    }
}
