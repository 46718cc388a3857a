/*
 * Holds only a static helper for a BleMeasureController, built by
 * ServiceModule.provideUploadManager from a Context, the upload service, the BLE device-info
 * service and a LocationService; the class is abstract and has no get of its own.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.autodetect.BleMeasureController;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.UploadDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidedRepositoryFactory implements Factory<BleMeasureController> {

    public static BleMeasureController provideRepository(
            Context context,
            UploadDataService uploadDataService,
            BleDeviceInfoService bleDeviceInfoService,
            LocationService locationService
    ) {
        // The arguments go to the module in the order they arrive, and a null controller from the
        // module throws a NullPointerException below.
        BleMeasureController contextInjector =
                ServiceModule.INSTANCE.provideUploadManager(
                        context,
                        uploadDataService,
                        bleDeviceInfoService,
                        locationService
                );
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

}
