package com.ixvinix.myair.map.layer;

import com.ixvinix.myair.location.LocationService;

/**
 * Provider that builds a new RouteContributeCheckPointFinder from the LocationService on each
 * get().
 */
public final class UserSettingsFactory implements h.b.d_2<RouteContributeCheckPointFinder> {
  private final j.a.a<LocationService> settingsStoreProvider;

  public UserSettingsFactory(j.a.a<LocationService> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public RouteContributeCheckPointFinder get() {
    return newInstance(settingsStoreProvider.get());
  }

  public static UserSettingsFactory create(j.a.a<LocationService> settingsStoreProvider) {
    return new UserSettingsFactory(settingsStoreProvider);
  }

  public static RouteContributeCheckPointFinder newInstance(LocationService settingsStore) {
    return new RouteContributeCheckPointFinder(settingsStore);
  }
}
