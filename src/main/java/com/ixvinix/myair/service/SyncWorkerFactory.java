/*
 * Dagger factory for UploadDataService. It holds providers for the suspend API service, the BLE
 * measurement DAO and the last-upload-date repository. get() resolves all three and passes them to
 * newInstance, so every call constructs a fresh UploadDataService.
 */
package com.ixvinix.myair.service;

import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.repository.LastUploadDateRepository;

/**
 * The produced type is UploadDataService, even though the class name says SyncWorker.
 */
public final class SyncWorkerFactory implements dagger.internal.Factory<UploadDataService> {
    private final javax.inject.Provider<MyAirSuspendApiService> apiServiceProvider;
    private final javax.inject.Provider<BleMeasurementDao> bleMeasurementDaoProvider;
    private final javax.inject.Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider;

    public SyncWorkerFactory(javax.inject.Provider<MyAirSuspendApiService> apiServiceProvider, javax.inject.Provider<BleMeasurementDao> bleMeasurementDaoProvider, javax.inject.Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.bleMeasurementDaoProvider = bleMeasurementDaoProvider;
        this.lastUploadDateRepositoryProvider = lastUploadDateRepositoryProvider;
    }

    /**
     * Static creation entry point that wraps the three providers without resolving them.
     */
    public static SyncWorkerFactory create(javax.inject.Provider<MyAirSuspendApiService> apiServiceProvider, javax.inject.Provider<BleMeasurementDao> bleMeasurementDaoProvider, javax.inject.Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider) {
        return new SyncWorkerFactory(apiServiceProvider, bleMeasurementDaoProvider, lastUploadDateRepositoryProvider);
    }

    /**
     * Forwards the already-resolved API service, DAO and repository positionally to the
     * UploadDataService constructor.
     */
    public static UploadDataService newInstance(MyAirSuspendApiService myAirSuspendApiService, BleMeasurementDao bleMeasurementDao, LastUploadDateRepository lastUploadDateRepository) {
        return new UploadDataService(myAirSuspendApiService, bleMeasurementDao, lastUploadDateRepository);
    }

    @Override
    public UploadDataService get() {
        // Each provider is queried once per call, in constructor order.
        return newInstance(apiServiceProvider.get(), bleMeasurementDaoProvider.get(), lastUploadDateRepositoryProvider.get());
    }
}
