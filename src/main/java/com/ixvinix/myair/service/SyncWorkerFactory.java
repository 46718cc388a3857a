package com.ixvinix.myair.service;

import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.repository.LastUploadDateRepository;

/**
 * Produces an UploadDataService from the API service, measurement DAO and last-upload-date
 * repository. Providers are resolved on every get, so each call yields a new instance unless the
 * providers themselves cache.
 */
public final class SyncWorkerFactory implements h.b.d_2<UploadDataService> {
    private final j.a.a<MyAirSuspendApiService> apiServiceProvider;
    private final j.a.a<BleMeasurementDao> bleMeasurementDaoProvider;
    private final j.a.a<LastUploadDateRepository> lastUploadDateRepositoryProvider;

    public SyncWorkerFactory(j.a.a<MyAirSuspendApiService> apiServiceProvider, j.a.a<BleMeasurementDao> bleMeasurementDaoProvider, j.a.a<LastUploadDateRepository> lastUploadDateRepositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.bleMeasurementDaoProvider = bleMeasurementDaoProvider;
        this.lastUploadDateRepositoryProvider = lastUploadDateRepositoryProvider;
    }

    public static SyncWorkerFactory create(j.a.a<MyAirSuspendApiService> apiServiceProvider, j.a.a<BleMeasurementDao> bleMeasurementDaoProvider, j.a.a<LastUploadDateRepository> lastUploadDateRepositoryProvider) {
        return new SyncWorkerFactory(apiServiceProvider, bleMeasurementDaoProvider, lastUploadDateRepositoryProvider);
    }

    /**
     * Bypasses the providers for callers that already hold the dependencies.
     */
    public static UploadDataService newInstance(MyAirSuspendApiService myAirSuspendApiService, BleMeasurementDao bleMeasurementDao, LastUploadDateRepository lastUploadDateRepository) {
        return new UploadDataService(myAirSuspendApiService, bleMeasurementDao, lastUploadDateRepository);
    }

    @Override
    public UploadDataService get() {
        return newInstance(apiServiceProvider.get(), bleMeasurementDaoProvider.get(), lastUploadDateRepositoryProvider.get());
    }
}
