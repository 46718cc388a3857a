/*
 * Builds the BLE, measurement, auto-detect and sync objects that the provider factories request,
 * through one shared instance. The instance holds no fields. Each method returns a freshly
 * constructed object on every call and forwards its arguments to the constructor unchanged.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.autodetect.AutoDetectController;
import com.ixvinix.myair.autodetect.BleCommandHandler;
import com.ixvinix.myair.autodetect.BleMeasureController;
import com.ixvinix.myair.autodetect.EnableBleNotificationHandler;
import com.ixvinix.myair.autodetect.SyncMeasureAirDataHandler;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.service.BleDeviceInfoService;
import com.ixvinix.myair.service.UploadDataService;
import com.ixvinix.myair.ui.util2.Uploader;

public final class ServiceModule {

    /**
     * The private constructor makes this the only instance; factories reach it through this field.
     */
    public static final ServiceModule INSTANCE = new ServiceModule();

    private ServiceModule() {}

    public EnableBleNotificationHandler provideBleDeviceManager(
            Context context, BleDeviceInfoService bleDeviceInfoService) {
        return new EnableBleNotificationHandler(context, bleDeviceInfoService);
    }

    public BleCommandHandler provideDeviceStore(Context ctx) {
        return new BleCommandHandler(ctx);
    }

    public BleMeasureController provideUploadManager(
            Context context,
            UploadDataService uploadDataService,
            BleDeviceInfoService bleDeviceInfoService,
            LocationService locationUtil) {
        // Arguments are forwarded in the order the constructor takes them; a reordered signature
        // would need this call changed to match.
        return new BleMeasureController(
                context, uploadDataService, bleDeviceInfoService, locationUtil);
    }

    public AutoDetectController provideCloudSyncManager(Context context) {
        // The second constructor argument is passed as its default value, false.
        return new AutoDetectController(context, false);
    }

    /**
     * Each call creates a new handler, so callers wanting one shared handler must keep it
     * themselves.
     */
    public SyncMeasureAirDataHandler provideCloudUploader(
            Context context, Uploader cloudStorage) {
        return new SyncMeasureAirDataHandler(context, cloudStorage);
    }
}
