/*
 * Dagger factory for RecordSpecificLocationWorkerCreator; it forwards the two providers unread, so
 * the LocationService and LocationSender are fetched only when a worker is created.
 */
package com.ixvinix.myair.worker;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.service.LocationSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordSpecificLocationWorkerCreatorFactory implements Factory<RecordSpecificLocationWorkerCreator> {
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<LocationSender> locationSenderProvider;

    public RecordSpecificLocationWorkerCreatorFactory(Provider<LocationService> locationServiceProvider, Provider<LocationSender> locationSenderProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.locationSenderProvider = locationSenderProvider;
    }

    /**
     * create only stores the providers in a new factory.
     */
    public static RecordSpecificLocationWorkerCreatorFactory create(Provider<LocationService> locationServiceProvider,
                                                                    Provider<LocationSender> locationSenderProvider) {
        return new RecordSpecificLocationWorkerCreatorFactory(locationServiceProvider, locationSenderProvider);
    }

    /**
     * Static path that wraps two providers in a new creator; get uses it with the stored fields.
     */
    public static RecordSpecificLocationWorkerCreator newInstance(Provider<LocationService> locationServiceProvider, Provider<LocationSender> locationSenderProvider) {
        return new RecordSpecificLocationWorkerCreator(locationServiceProvider, locationSenderProvider);
    }

    @Override
    public RecordSpecificLocationWorkerCreator get() {
        // A new creator per get, all sharing the same two provider objects.
        return newInstance(locationServiceProvider, locationSenderProvider);
    }
}
