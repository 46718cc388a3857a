/*
 * Background worker that starts SyncMeasureDataService as a foreground service, but only when the
 * device supports Bluetooth LE, Bluetooth is enabled and a device has been saved. The worker
 * reports success whether or not the service was started.
 */
package com.ixvinix.myair.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.bluetooth.BluetoothLeHelper;

import com.ixvinix.myair.service.SyncMeasureDataService;

import java.util.Objects;

public final class MeasureDataSyncWorker extends Worker {

    public MeasureDataSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // These checks can only run after super, since Java requires the super call first.
        Objects.requireNonNull(context, "context cannot be null");
        Objects.requireNonNull(workerParams, "workerParams cannot be null");
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        BluetoothLeHelper.Companion companion = BluetoothLeHelper.Companion;
        Context applicationContext = getApplicationContext();
        // The checks short-circuit in this order, so a failed earlier check skips the later ones.
        if (companion.isBluetoothLeSupported(applicationContext)) {
            Context applicationContext2 = getApplicationContext();
            if (companion.isBluetoothEnabled(applicationContext2)) {
                Context applicationContext3 = getApplicationContext();
                if (companion.isDeviceSaved(applicationContext3)) {
                    Intent syncMeasureDataServiceIntent = new Intent(getApplicationContext(), SyncMeasureDataService.class);
                    // ContextCompat picks startForegroundService on API 26 and later and
                    // startService before that.
                    ContextCompat.startForegroundService(getApplicationContext(), syncMeasureDataServiceIntent);
                }
            }
        }
        ListenableWorker.Result result = ListenableWorker.Result.success();
        return result;
    }
}
