/*
 * WorkerCreator that builds a MeasureRecordUploadWorker, reading the UploadDataService provider
 * once per worker, so the service is fetched when WorkManager needs a worker rather than when the
 * creator is made.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixvinix.myair.service.UploadDataService;

import javax.inject.Provider;

public final class MeasureRecordUploadWorkerCreator implements WorkerCreator {

    private final Provider<UploadDataService> uploadDataServiceProvider;

    public MeasureRecordUploadWorkerCreator(Provider<UploadDataService> uploadDataServiceProvider) {
        this.uploadDataServiceProvider = uploadDataServiceProvider;
    }

    @Override
    public ListenableWorker createWorker( Context context, WorkerParameters workerParameters) {
        return new MeasureRecordUploadWorker(context, workerParameters, uploadDataServiceProvider.get());
    }
}
