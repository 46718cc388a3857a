/*
 * Three plain constants, ENABLED, ROOT_DISABLED and CHANNEL_DISABLED; the enum carries no data or
 * logic.
 */
package com.ixvinix.myair.pollutant;

public enum NotificationState {
    ENABLED,
    ROOT_DISABLED,
    CHANNEL_DISABLED
}
