/*
 * Dagger factory that builds an AirStationRepo from the suspend API service, a NearByStationDao
 * and an InterestedSpotDao. get resolves all three providers on every call and hands them to
 * newInstance, so each call constructs a new repository. create wraps the providers into a factory
 * instance.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.db.dao.InterestedSpotDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceDaoSettingsFactory implements Factory<AirStationRepo> {
  private final Provider<MyAirSuspendApiService> serviceProvider;

  /**
   * Holds a NearByStationDao provider, whose value becomes AirStationRepo's second argument.
   */
  private final Provider<NearByStationDao> historyDaoProvider;

  /**
   * Holds an InterestedSpotDao provider, whose value becomes AirStationRepo's third argument.
   */
  private final Provider<InterestedSpotDao> settingsDaoProvider;

  public ServiceDaoSettingsFactory(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<NearByStationDao> historyDaoProvider,
      Provider<InterestedSpotDao> settingsDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.historyDaoProvider = historyDaoProvider;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public AirStationRepo get() {
    return newInstance(serviceProvider.get(), historyDaoProvider.get(), settingsDaoProvider.get());
  }

  public static ServiceDaoSettingsFactory create(Provider<MyAirSuspendApiService> serviceProvider,
      Provider<NearByStationDao> historyDaoProvider,
      Provider<InterestedSpotDao> settingsDaoProvider) {
    return new ServiceDaoSettingsFactory(serviceProvider, historyDaoProvider, settingsDaoProvider);
  }

  public static AirStationRepo newInstance(MyAirSuspendApiService service,
      NearByStationDao historyDao, InterestedSpotDao settingsDao) {
    // Argument order must match the AirStationRepo constructor: service, NearByStationDao,
    // InterestedSpotDao.
    return new AirStationRepo(service, historyDao, settingsDao);
  }
}
