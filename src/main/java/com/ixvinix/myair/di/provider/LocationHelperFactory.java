/*
 * Dagger factory for LocationService. create returns one shared, stateless factory, while each get
 * yields a new LocationHelper from CheckerModule, rejected with a NullPointerException if null.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.location.LocationService;

public final class LocationHelperFactory implements dagger.internal.Factory<LocationService> {
    public static LocationHelperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LocationService provideLocationHelper() {
        return (LocationService) dagger.internal.Preconditions.checkNotNull(CheckerModule.instance.provideLocationHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationService get() {
        return provideLocationHelper();
    }

    /**
     * Lazily initialized holder: INSTANCE is created on first access to this class, so all create
     * calls share it without synchronization.
     */
    private static final class InstanceHolder {
        private static final LocationHelperFactory INSTANCE = new LocationHelperFactory();
    }
}
