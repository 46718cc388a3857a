/*
 * Dagger factory for LocationUpdateWorkerCreator. It hands the providers themselves, not values
 * from them, to the creator, so no MemberInfoRepository or LocationService is obtained until a
 * worker is created.
 */
package com.ixvinix.myair.worker;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.service.MemberInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUpdateWorkerCreatorFactory implements Factory<LocationUpdateWorkerCreator> {

    private final Provider<MemberInfoRepository> memberInfoRepositoryProvider;

    private final Provider<LocationService> locationServiceProvider;

    public LocationUpdateWorkerCreatorFactory(Provider<MemberInfoRepository> memberInfoRepositoryProvider, Provider<LocationService> locationServiceProvider) {
        this.memberInfoRepositoryProvider = memberInfoRepositoryProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    /**
     * create only stores the providers; it builds nothing.
     */
    public static LocationUpdateWorkerCreatorFactory create(Provider<MemberInfoRepository> memberInfoRepositoryProvider,
                                                            Provider<LocationService> locationServiceProvider) {
        return new LocationUpdateWorkerCreatorFactory(memberInfoRepositoryProvider, locationServiceProvider);
    }

    /**
     * Static path that builds a creator straight from two providers; get uses it.
     */
    public static LocationUpdateWorkerCreator newInstance(Provider<MemberInfoRepository> memberInfoRepositoryProvider, Provider<LocationService> locationServiceProvider) {
        return new LocationUpdateWorkerCreator(memberInfoRepositoryProvider, locationServiceProvider);
    }

    @Override
    public LocationUpdateWorkerCreator get() {
        // Each get returns a new creator, but all of them share the same two provider objects.
        return newInstance(memberInfoRepositoryProvider, locationServiceProvider);
    }
}
