/*
 * Implements Dagger's Factory so the generated graph can obtain an UpdatePickedLocAQWorkerCreator.
 * Each get() builds a new creator from the same five providers. The providers themselves are
 * passed on, not resolved instances, so no dependency is created when the creator is made.
 */
package com.ixvinix.myair.worker;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.repository.PickedLocationRepository2;
import com.ixvinix.myair.repository.StationDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UpdatePickedLocAQWorkerCreator; it keeps the five providers and hands them
 * over unread.
 */
public final class UpdatePickedLocAQWorkerCreatorFactory implements Factory<UpdatePickedLocAQWorkerCreator> {
    /**
     * The five providers are fixed at construction and shared by every creator this factory
     * returns.
     */
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<StationDataSource> stationDataSourceProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;
    private final Provider<PickedLocationRepository2> pickedLocationRepository2Provider;
    private final Provider<PolluterLightUtil> polluterLightUtilProvider;

    /**
     * The parameter order must match the creator's constructor, because get() passes the providers
     * on positionally.
     */
    public UpdatePickedLocAQWorkerCreatorFactory(Provider<LocationService> locationServiceProvider,
                                                 Provider<StationDataSource> stationDataSourceProvider,
                                                 Provider<NotificationHelper> notificationHelperProvider,
                                                 Provider<PickedLocationRepository2> pickedLocationRepository2Provider,
                                                 Provider<PolluterLightUtil> polluterLightUtilProvider) {
        // Only assignments happen here; no provider's get() is called.
        this.locationServiceProvider = locationServiceProvider;
        this.stationDataSourceProvider = stationDataSourceProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.pickedLocationRepository2Provider = pickedLocationRepository2Provider;
        this.polluterLightUtilProvider = polluterLightUtilProvider;
    }

    /**
     * A static entry point that does nothing but call the constructor, so a caller can use either.
     */
    public static UpdatePickedLocAQWorkerCreatorFactory create(Provider<LocationService> locationServiceProvider,
                                                               Provider<StationDataSource> stationDataSourceProvider,
                                                               Provider<NotificationHelper> notificationHelperProvider,
                                                               Provider<PickedLocationRepository2> pickedLocationRepository2Provider,
                                                               Provider<PolluterLightUtil> polluterLightUtilProvider) {
        // The arguments keep the same positional order as the constructor.
        return new UpdatePickedLocAQWorkerCreatorFactory(locationServiceProvider, stationDataSourceProvider,
                notificationHelperProvider, pickedLocationRepository2Provider, polluterLightUtilProvider);
    }

    /**
     * There is no caching. Two calls give two distinct creators that share the same providers.
     */
    @Override
    public UpdatePickedLocAQWorkerCreator get() {
        // The creator receives Provider objects, so resolving each dependency is left to the
        // creator.
        return new UpdatePickedLocAQWorkerCreator(locationServiceProvider, stationDataSourceProvider,
                notificationHelperProvider, pickedLocationRepository2Provider, polluterLightUtilProvider);
    }
}
