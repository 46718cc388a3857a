/*
 * Worker that asks UploadDataService to load BLE measurement data, handing it an
 * UploadResultListener through a WeakReference.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixvinix.myair.service.UploadDataService;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class MeasureRecordUploadWorker extends Worker {
    /**
     * Supplied once per worker by MeasureRecordUploadWorkerCreator.
     */
    private final UploadDataService uploadDataService;

    public MeasureRecordUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, @NonNull UploadDataService uploadDataService) {
        super(context, workerParams);
        Objects.requireNonNull(context, "context cannot be null");
        Objects.requireNonNull(workerParams, "workerParams cannot be null");
        Objects.requireNonNull(uploadDataService, "uploadDataService cannot be null");

        this.uploadDataService = uploadDataService;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        uploadDataService.loadBleMeasurementDataFromDB(new WeakReference<>(new UploadResultListener()));
        // Success is returned right after the call, whatever the listener later reports; only an
        // exception from the service would end doWork early.
        ListenableWorker.Result result = ListenableWorker.Result.success();
        return result;
    }
}
