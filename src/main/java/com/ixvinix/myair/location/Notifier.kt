/*
 * Posts and configures app notifications for each NotificationType. showNotification builds
 * through buildNotification, which registers the type's channel on Android O and later before
 * returning the built notification. Each notification's tap target is MainActivity, or
 * LocationPickerActivity for the multi-location type, opened with extras that pick a screen or
 * tab. getChannelConfig reports whether the app-wide switch or the type's channel blocks delivery.
 */
package com.ixvinix.myair.location

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.LocationPickerActivity
import com.ixvinix.myair.activity.MainActivity
import com.ixvinix.myair.bean.NotificationData
import com.ixvinix.myair.pollutant.BottomNavItem
import com.ixvinix.myair.pollutant.MainTab
import com.ixvinix.myair.pollutant.NotificationState
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.pollutant.PollutantType

class Notifier : NotificationHelper {
    override fun getChannelConfig(context: Context, channelId: String?): NotificationState {
        val notificationsEnabled = areNotificationsEnabled(context)
        // Channel state is checked only on O and later with a non-empty id; otherwise only the
        // app-wide switch decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelId.isNullOrEmpty()) {
            // The app-wide switch wins: if it is off, a blocked channel still reports
            // ROOT_DISABLED.
            if (!notificationsEnabled) return NotificationState.ROOT_DISABLED
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A channel that does not exist yet counts as enabled
            manager.getNotificationChannel(channelId)?.let {
                // A user-muted channel has IMPORTANCE_NONE, so, for example, notifications allowed
                // but this channel blocked gives CHANNEL_DISABLED.
                if (it.importance == NotificationManager.IMPORTANCE_NONE) {
                    NotificationState.CHANNEL_DISABLED
                } else {
                    NotificationState.ENABLED
                }
            } ?: NotificationState.ENABLED
        } else {
            if (notificationsEnabled) NotificationState.ENABLED else NotificationState.ROOT_DISABLED
        }
    }

    override fun createChannel(
        context: Context,
        notificationGroup: NotificationType
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Creating a channel whose id already exists does not reset its importance, so this is
        // repeated on every build. Name and description both use the enum's toString, and a null
        // importance throws here.
        val notificationChannel = NotificationChannel(
            notificationGroup.channelId,
            notificationGroup.toString(),
            notificationGroup.importance!!
        ).apply {
            description = notificationGroup.toString()
            enableLights(true)
            enableVibration(true)
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(notificationChannel)
    }

    override fun deleteChannel(
        context: Context,
        notificationGroup: NotificationType
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only cancels the shown notification with this type's id; the channel stays registered.
        manager.cancel(notificationGroup.notificationId)
    }

    override fun showNotification(
        context: Context,
        title: String,
        content: String,
        notificationGroup: NotificationType,
        data: NotificationData?
    ) {
        val notification = buildNotification(
            context = context,
            title = title,
            content = content,
            notificationGroup = notificationGroup,
            data = data
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every notification of one type shares its notificationId, so posting again replaces the
        // earlier one on screen.
        manager.notify(notificationGroup.notificationId, notification)
    }

    override fun buildNotification(
        context: Context,
        title: String,
        content: String,
        notificationGroup: NotificationType,
        style: NotificationCompat.Style?,
        action1: Action?,
        action2: Action?,
        data: NotificationData?
    ): Notification {
        // A null channelId or priority on the type throws here. The priority applies below O; on O
        // and later the channel importance governs.
        val builder = NotificationCompat.Builder(context, notificationGroup.channelId!!).apply {
            setSmallIcon(R.drawable.ic_notification)
            color = ContextCompat.getColor(context, R.color.colorAccent)
            setContentTitle(title)
            setContentText(content)
            priority = notificationGroup.priority!!
            setGroup(notificationGroup.groupId)
            setContentIntent(
                buildPendingIntent(
                    context = context,
                    activityClass = resolveActivityClass(notificationGroup),
                    extras = buildExtras(notificationGroup, data?.payload)
                )
            )
            setAutoCancel(true)
            // A null style is allowed and leaves the default layout.
            setStyle(style)
            if (action1 != null) {
                // Actions are added with no icon (0) and keep the order action1 then action2.
                addAction(0, action1.title, action1.intent)
            }
            if (action2 != null) {
                addAction(0, action2.title, action2.intent)
            }
        }
        // The channel must exist before the notification is posted on O and later, so it is
        // created on every build, not only on first use.
        createChannel(context, notificationGroup)
        return builder.build()
    }

    private fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    private fun resolveActivityClass(notificationGroup: NotificationType): Class<out Activity> {
        return when (notificationGroup) {
            NotificationType.MULTI_OUTDOOR_AIR_QUALITY_NOTIFICATION -> LocationPickerActivity::class.java
            else -> MainActivity::class.java
        }
    }

    private fun buildExtras(notificationGroup: NotificationType, payload: String?): Bundle {
        return Bundle().apply {
            // The keys written here are read by the target activity. Types without a branch get an
            // empty bundle, and the push type adds its name and url only when a payload is
            // present.
            when (notificationGroup) {
                NotificationType.DANGER_LEVEL_NOTIFICATION -> {
                    putSerializable("focusBottomNavigationItem", BottomNavItem.OVERVIEW)
                    putString("focusTab", MainTab.MYRECORD.name)
                }

                NotificationType.FIRMWARE_UPGRADE_NOTIFICATION -> {
                    putSerializable("focusBottomNavigationItem", BottomNavItem.DEVICE)
                }

                NotificationType.FCM_NOTIFICATION -> {
                    if (payload != null) {
                        putString("name", "myAir")
                        putString("url", payload)
                    }
                }

                NotificationType.RECENT_AIR_QUALITY_NOTIFICATION -> {
                    putSerializable("focusBottomNavigationItem", BottomNavItem.REPORT)
                    putString("focusTab", MainTab.TREND.name)
                }

                NotificationType.OUTDOOR_DANGER_NOTIFICATION -> {
                    putSerializable("focusBottomNavigationItem", BottomNavItem.MAP)
                    putSerializable("showNearestStation", true)
                    putSerializable("mapFocusPolluter", PollutantType.PM25.apiName)
                }

                else -> {}
            }
        }
    }

    private fun buildPendingIntent(
        context: Context,
        activityClass: Class<out Activity>,
        extras: Bundle
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().and(0xFFFFFFF).toInt(),
            Intent(context, activityClass).apply {
                action = Intent.ACTION_MAIN
                // CLEAR_TOP finishes any activities above an existing instance of the target,
                // instead of stacking a new copy on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addCategory(Intent.CATEGORY_LAUNCHER)
                putExtras(extras)
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Extra button for buildNotification. A null intent gives a button that launches nothing.
     */
    data class Action(
        val title: String,
        val intent: PendingIntent?
    )
}
