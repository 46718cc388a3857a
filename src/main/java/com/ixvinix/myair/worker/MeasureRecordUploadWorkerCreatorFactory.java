/*
 * Dagger factory for MeasureRecordUploadWorkerCreator; it passes on the UploadDataService provider
 * itself, so no service is obtained here.
 */
package com.ixvinix.myair.worker;

import com.ixvinix.myair.service.UploadDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureRecordUploadWorkerCreatorFactory implements Factory<MeasureRecordUploadWorkerCreator> {

    private final Provider<UploadDataService> uploadDataServiceProvider;

    public MeasureRecordUploadWorkerCreatorFactory(Provider<UploadDataService> uploadDataServiceProvider) {
        this.uploadDataServiceProvider = uploadDataServiceProvider;
    }

    /**
     * create and the constructor only store the provider.
     */
    public static MeasureRecordUploadWorkerCreatorFactory create(Provider<UploadDataService> uploadDataServiceProvider) {
        return new MeasureRecordUploadWorkerCreatorFactory(uploadDataServiceProvider);
    }

    /**
     * Static path for a caller holding the provider; get goes through it.
     */
    public static MeasureRecordUploadWorkerCreator newInstance(Provider<UploadDataService> uploadDataServiceProvider) {
        return new MeasureRecordUploadWorkerCreator(uploadDataServiceProvider);
    }

    @Override
    public MeasureRecordUploadWorkerCreator get() {
        // Every get builds a fresh creator around the same stored provider.
        return newInstance(uploadDataServiceProvider);
    }
}
