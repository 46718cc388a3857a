/*
 * A Dagger Factory whose get() returns a new UpdateSpecificQualityWorkerCreator around one
 * LocationSender provider.
 */
package com.ixvinix.myair.worker;

import com.ixvinix.myair.service.LocationSender;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UpdateSpecificQualityWorkerCreator; it keeps the provider and hands it over
 * unread.
 */
public final class UpdateSpecificQualityWorkerCreatorFactory implements Factory<UpdateSpecificQualityWorkerCreator> {
    /**
     * The same provider goes to every creator this factory returns.
     */
    private final Provider<LocationSender> locationSenderProvider;

    public UpdateSpecificQualityWorkerCreatorFactory(Provider<LocationSender> locationSenderProvider) {
        this.locationSenderProvider = locationSenderProvider;
    }

    /**
     * A static entry point equivalent to the constructor.
     */
    public static UpdateSpecificQualityWorkerCreatorFactory create(Provider<LocationSender> locationSenderProvider) {
        return new UpdateSpecificQualityWorkerCreatorFactory(locationSenderProvider);
    }

    @Override
    public UpdateSpecificQualityWorkerCreator get() {
        // A new creator is built on each call; no instance is cached.
        return new UpdateSpecificQualityWorkerCreator(locationSenderProvider);
    }
}
