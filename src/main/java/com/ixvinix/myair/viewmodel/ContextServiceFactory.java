/*
 * Produces a new BleOtaViewModel from an Android Context and a BleDeviceInfoService on each get()
 * call, taking both from the stored providers. create and the constructor only store the
 * providers.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.service.BleDeviceInfoService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory<BleOtaViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<BleDeviceInfoService> serviceProvider;

    public ContextServiceFactory(Provider<Context> contextProvider,
            Provider<BleDeviceInfoService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ContextServiceFactory create(Provider<Context> contextProvider,
            Provider<BleDeviceInfoService> serviceProvider) {
        return new ContextServiceFactory(contextProvider, serviceProvider);
    }

    public static BleOtaViewModel newInstance(Context context, BleDeviceInfoService service) {
        return new BleOtaViewModel(context, service);
    }

    @Override
    public BleOtaViewModel get() {
        // The Context is resolved before the service, matching the order of the view model's
        // parameters.
        return newInstance(contextProvider.get(), serviceProvider.get());
    }
}
