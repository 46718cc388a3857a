/*
 * Dagger factory for AllergyService with eight dependencies: the context, three location and
 * station sources, the notification helper, the weather and pollutant repositories, and Gson. The
 * providers are kept in fields, and get() resolves all of them at once and hands them to
 * newInstance. Each get() call therefore produces a separate AllergyService, with no caching in
 * this class.
 */
package com.ixvinix.myair.service;

import android.content.Context;

import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.AllergyDataSource;
import com.ixvinix.myair.repository.PickedLocationRepository2;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.repository.WeatherRepository;

/**
 * The factory type argument is AllergyService, so the Dagger graph obtains that service through
 * this class.
 */
public final class ServiceFactory implements dagger.internal.Factory<AllergyService> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PickedLocationRepository2> pickedLocationRepositoryProvider;
    private final javax.inject.Provider<AllergyDataSource> allergyDataSourceProvider;
    private final javax.inject.Provider<StationDataSource> stationDataSourceProvider;
    private final javax.inject.Provider<NotificationHelper> notificationHelperProvider;
    private final javax.inject.Provider<WeatherRepository> weatherRepositoryProvider;
    private final javax.inject.Provider<PollutantRepository> pollutantRepositoryProvider;
    /**
     * Supplies the Gson instance that AllergyService receives as its last constructor argument.
     */
    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;


    /**
     * Only stores the providers. No dependency is resolved until get() is called, so building the
     * factory has no side effects on the graph.
     */
    public ServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PickedLocationRepository2> pickedLocationRepositoryProvider, javax.inject.Provider<AllergyDataSource> allergyDataSourceProvider, javax.inject.Provider<StationDataSource> stationDataSourceProvider, javax.inject.Provider<NotificationHelper> notificationHelperProvider,
                                javax.inject.Provider<WeatherRepository> weatherRepositoryProvider, javax.inject.Provider<PollutantRepository> pollutantRepositoryProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.pickedLocationRepositoryProvider = pickedLocationRepositoryProvider;
        this.allergyDataSourceProvider = allergyDataSourceProvider;
        this.stationDataSourceProvider = stationDataSourceProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.pollutantRepositoryProvider = pollutantRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static creation entry point for generated component code. It is equivalent to calling the
     * constructor with the same eight providers in the same order.
     */
    public static ServiceFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PickedLocationRepository2> pickedLocationRepositoryProvider, javax.inject.Provider<AllergyDataSource> allergyDataSourceProvider, javax.inject.Provider<StationDataSource> stationDataSourceProvider, javax.inject.Provider<NotificationHelper> notificationHelperProvider,
                                        javax.inject.Provider<WeatherRepository> weatherRepositoryProvider, javax.inject.Provider<PollutantRepository> pollutantRepositoryProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {

        return new ServiceFactory(contextProvider, pickedLocationRepositoryProvider, allergyDataSourceProvider, stationDataSourceProvider, notificationHelperProvider, weatherRepositoryProvider, pollutantRepositoryProvider, gsonProvider);
    }

    /**
     * Builds the service from values that are already resolved. The arguments are forwarded
     * positionally, so the parameter order must match AllergyService's constructor exactly, or
     * values of the same type could land in the wrong slot.
     */
    public static AllergyService newInstance(Context context, PickedLocationRepository2 pickedLocationRepository, AllergyDataSource allergyDataSource,
                                                   StationDataSource stationDataSource, NotificationHelper notificationHelper, WeatherRepository weatherRepository,
                                                   PollutantRepository pollutantRepository, com.google.gson.Gson gson) {
        return new AllergyService(context, pickedLocationRepository, allergyDataSource, stationDataSource, notificationHelper, weatherRepository, pollutantRepository, gson);
    }

    @Override
    public AllergyService get() {
        // Calls every provider once per get(), in the declared order. Any scoping or reuse of
        // these dependencies depends on the providers, not on this factory.
        return newInstance(contextProvider.get(), pickedLocationRepositoryProvider.get(),
                allergyDataSourceProvider.get(), stationDataSourceProvider.get(),
                notificationHelperProvider.get(), weatherRepositoryProvider.get(),
                pollutantRepositoryProvider.get(), gsonProvider.get());
    }
}
