/*
 * WorkerCreator that builds a LocationUpdateWorker, pulling a MemberInfoRepository and a
 * LocationService from providers held since construction.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.service.MemberInfoRepository;

import javax.inject.Provider;

public final class LocationUpdateWorkerCreator implements WorkerCreator {
    private final Provider<MemberInfoRepository> memberInfoRepositoryProvider;
    private final Provider<LocationService> locationServiceProvider;

    public LocationUpdateWorkerCreator(Provider<MemberInfoRepository> memberInfoRepositoryProvider, Provider<LocationService> locationServiceProvider) {
        this.memberInfoRepositoryProvider = memberInfoRepositoryProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        // Both providers are read on each call rather than in the constructor, so every worker
        // gets the values the providers return at that moment.
        return new LocationUpdateWorker(context, workerParameters, memberInfoRepositoryProvider.get(), locationServiceProvider.get());
    }
}
