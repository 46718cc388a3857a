/*
 * WorkerCreator that builds a MeasureDataSyncWorker directly from the given Context and
 * WorkerParameters, with no injected dependencies.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class MeasureDataSyncWorkerCreator implements WorkerCreator {
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        return new MeasureDataSyncWorker(context, workerParameters);
    }
}
