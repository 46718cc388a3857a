/*
 * Builds StartPageViewModel instances for the Dagger graph from three injected providers: get
 * resolves each provider at call time and hands the results to newInstance, which calls the view
 * model constructor directly. create and the constructor only store the providers, so nothing is
 * resolved until get runs.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiRepoFactory implements Factory<StartPageViewModel> {
  private final Provider<MyAirSuspendApiService> apiServiceProvider;

  private final Provider<NearByStationDao> dbProvider;

  private final Provider<LocationService> settingsProvider;

  public ApiRepoFactory(Provider<MyAirSuspendApiService> apiServiceProvider,
      Provider<NearByStationDao> dbProvider, Provider<LocationService> settingsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dbProvider = dbProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public StartPageViewModel get() {
    // Arguments are evaluated left to right, so the API service is resolved first, then the
    // station DAO, then the LocationService; each call builds a separate view model.
    return newInstance(apiServiceProvider.get(), dbProvider.get(), settingsProvider.get());
  }

  public static ApiRepoFactory create(
      Provider<MyAirSuspendApiService> apiServiceProvider,
      Provider<NearByStationDao> dbProvider,
      Provider<LocationService> settingsProvider) {
    return new ApiRepoFactory(apiServiceProvider, dbProvider, settingsProvider);
  }

  /**
   * Proxies {@link StartPageViewModel#StartPageViewModel} .
   */
  public static StartPageViewModel newInstance(MyAirSuspendApiService apiService, NearByStationDao db,
      LocationService settings) {
    return new StartPageViewModel(apiService, db, settings);
  }
}
