/*
 * Receives the result broadcast of a share chooser, which holds the chosen component in the
 * standard EXTRA_CHOSEN_COMPONENT extra. It passes the chosen app's package name on as an
 * in-process local broadcast.
 */
package com.ixvinix.myair.library.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

public final class IntentChooserReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Bundle extras = intent.getExtras();
        // With no extras, or with a value that is not a ComponentName, nothing is sent.
        Object obj = extras != null ? extras.get("android.intent.extra.CHOSEN_COMPONENT") : null;
        Object obj2 = obj instanceof ComponentName ? obj : null;
        ComponentName componentName = (ComponentName) obj2;
        if (componentName != null) {
            Intent intent2 = new Intent();
            intent2.setAction("com.ixvinix.myair.BROADCAST_ACTION_SHARE_APP_CHOSEN");
            intent2.putExtra("com.ixvinix.myair.BROADCAST_CHOSEN_PACKAGE", componentName.getPackageName());
            // LocalBroadcastManager reaches only receivers registered in this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
        }
    }
}
