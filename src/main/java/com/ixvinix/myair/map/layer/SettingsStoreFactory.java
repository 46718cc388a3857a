package com.ixvinix.myair.map.layer;

import com.ixvinix.myair.location.LocationService;

/**
 * Provider that builds a new RouteCheckPointFinder from the LocationService on each get().
 */
public final class SettingsStoreFactory implements h.b.d_2<RouteCheckPointFinder> {
  private final j.a.a<LocationService> settingsStoreProvider;

  public SettingsStoreFactory(j.a.a<LocationService> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public RouteCheckPointFinder get() {
    return newInstance(settingsStoreProvider.get());
  }

  public static SettingsStoreFactory create(j.a.a<LocationService> settingsStoreProvider) {
    return new SettingsStoreFactory(settingsStoreProvider);
  }

  public static RouteCheckPointFinder newInstance(LocationService settingsStore) {
    return new RouteCheckPointFinder(settingsStore);
  }
}
