/*
 * Assembles CameraActivityViewModel instances from six dependencies: an Android Context, a
 * NearByStationRepository, a BleDeviceInfoService, a LocationService, an OrientationSensor and a
 * PollutantRepository. The providers are kept in final fields. get() resolves each provider once
 * per call and forwards the results through newInstance, which calls the view model constructor
 * with the same order. newInstance can also be used alone when the values already exist.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.NearByStationRepository;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.ui.util2.OrientationSensor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceStatusFactory implements Factory<CameraActivityViewModel> {
    private final Provider<Context> contextProvider;
    /**
     * Fields pair with the constructor by position: settingsProvider gives the
     * NearByStationRepository, preferencesProvider the LocationService, bluetoothProvider the
     * OrientationSensor and alertProvider the PollutantRepository.
     */
    private final Provider<NearByStationRepository> settingsProvider;
    private final Provider<BleDeviceInfoService> serviceProvider;
    private final Provider<LocationService> preferencesProvider;
    private final Provider<OrientationSensor> bluetoothProvider;
    private final Provider<PollutantRepository> alertProvider;

    public DeviceStatusFactory(Provider<Context> contextProvider,
            Provider<NearByStationRepository> settingsProvider,
            Provider<BleDeviceInfoService> serviceProvider,
            Provider<LocationService> preferencesProvider,
            Provider<OrientationSensor> bluetoothProvider,
            Provider<PollutantRepository> alertProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.serviceProvider = serviceProvider;
        this.preferencesProvider = preferencesProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.alertProvider = alertProvider;
    }

    public static DeviceStatusFactory create(Provider<Context> contextProvider,
            Provider<NearByStationRepository> settingsProvider,
            Provider<BleDeviceInfoService> serviceProvider,
            Provider<LocationService> preferencesProvider,
            Provider<OrientationSensor> bluetoothProvider,
            Provider<PollutantRepository> alertProvider) {
        // Only stores the six providers and resolves nothing until get() runs, so building the
        // factory creates none of the dependencies.
        return new DeviceStatusFactory(contextProvider, settingsProvider, serviceProvider,
                preferencesProvider, bluetoothProvider, alertProvider);
    }

    public static CameraActivityViewModel newInstance(Context context,
            NearByStationRepository settings,
            BleDeviceInfoService service,
            LocationService preferences,
            OrientationSensor bluetooth,
            PollutantRepository alert) {
        return new CameraActivityViewModel(context, settings, service, preferences, bluetooth,
                alert);
    }

    @Override
    public CameraActivityViewModel get() {
        // Makes six provider calls per view model. If one throws, the later calls are not reached
        // and no view model is returned.
        return newInstance(contextProvider.get(), settingsProvider.get(), serviceProvider.get(),
                preferencesProvider.get(), bluetoothProvider.get(), alertProvider.get());
    }
}
