/*
 * Creates a new BleDeviceInfoService for the given Context on every call, and fails at once if the
 * Context is null.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.service.BleDeviceInfoService;

import kotlin.jvm.internal.Intrinsics;

public final class BleServiceModule {
    public static final BleServiceModule INSTANCE = new BleServiceModule();

    private BleServiceModule() {
        // singleton
    }

    public final BleDeviceInfoService provideBleService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new BleDeviceInfoService(context);
    }

}
