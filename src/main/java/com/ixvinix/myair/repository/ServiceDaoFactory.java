/*
 * Dagger factory that builds a NearByStationRepository from the suspend API service, a
 * NearByStationDao and a DataStore. get resolves the three providers in that order on every call
 * and passes them to newInstance, so each call yields a separate repository. create wraps the
 * providers into a factory.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceDaoFactory implements Factory<NearByStationRepository> {
  private final Provider<MyAirSuspendApiService> serviceProvider;

  private final Provider<NearByStationDao> daoProvider;

  /**
   * Supplies the DataStore that becomes the repository's third constructor argument.
   */
  private final Provider<DataStore> preferencesProvider;

  public ServiceDaoFactory(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<NearByStationDao> daoProvider, Provider<DataStore> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.daoProvider = daoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NearByStationRepository get() {
    return newInstance(serviceProvider.get(), daoProvider.get(), preferencesProvider.get());
  }

  public static ServiceDaoFactory create(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<NearByStationDao> daoProvider, Provider<DataStore> preferencesProvider) {
    return new ServiceDaoFactory(serviceProvider, daoProvider, preferencesProvider);
  }

  public static NearByStationRepository newInstance(MyAirSuspendApiService service,
      NearByStationDao dao, DataStore preferences) {
    // Builds the repository straight from already-resolved dependencies, with argument order
    // matching the constructor: service, DAO, DataStore.
    return new NearByStationRepository(service, dao, preferences);
  }
}
