/*
 * Creates BleSettingsFragmentViewModel instances from five providers: a Context, a
 * MyAirSuspendApiService, a BleDeviceInfoService, an app.bluetooth.BluetoothLeHelper and an
 * AutoDetectController. create or the constructor keeps the providers. get() resolves each
 * provider once per call and hands the values to newInstance, which forwards them unchanged to the
 * view model constructor.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.autodetect.AutoDetectController;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationFactory implements Factory<BleSettingsFragmentViewModel> {
    private final Provider<Context> contextProvider;
    /**
     * stationProvider yields the MyAirSuspendApiService, analyticsProvider the Bluetooth helper
     * and permissionProvider the AutoDetectController.
     */
    private final Provider<MyAirSuspendApiService> stationProvider;
    private final Provider<BleDeviceInfoService> serviceProvider;
    private final Provider<app.bluetooth.BluetoothLeHelper> analyticsProvider;
    private final Provider<AutoDetectController> permissionProvider;

    public LocationFactory(Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> stationProvider,
            Provider<BleDeviceInfoService> serviceProvider,
            Provider<app.bluetooth.BluetoothLeHelper> analyticsProvider,
            Provider<AutoDetectController> permissionProvider) {
        this.contextProvider = contextProvider;
        this.stationProvider = stationProvider;
        this.serviceProvider = serviceProvider;
        this.analyticsProvider = analyticsProvider;
        this.permissionProvider = permissionProvider;
    }

    public static LocationFactory create(Provider<Context> contextProvider,
            Provider<MyAirSuspendApiService> stationProvider,
            Provider<BleDeviceInfoService> serviceProvider,
            Provider<app.bluetooth.BluetoothLeHelper> analyticsProvider,
            Provider<AutoDetectController> permissionProvider) {
        // Nothing is resolved at creation, so a provider that cannot supply its value fails only
        // when get() is called.
        return new LocationFactory(contextProvider, stationProvider, serviceProvider,
                analyticsProvider, permissionProvider);
    }

    /**
     * Order is context, API service, device info service, app.bluetooth.BluetoothLeHelper, then AutoDetectController, as
     * the view model constructor expects.
     */
    public static BleSettingsFragmentViewModel newInstance(Context context, MyAirSuspendApiService station,
            BleDeviceInfoService service, app.bluetooth.BluetoothLeHelper analytics,
            AutoDetectController permission) {
        return new BleSettingsFragmentViewModel(context, station, service, analytics, permission);
    }

    @Override
    public BleSettingsFragmentViewModel get() {
        // Resolves all five providers on every call, so each view model receives whatever each
        // provider returns at that time.
        return newInstance(contextProvider.get(), stationProvider.get(), serviceProvider.get(),
                analyticsProvider.get(), permissionProvider.get());
    }
}
