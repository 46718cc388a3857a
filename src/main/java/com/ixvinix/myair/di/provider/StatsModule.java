/*
 * Holds one shared module instance whose provider returns a new Gson with default configuration on
 * each call.
 */
package com.ixvinix.myair.di.provider;

public final class StatsModule {

    public static final StatsModule instance = new StatsModule();

    private StatsModule() {
    }

    public final com.google.gson.Gson provideStatsService() {
        return new com.google.gson.Gson();
    }
}
