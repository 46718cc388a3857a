/*
 * Implements WorkerCreator so that UpdateSpecificQualityWorker can be built with a LocationSender
 * it does not obtain itself.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixvinix.myair.service.LocationSender;

import javax.inject.Provider;

/**
 * Builds UpdateSpecificQualityWorker and fetches its LocationSender (the allergy service) for each
 * worker.
 */
public final class UpdateSpecificQualityWorkerCreator implements WorkerCreator {
    /**
     * A Provider is kept rather than an instance, so nothing is resolved until a worker is made.
     */
    private final Provider<LocationSender> locationSenderProvider;

    public UpdateSpecificQualityWorkerCreator(Provider<LocationSender> locationSenderProvider) {
        this.locationSenderProvider = locationSenderProvider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        // The context and parameters are passed through untouched. Whether workers share one
        // sender depends on the provider's scope.
        return new UpdateSpecificQualityWorker(context, workerParameters, locationSenderProvider.get());
    }
}
