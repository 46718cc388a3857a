/*
 * Builds RouteContributeCheckPointFinder objects for Dagger from a single LocationService
 * provider, which is asked once per get call.
 */
package com.ixvinix.myair.map.layer;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.ixvinix.myair.location.LocationService;

public final class UserSettingsFactory implements Factory<RouteContributeCheckPointFinder> {
  private final Provider<LocationService> settingsStoreProvider;

  public UserSettingsFactory(Provider<LocationService> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public RouteContributeCheckPointFinder get() {
    // Nothing is cached: two get calls give two separate finders.
    return newInstance(settingsStoreProvider.get());
  }

  public static UserSettingsFactory create(Provider<LocationService> settingsStoreProvider) {
    return new UserSettingsFactory(settingsStoreProvider);
  }

  /**
   * Usable without Dagger: passing a LocationService directly yields a new
   * RouteContributeCheckPointFinder each time.
   */
  public static RouteContributeCheckPointFinder newInstance(LocationService settingsStore) {
    return new RouteContributeCheckPointFinder(settingsStore);
  }
}
