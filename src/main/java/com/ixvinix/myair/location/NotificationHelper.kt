/*
 * Declares the notification operations that the screens get injected: reading a channel's state,
 * creating and deleting the channel of a NotificationType, and showing or building a notification
 * for one. The settings screen uses getChannelConfig to decide whether to warn that a channel is
 * off.
 */
package com.ixvinix.myair.location

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.ixvinix.myair.bean.NotificationData
import com.ixvinix.myair.pollutant.NotificationState
import com.ixvinix.myair.pollutant.NotificationType

/**
 * The app's notifications, one channel and one notification id per NotificationType.
 * Implemented by Notifier.
 */
interface NotificationHelper {
    fun getChannelConfig(context: Context, channelId: String?): NotificationState

    fun createChannel(context: Context, notificationGroup: NotificationType)

    fun deleteChannel(context: Context, notificationGroup: NotificationType)

    /**
     * data defaults to null, so a notification can be shown with only a title, text and type.
     */
    fun showNotification(
        context: Context,
        title: String,
        content: String,
        notificationGroup: NotificationType,
        data: NotificationData? = null
    )

    fun buildNotification(
        context: Context,
        title: String,
        content: String,
        notificationGroup: NotificationType,
        style: NotificationCompat.Style? = null,
        action1: Notifier.Action? = null,
        action2: Notifier.Action? = null,
        data: NotificationData? = null
    ): Notification
}
