package com.ixvinix.myair.service;

import android.content.Context;

import com.ixvinix.myair.db.MyAirDataBase;

/**
 * Each get builds a new MemberInfoService from the current values of the context, API and database
 * providers.
 */
public final class DataServiceFactory implements h.b.d_2<MemberInfoService> {
    private final j.a.a<Context> contextProvider;

    private final j.a.a<MyAirSuspendApiService> apiServiceProvider;
    private final j.a.a<MyAirDataBase> dataBaseProvider;

    public DataServiceFactory(j.a.a<Context> contextProvider, j.a.a<MyAirSuspendApiService> apiServiceProvider, j.a.a<MyAirDataBase> dataBaseProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.dataBaseProvider = dataBaseProvider;
    }

    public static DataServiceFactory create(j.a.a<Context> contextProvider, j.a.a<MyAirSuspendApiService> apiServiceProvider, j.a.a<MyAirDataBase> dataBaseProvider) {

        return new DataServiceFactory(contextProvider, apiServiceProvider, dataBaseProvider);
    }

    /**
     * Direct construction without providers, with arguments passed in the constructor's order.
     */
    public static MemberInfoService newInstance(Context context, MyAirSuspendApiService myAirSuspendApiService, MyAirDataBase myAirDataBase) {
        return new MemberInfoService(context, myAirSuspendApiService, myAirDataBase);
    }

    @Override
    public MemberInfoService get() {
        return newInstance(contextProvider.get(), apiServiceProvider.get(),
                dataBaseProvider.get());
    }
}
