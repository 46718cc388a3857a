/*
 * Posts alerts and reads channel state through the app's notifier, then inspects what the
 * platform's notification manager holds through Robolectric's shadow. The first test posts a
 * danger-level alert and checks the notification's id, channel and texts, and the channel's
 * importance. It unpacks the tap's pending intent, then posts again to show the id is reused. The
 * second test reads the channel state three times while first muting one channel and then
 * disabling the app's notifications, so each result depends on the steps before it.
 */
package com.ixvinix.myair.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.pollutant.BottomNavItem;
import com.ixvinix.myair.pollutant.MainTab;
import com.ixvinix.myair.pollutant.NotificationState;
import com.ixvinix.myair.pollutant.NotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The PM2.5 danger alert the measuring service posts through the app's Notifier: its channel, its
 * fixed id, and the tap that opens the overview's record tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Both come from the same Robolectric application, so this manager is the one the notifier
     * posts to and the shadow inspects.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aPm25DangerAlertIsPostedOnItsChannelAndOpensTheRecordTab() {
        NotificationHelper notifier = new Notifier();
        notifier.showNotification(app, "PM2.5 80", "Over the danger level", NotificationType.DANGER_LEVEL_NOTIFICATION, null);

        ShadowNotificationManager shadow = shadowOf(manager);
        // 1000 is the id the notifier gives this type; if nothing was posted under it,
        // getNotification returns null and the next assertion fails.
        Notification posted = shadow.getNotification(1000);
        assertNotNull(posted);
        assertEquals("BLE_COMMUNICATION_CHANNEL_ID", posted.getChannelId());
        assertEquals("PM2.5 80", shadowOf(posted).getContentTitle().toString());
        assertEquals("Over the danger level", shadowOf(posted).getContentText().toString());
        // Read after the first post; a missing channel would make getImportance throw.
        NotificationChannel channel = manager.getNotificationChannel("BLE_COMMUNICATION_CHANNEL_ID");
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());

        // getSavedIntent returns the Intent the pending intent wraps, so its target and extras are
        // checked without firing it.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The navigation target travels as a Serializable enum, while the tab travels as the
        // enum's name string.
        assertEquals(BottomNavItem.OVERVIEW, tap.getSerializableExtra("focusBottomNavigationItem"));
        assertEquals(MainTab.MYRECORD.name(), tap.getStringExtra("focusTab"));

        // a second alert of the same type replaces the first
        notifier.showNotification(app, "PM2.5 90", "Over the danger level", NotificationType.DANGER_LEVEL_NOTIFICATION, null);
        // size counts active notifications, so one means the second post replaced the first under
        // id 1000.
        assertEquals(1, shadow.size());
        assertEquals("PM2.5 90", shadowOf(shadow.getNotification(1000)).getContentTitle().toString());
    }

    @Test
    public void aMutedChannelOrBlockedAppIsReported() {
        Notifier notifier = new Notifier();
        // Before a channel with this id exists, the state reads ENABLED.
        assertEquals(NotificationState.ENABLED, notifier.getChannelConfig(app, "LOST_NOTIFICATION_CHANNEL_ID"));
        manager.createNotificationChannel(new NotificationChannel("LOST_NOTIFICATION_CHANNEL_ID", "lost", NotificationManager.IMPORTANCE_NONE));
        assertEquals(NotificationState.CHANNEL_DISABLED, notifier.getChannelConfig(app, "LOST_NOTIFICATION_CHANNEL_ID"));
        shadowOf(manager).setNotificationsEnabled(false);
        // The channel is still muted, yet the app-wide switch decides the result.
        assertEquals(NotificationState.ROOT_DISABLED, notifier.getChannelConfig(app, "LOST_NOTIFICATION_CHANNEL_ID"));
    }
}
