/*
 * Builds a BluetoothLeHelper from a Context and a Gson; each call first rejects a null argument,
 * then constructs a new helper.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import app.bluetooth.BluetoothLeHelper;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsModule {
    public static final AnalyticsModule INSTANCE = new AnalyticsModule();

    private AnalyticsModule() {
        // singleton
    }

    public final BluetoothLeHelper createAnalytics(Context context, Gson gson) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gson, "gson");
        return new BluetoothLeHelper(context, gson);
    }

}
