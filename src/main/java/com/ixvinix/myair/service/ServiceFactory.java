package com.ixvinix.myair.service;

import android.content.Context;

import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.AllergyDataSource;
import com.ixvinix.myair.repository.PickedLocationRepository2;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.repository.WeatherRepository;

/**
 * Builds an AllergyService from eight providers. Each get resolves every provider anew, so scoping
 * depends on the providers, not on this factory.
 */
public final class ServiceFactory implements h.b.d_2<AllergyService> {
    private final j.a.a<Context> contextProvider;
    private final j.a.a<PickedLocationRepository2> pickedLocationRepositoryProvider;
    private final j.a.a<AllergyDataSource> allergyDataSourceProvider;
    private final j.a.a<StationDataSource> stationDataSourceProvider;
    private final j.a.a<NotificationHelper> notificationHelperProvider;
    private final j.a.a<WeatherRepository> weatherRepositoryProvider;
    private final j.a.a<PollutantRepository> pollutantRepositoryProvider;
    private final j.a.a<f.b.f.e_2> gsonProvider;


    public ServiceFactory(j.a.a<Context> contextProvider, j.a.a<PickedLocationRepository2> pickedLocationRepositoryProvider, j.a.a<AllergyDataSource> allergyDataSourceProvider, j.a.a<StationDataSource> stationDataSourceProvider, j.a.a<NotificationHelper> notificationHelperProvider,
                                j.a.a<WeatherRepository> weatherRepositoryProvider, j.a.a<PollutantRepository> pollutantRepositoryProvider, j.a.a<f.b.f.e_2> gsonProvider) {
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
     * Static entry point that only wraps the providers; no provider is resolved until get is
     * called.
     */
    public static ServiceFactory create(j.a.a<Context> contextProvider, j.a.a<PickedLocationRepository2> pickedLocationRepositoryProvider, j.a.a<AllergyDataSource> allergyDataSourceProvider, j.a.a<StationDataSource> stationDataSourceProvider, j.a.a<NotificationHelper> notificationHelperProvider,
                                        j.a.a<WeatherRepository> weatherRepositoryProvider, j.a.a<PollutantRepository> pollutantRepositoryProvider, j.a.a<f.b.f.e_2> gsonProvider) {

        return new ServiceFactory(contextProvider, pickedLocationRepositoryProvider, allergyDataSourceProvider, stationDataSourceProvider, notificationHelperProvider, weatherRepositoryProvider, pollutantRepositoryProvider, gsonProvider);
    }

    /**
     * Builds directly from already resolved dependencies. The argument order must match the
     * AllergyService constructor, because several parameters share broad types.
     */
    public static AllergyService newInstance(Context context, PickedLocationRepository2 pickedLocationRepository, AllergyDataSource allergyDataSource,
                                                   StationDataSource stationDataSource, NotificationHelper notificationHelper, WeatherRepository weatherRepository,
                                                   PollutantRepository pollutantRepository, f.b.f.e_2 gson) {
        return new AllergyService(context, pickedLocationRepository, allergyDataSource, stationDataSource, notificationHelper, weatherRepository, pollutantRepository, gson);
    }

    /**
     * Returns a new AllergyService on each call.
     */
    @Override
    public AllergyService get() {
        return newInstance(contextProvider.get(), pickedLocationRepositoryProvider.get(),
                allergyDataSourceProvider.get(), stationDataSourceProvider.get(),
                notificationHelperProvider.get(), weatherRepositoryProvider.get(),
                pollutantRepositoryProvider.get(), gsonProvider.get());
    }
}
