/*
 * Dagger factory that yields a BleDeviceInfoService, built by BleServiceModule from the Context
 * that its provider supplies.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.service.BleDeviceInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BleServiceFactory implements Factory<BleDeviceInfoService> {
    private final Provider<Context> contextProvider;

    public BleServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BleServiceFactory create(Provider<Context> contextProvider) {
        return new BleServiceFactory(contextProvider);
    }

    /**
     * The module constructs a new service on each call; a null result would be rejected with a
     * NullPointerException.
     */
    public static BleDeviceInfoService provideBleService(Context context) {
        BleDeviceInfoService contextInjector = BleServiceModule.INSTANCE.provideBleService(context);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public BleDeviceInfoService get() {
        // The Context is fetched from the provider on each get, and each get builds a new service
        // instance.
        return provideBleService(this.contextProvider.get());
    }
}
