/*
 * Static setters that assign injected dependencies to SyncMeasureDataService fields, one
 * dependency per method. Several method names do not match the field they set.
 */
package com.ixvinix.myair.service;

import com.ixvinix.myair.autodetect.SyncMeasureAirDataHandler;
import com.ixvinix.myair.location.NotificationHelper;

public final class SyncMeasureDataServiceInjector {
    /**
     * Assigns the BleDeviceInfoService field.
     */
    public static void injectJobScheduler(SyncMeasureDataService syncMeasureDataService, BleDeviceInfoService bleDeviceInfoService) {
        syncMeasureDataService.bleDeviceInfoService = bleDeviceInfoService;
    }

    /**
     * Assigns the Gson field.
     */
    public static void injectRepository(SyncMeasureDataService syncMeasureDataService, com.google.gson.Gson gson) {
        syncMeasureDataService.gson = gson;
    }

    public static void injectNotificationHelper(SyncMeasureDataService syncMeasureDataService, NotificationHelper notificationHelper) {
        syncMeasureDataService.notificationUtil = notificationHelper;
    }

    public static void injectDispatcher(SyncMeasureDataService syncMeasureDataService, SyncMeasureAirDataHandler syncMeasureAirDataHandler) {
        syncMeasureDataService.syncMeasureAirDataHandler = syncMeasureAirDataHandler;
    }

    /**
     * Puts the BleMeasurementLoader into the uploadDataService field, so calls through that field
     * go to the loader interface.
     */
    public static void injectLoader(SyncMeasureDataService syncMeasureDataService, BleMeasurementLoader bleMeasurementLoader) {
        syncMeasureDataService.uploadDataService = bleMeasurementLoader;
    }
}
