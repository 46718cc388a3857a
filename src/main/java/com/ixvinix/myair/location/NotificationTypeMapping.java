/*
 * Builds two int tables indexed by NotificationType ordinal when the class loads, giving each
 * named constant a small case number for switch statements.
 */
package com.ixvinix.myair.location;

import com.ixvinix.myair.pollutant.NotificationType;

// Ordinal lookup tables used by switches over NotificationType
public final class NotificationTypeMapping {
    /**
     * Both tables are sized to the enum's constant count, so every ordinal is a valid index.
     * Constants not set here keep Java's default of 0, and in this table that is every constant
     * except the multi-outdoor one.
     */
    public static final int[] OUTDOOR_TYPE_MAPPING = new int[NotificationType.values().length];
    public static final int[] NOTIFICATION_TYPE_MAPPING;

    static {
        OUTDOOR_TYPE_MAPPING[NotificationType.MULTI_OUTDOOR_AIR_QUALITY_NOTIFICATION.ordinal()] = 1;
        NOTIFICATION_TYPE_MAPPING = new int[NotificationType.values().length];
        NOTIFICATION_TYPE_MAPPING[NotificationType.DANGER_LEVEL_NOTIFICATION.ordinal()] = 1;
        NOTIFICATION_TYPE_MAPPING[NotificationType.FIRMWARE_UPGRADE_NOTIFICATION.ordinal()] = 2;
        NOTIFICATION_TYPE_MAPPING[NotificationType.FCM_NOTIFICATION.ordinal()] = 3;
        NOTIFICATION_TYPE_MAPPING[NotificationType.OUTDOOR_DANGER_NOTIFICATION.ordinal()] = 4;
        NOTIFICATION_TYPE_MAPPING[NotificationType.RECENT_AIR_QUALITY_NOTIFICATION.ordinal()] = 5;
    }
}
