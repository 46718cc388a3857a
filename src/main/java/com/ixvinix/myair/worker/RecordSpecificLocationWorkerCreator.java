/*
 * WorkerCreator that builds a RecordSpecificLocationWorker with a LocationService and a
 * LocationSender taken from providers stored at construction.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.service.LocationSender;

import javax.inject.Provider;

public final class RecordSpecificLocationWorkerCreator implements WorkerCreator {
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<LocationSender> locationSenderProvider;

    public RecordSpecificLocationWorkerCreator(Provider<LocationService> locationServiceProvider, Provider<LocationSender> locationSenderProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.locationSenderProvider = locationSenderProvider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        // Both providers are read on every call, location service first, so each worker gets
        // whatever the providers return at creation time.
        return new RecordSpecificLocationWorker(context, workerParameters, locationServiceProvider.get(), locationSenderProvider.get());
    }
}
