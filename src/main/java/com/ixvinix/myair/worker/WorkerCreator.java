/*
 * Builds one worker from a Context and WorkerParameters; MyWorkerFactory picks implementations by
 * worker class.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerCreator {
    public ListenableWorker createWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters);
}
