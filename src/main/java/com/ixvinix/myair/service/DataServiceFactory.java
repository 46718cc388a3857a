/*
 * Dagger factory that builds a MemberInfoService from a context, the suspend API service and the
 * database. get() pulls one value from each provider and passes them to newInstance, so every call
 * constructs a new service.
 */
package com.ixvinix.myair.service;

import android.content.Context;

import com.ixvinix.myair.db.MyAirDataBase;

public final class DataServiceFactory implements dagger.internal.Factory<MemberInfoService> {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<MyAirSuspendApiService> apiServiceProvider;
    private final javax.inject.Provider<MyAirDataBase> dataBaseProvider;

    public DataServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MyAirSuspendApiService> apiServiceProvider, javax.inject.Provider<MyAirDataBase> dataBaseProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.dataBaseProvider = dataBaseProvider;
    }

    public static DataServiceFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MyAirSuspendApiService> apiServiceProvider, javax.inject.Provider<MyAirDataBase> dataBaseProvider) {

        return new DataServiceFactory(contextProvider, apiServiceProvider, dataBaseProvider);
    }

    /**
     * Direct construction path, usable without providers, for example where Dagger code creates
     * the service itself.
     */
    public static MemberInfoService newInstance(Context context, MyAirSuspendApiService myAirSuspendApiService, MyAirDataBase myAirDataBase) {
        return new MemberInfoService(context, myAirSuspendApiService, myAirDataBase);
    }

    @Override
    public MemberInfoService get() {
        // Providers are read in constructor-parameter order on each call. Nothing is cached here.
        return newInstance(contextProvider.get(), apiServiceProvider.get(),
                dataBaseProvider.get());
    }
}
