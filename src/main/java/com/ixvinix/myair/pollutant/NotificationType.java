/*
 * Describes each kind of notification the app posts as a fixed bundle: notification id, group id,
 * channel id, group-name resource, priority and importance. Getters expose the raw values.
 * toString replaces the enum name with the group name, resolved through the application-wide
 * context from CoreApplication.
 */
package com.ixvinix.myair.pollutant;

import android.content.Context;

import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;

import kotlin.jvm.internal.Intrinsics;

public enum NotificationType {
    /**
     * Notification ids run from 1000 to 1012, one per constant with none repeated, and the group
     * and channel ids are likewise distinct strings. Priority and importance always come paired: 0
     * with 3, -1 with 2, and -2 with 1, which only the multi-outdoor entry uses.
     */
    DANGER_LEVEL_NOTIFICATION(1000, "BLE_COMMUNICATION_GROUP", "BLE_COMMUNICATION_CHANNEL_ID", R.string.notification_group_name_air_danger_alert, 0, 3),
    LOST_NOTIFICATION(1001, "LOST_NOTIFICATION_GROUP", "LOST_NOTIFICATION_CHANNEL_ID", R.string.notification_group_name_lost_alert, 0, 3),
    MEASURE_AIR_NOTIFICATION(1002, "MEASURE_AIR_NOTIFICATION_GROUP", "MEASURE_AIR_NOTIFICATION_CHANNEL_ID", R.string.notification_group_name_auto_detect, -1, 2),
    LOCATION_CHANGE_NOTIFICATION(1003, "LOCATION_CHANGE_GROUP", "LOCATION_CHANGE_CHANNEL_ID", R.string.notification_group_name_my_location, -1, 2),
    LOW_BATTERY_LEVEL_NOTIFICATION(1004, "BATTERY_LEVEL_NOTIFICATION_GROUP", "BATTERY_LEVEL_NOTIFICATION_CHANNEL_ID", R.string.notification_group_name_low_battery, 0, 3),
    SYNC_MEASURE_DATA_NOTIFICATION(1005, "SYNC_MEASURE_DATA_NOTIFICATION_GROUP", "SYNC_MEASURE_DATA_NOTIFICATION_CHANNEL_ID", R.string.notification_group_name_sync_measure_data, -1, 2),
    FIRMWARE_UPGRADE_NOTIFICATION(1006, "FIRMWARE_UPGRADE_NOTIFICATION_GROUP", "FIRMWARE_UPGRADE_NOTIFICATION_CHANNEL_ID", R.string.notification_group_name_upgrade_firmware, 0, 3),
    FCM_NOTIFICATION(1007, "FCM_NOTIFICATION_GROUP", "FCM_NOTIFICATION_CHANNEL_ID", R.string.default_notification_channel_name, 0, 3),
    OUTDOOR_DANGER_NOTIFICATION(1008, "OUTDOOR_NOTIFICATION_GROUP", "OUTDOOR_CHANNEL_ID", R.string.notification_group_name_outdoor_alert, 0, 3),
    RECENT_AIR_QUALITY_NOTIFICATION(1009, "RECENT_AIR_QUALITY_GROUP", "RECENT_AIR_QUALITY_CHANNEL_ID", R.string.notification_group_name_recent_air_quality, 0, 3),
    MULTI_OUTDOOR_AIR_QUALITY_NOTIFICATION(1010, "MULTI_OUTDOOR_AIR_QUALITY_GROUP", "MULTI_OUTDOOR_AIR_QUALITY_CHANNEL_ID", R.string.notification_group_name_multi_outdoor_air_quality, -2, 1),
    SPECIFIC_OUTDOOR_AIR_QUALITY_NOTIFICATION(1011, "SPECIFIC_OUTDOOR_AIR_QUALITY_GROUP", "SPECIFIC_OUTDOOR_AIR_QUALITY_CHANNEL_ID", R.string.notification_group_name_specific_outdoor_air_quality, 0, 3),
    CHECKSUM_ERROR_NOTIFICATION(1012, "CHECKSUM_ERROR_NOTIFICATION_GROUP", "CHECKSUM_ERROR_NOTIFICATION_CHANNEL_ID", R.string.notification_group_name_checksum_error, 0, 3);
    
    private String channelId;
    /**
     * Resource for the group's display name; only toString reads it.
     */
    private Integer groupNameRes;
    private String groupId;
    private Integer importance;
    /**
     * A plain int, unlike the boxed priority and importance, so getNotificationId never returns
     * null.
     */
    private int notificationId;
    private Integer priority;

    /**
     * The argument order is id, group, channel, name resource, priority, importance; the constant
     * list above depends on this order.
     */
    private NotificationType(int i, String str, String str2, int i2, int i3, int i4) {
        this.notificationId = i;
        this.groupId = str;
        this.channelId = str2;
        this.groupNameRes = Integer.valueOf(i2);
        this.priority = Integer.valueOf(i3);
        this.importance = Integer.valueOf(i4);
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final Integer getImportance() {
        return this.importance;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final int getNotificationId() {
        return this.notificationId;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    @Override
    public String toString() {
        // Overrides the enum default, so string concatenation or logging of a constant yields the
        // localized group name instead of a name like LOST_NOTIFICATION. It yields an empty string
        // when no application context is available yet.
        if (CoreApplication.Companion.getAppContext() == null || this.groupNameRes == null) {
            return "";
        }
        Context appContext = CoreApplication.Companion.getAppContext();
        Intrinsics.checkNotNull(appContext);
        String string = appContext.getString(this.groupNameRes.intValue());
        Intrinsics.checkNotNullExpressionValue(string, "CoreApplication.getConte…!!.getString(groupName!!)");
        return string;
    }
}
