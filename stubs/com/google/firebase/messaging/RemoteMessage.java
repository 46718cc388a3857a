// Replacement for com.google.firebase.messaging.RemoteMessage (Firebase is not served here); not the real thing.
// Read from a Bundle the way FCM delivers one: keys "gcm.notification.title" / "gcm.notification.body" make the
// notification part; other keys, except the "gcm." and "google." ones, are the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Keys "from", "message_type" and "collapse_key" stay in the data here; the SDK leaves
            // those reserved keys out too.
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
