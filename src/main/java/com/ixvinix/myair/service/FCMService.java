/*
 * Firebase messaging service that turns incoming push messages into local notifications and
 * records refreshed tokens. onCreate injects the NotificationHelper before anything else runs.
 * onMessageReceived reads the "act" and "var" data keys and shows a notification only when the
 * message carries a notification part, substituting string resources for a missing title or body.
 * onNewToken stores the token under "FCM_TOKEN".
 */
package com.ixvinix.myair.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvinix.myair.R;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.bean.NotificationAction;
import com.ixvinix.myair.bean.NotificationData;
import com.ixvinix.myair.pollutant.NotificationType;
import com.ixvinix.myair.location.NotificationHelper;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FCMService extends FirebaseMessagingService {
    private final String TAG = getClass().getSimpleName();

    public NotificationHelper notificationHelper;

    /**
     * Builds the notification payload from the "act" and "var" keys of the message data.
     */
    private NotificationData parseNotificationData(final Map<String, String> data) {
        // The action comes from the "act" key. A missing key passes null.
        final NotificationAction act = NotificationAction.Companion.valueOfOrNull(data.get("act"));
        final String var = data.get("var");

        return new NotificationData(act, var);
    }


    @Override
    public void onMessageReceived(final RemoteMessage msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onMessageReceived(msg);

        // Data is parsed before the check below, but it is only used when a notification part
        // exists.
        final NotificationData data = parseNotificationData(msg.getData());

        final RemoteMessage.Notification notification = msg.getNotification();
        // Data-only messages end here, so no notification is shown.
        if (notification == null) {
            return;
        }

        final NotificationHelper util = this.notificationHelper;
        // The helper is assigned only by injection in onCreate. If that has not happened, the
        // method throws instead of showing anything.
        if (util == null) {
            Intrinsics.throwUninitializedPropertyAccessException("util");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(notification, "it");

        String str = notification.getTitle();
        if (str == null) {
            // Falls back to the app name when the push has no title.
            str = getString(R.string.app_name);
        }
        Intrinsics.checkNotNullExpressionValue(str, "it.title ?: getString(R.string.app_name)");

        String str2 = notification.getBody();
        if (str2 == null) {
            str2 = getString(R.string.default_notification_channel_name);
        }
        Intrinsics.checkNotNullExpressionValue(str2, "it.body ?: getString(R.s\u2026" +
                "otification_channel_name)");

        // Every push notification is shown with type FCM_NOTIFICATION, together with the parsed
        // action and variable.
        util.showNotification(this, str, str2, NotificationType.FCM_NOTIFICATION, data);
    }

    @Override
    public void onCreate() {
        // Injection must precede super.onCreate, so that notificationHelper is set before any
        // message can arrive.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onNewToken(final String refreshedToken) {
        Intrinsics.checkNotNullParameter(refreshedToken, "token");
        super.onNewToken(refreshedToken);

        // The new token is saved through AppInitializer, and the log line leaves the token value
        // out.
        AppInitializer.INSTANCE.putValue("FCM_TOKEN", refreshedToken);
        Log.d(TAG, "Refreshed token");
    }
}
