/*
 * Creates OtherInfoFragmentViewModel objects from a BannerRepository, a BleDeviceInfoService and a
 * MyAirSuspendApiService. The three providers are stored at construction, and get() reads one
 * value from each. newInstance then passes the values to the view model constructor in that same
 * order.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.repository.BannerRepository;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceFactory implements Factory<OtherInfoFragmentViewModel> {
    /**
     * sensorProvider yields the BannerRepository and gpsServiceProvider the
     * MyAirSuspendApiService. Position and type, not the field name, tie each provider to its
     * constructor slot.
     */
    private final Provider<BannerRepository> sensorProvider;
    private final Provider<BleDeviceInfoService> serviceProvider;
    private final Provider<MyAirSuspendApiService> gpsServiceProvider;

    public DeviceFactory(Provider<BannerRepository> sensorProvider,
            Provider<BleDeviceInfoService> serviceProvider,
            Provider<MyAirSuspendApiService> gpsServiceProvider) {
        this.sensorProvider = sensorProvider;
        this.serviceProvider = serviceProvider;
        this.gpsServiceProvider = gpsServiceProvider;
    }

    public static DeviceFactory create(Provider<BannerRepository> sensorProvider,
            Provider<BleDeviceInfoService> serviceProvider,
            Provider<MyAirSuspendApiService> gpsServiceProvider) {
        return new DeviceFactory(sensorProvider, serviceProvider, gpsServiceProvider);
    }

    public static OtherInfoFragmentViewModel newInstance(BannerRepository sensor,
            BleDeviceInfoService service, MyAirSuspendApiService gpsService) {
        return new OtherInfoFragmentViewModel(sensor, service, gpsService);
    }

    @Override
    public OtherInfoFragmentViewModel get() {
        // The providers are queried in declared order on each call, so every new view model gets
        // whatever instances the providers return at that moment.
        return newInstance(sensorProvider.get(), serviceProvider.get(), gpsServiceProvider.get());
    }
}
