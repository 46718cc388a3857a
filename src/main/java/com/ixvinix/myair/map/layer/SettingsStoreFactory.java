/*
 * Builds RouteCheckPointFinder objects for Dagger from a single LocationService provider, which is
 * asked once per get call.
 */
package com.ixvinix.myair.map.layer;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.ixvinix.myair.location.LocationService;

public final class SettingsStoreFactory implements Factory<RouteCheckPointFinder> {
  private final Provider<LocationService> settingsStoreProvider;

  public SettingsStoreFactory(Provider<LocationService> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public RouteCheckPointFinder get() {
    // Nothing is cached: two get calls give two separate finders.
    return newInstance(settingsStoreProvider.get());
  }

  public static SettingsStoreFactory create(Provider<LocationService> settingsStoreProvider) {
    return new SettingsStoreFactory(settingsStoreProvider);
  }

  /**
   * Usable without Dagger: passing a LocationService directly yields a new RouteCheckPointFinder
   * each time.
   */
  public static RouteCheckPointFinder newInstance(LocationService settingsStore) {
    return new RouteCheckPointFinder(settingsStore);
  }
}
