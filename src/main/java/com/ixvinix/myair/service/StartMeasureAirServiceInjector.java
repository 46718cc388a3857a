/*
 * Static setters that place injected dependencies into StartMeasureAirService fields. Each method
 * name differs from the field it assigns.
 */
package com.ixvinix.myair.service;

import com.ixvinix.myair.autodetect.BleMeasureController;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;

public final class StartMeasureAirServiceInjector {
    /**
     * Assigns the Gson field, despite the method's name.
     */
    public static void injectRepository(StartMeasureAirService startMeasureAirService, com.google.gson.Gson gson) {
        startMeasureAirService.gson = gson;
    }

    public static void injectNotificationHelper(StartMeasureAirService startMeasureAirService, NotificationHelper notificationHelper) {
        startMeasureAirService.notificationUtil = notificationHelper;
    }

    /**
     * Puts the PollutantRepository into the polluterLightUtil field.
     */
    public static void injectSettings(StartMeasureAirService startMeasureAirService, PollutantRepository pollutantRepository) {
        startMeasureAirService.polluterLightUtil = pollutantRepository;
    }

    /**
     * Puts the BleMeasureController into the startMeasureAirHandler field.
     */
    public static void injectDispatcher(StartMeasureAirService startMeasureAirService, BleMeasureController bleMeasureController) {
        startMeasureAirService.startMeasureAirHandler = bleMeasureController;
    }
}
