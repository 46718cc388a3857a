/*
 * Dagger factory for the stateless RunChartMapper: one shared factory, created by the holder class
 * on the first getInstance call, hands out a new mapper on every get().
 */
package com.ixvinix.myair.chartdata;

public final class RunChartMapperFactory implements dagger.internal.Factory<RunChartMapper> {

    private static final class SingletonHolder {
        private static final RunChartMapperFactory INSTANCE = new RunChartMapperFactory();
    }

    public static RunChartMapperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static RunChartMapper newInstance() {
        return new RunChartMapper();
    }

    @Override
    public RunChartMapper get() {
        return newInstance();
    }
}
