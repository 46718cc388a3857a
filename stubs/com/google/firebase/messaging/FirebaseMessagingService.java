// Replacement for com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served here); not the real thing.
// A plain Service base class: an intent with action com.google.firebase.MESSAGING_EVENT is turned into a
// RemoteMessage (from its extras) and handed to onMessageReceived; com.google.firebase.messaging.NEW_TOKEN with
// extra "token" is handed to onNewToken. There is no Firebase Cloud Messaging connection.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Runs on the main thread; the SDK calls onMessageReceived on a background thread.
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
