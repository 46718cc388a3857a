/*
 * Supplies LocationPickerViewModel to Dagger from five providers: PickedLocationRepository2,
 * StationDataSource, WeatherRepository, LocationService and WorkScheduler. get reads each provider
 * in that order and forwards the results to newInstance, which calls the view model constructor in
 * the same order; create and the constructor only keep the providers for later.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.WorkScheduler;
import com.ixvinix.myair.repository.PickedLocationRepository2;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.repository.WeatherRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QueryFactory implements Factory<LocationPickerViewModel> {
  private final Provider<PickedLocationRepository2> pickedLocationRepositoryProvider;

  private final Provider<StationDataSource> stationDataSourceProvider;

  private final Provider<WeatherRepository> weatherRepositoryProvider;

  /**
   * configProvider yields a LocationService and prefsProvider a WorkScheduler; the names mirror
   * newInstance's config and prefs parameters rather than the types.
   */
  private final Provider<LocationService> configProvider;

  private final Provider<WorkScheduler> prefsProvider;

  public QueryFactory(Provider<PickedLocationRepository2> pickedLocationRepositoryProvider,
      Provider<StationDataSource> stationDataSourceProvider, Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<LocationService> configProvider, Provider<WorkScheduler> prefsProvider) {
    this.pickedLocationRepositoryProvider = pickedLocationRepositoryProvider;
    this.stationDataSourceProvider = stationDataSourceProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.configProvider = configProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LocationPickerViewModel get() {
    // Resolution happens here on every call, so each LocationPickerViewModel is built from the
    // instances the providers hand out at that moment; a null provider given to the constructor
    // fails only at this point.
    return newInstance(pickedLocationRepositoryProvider.get(), stationDataSourceProvider.get(), weatherRepositoryProvider.get(), configProvider.get(), prefsProvider.get());
  }

  public static QueryFactory create(
      Provider<PickedLocationRepository2> pickedLocationRepositoryProvider,
      Provider<StationDataSource> stationDataSourceProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<LocationService> configProvider,
      Provider<WorkScheduler> prefsProvider) {
    return new QueryFactory(pickedLocationRepositoryProvider, stationDataSourceProvider, weatherRepositoryProvider, configProvider, prefsProvider);
  }

  /**
   * Proxies {@link LocationPickerViewModel#LocationPickerViewModel} .
   */
  public static LocationPickerViewModel newInstance(PickedLocationRepository2 pickedLocationRepository,
      StationDataSource stationDataSource, WeatherRepository weatherRepository, LocationService config, WorkScheduler prefs) {
    // Being public and static, this lets callers build the view model from already resolved
    // dependencies without any providers.
    return new LocationPickerViewModel(pickedLocationRepository, stationDataSource, weatherRepository, config, prefs);
  }
}
