/*
 * Static setter that the injector uses to place the NotificationHelper into an FCMService field.
 */
package com.ixvinix.myair.service;

import com.ixvinix.myair.location.NotificationHelper;

public final class FCMServiceMembersInjector {
    public static void injectNotificationHelper(FCMService fcmService, NotificationHelper notificationHelper) {
        fcmService.notificationHelper = notificationHelper;
    }
}
