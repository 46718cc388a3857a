/*
 * Dagger factory that builds an ActivityLifecycleCallback from a Context and a
 * MyAirSuspendApiService. The two providers are kept from construction, and get() resolves both
 * and passes the values to newInstance, which calls the callback's constructor. create is a static
 * wrapper around the constructor, so callers can get a factory without new.
 */
package com.ixvinix.myair;

import android.content.Context;

import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger 工廠，
 * 用來產生 ContextService 並注入所需的 Context 及 MyAirSuspendApiService。
 */
public final class ContextServiceFactory implements Factory<ActivityLifecycleCallback> {

    /**
     * 注入參數：Context
     */
    private final Provider<Context> contextProvider;

    /**
     * 注入參數：MyAirSuspendApiService
     */
    private final Provider<MyAirSuspendApiService> serviceProvider;

    /**
     * 建構子，保存所需依賴的提供者。
     *
     * @param contextProvider 提供 Context
     * @param serviceProvider 提供 MyAirSuspendApiService
     */
    public ContextServiceFactory(
            Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * 建立此工廠實例。
     */
    public static ContextServiceFactory create(
            Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> serviceProvider) {
        return new ContextServiceFactory(contextProvider, serviceProvider);
    }

    /**
     * 建立 ContextService 實例。
     */
    public static ActivityLifecycleCallback newInstance(
            Context context,
            MyAirSuspendApiService serviceProvider) {
        return new ActivityLifecycleCallback(context, serviceProvider);
    }

    /**
     * 取得 ContextService 物件。
     */
    @Override
    public ActivityLifecycleCallback get() {
        // Resolves both providers on every call and caches nothing here, so each get() returns a
        // separate callback instance.
        return newInstance(contextProvider.get(), serviceProvider.get());
    }
}
