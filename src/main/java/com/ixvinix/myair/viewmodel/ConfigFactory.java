/*
 * Creates DeveloperActivityViewModel instances for Dagger from four providers, which yield a
 * LocationService, a BannerRepository, a WorkScheduler and a LocationSender. get resolves them in
 * that order and forwards the values to newInstance, which invokes the view model constructor.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.WorkScheduler;
import com.ixvinix.myair.repository.BannerRepository;
import com.ixvinix.myair.service.LocationSender;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<DeveloperActivityViewModel> {
  private final Provider<LocationService> configProvider;

  private final Provider<BannerRepository> cacheProvider;

  private final Provider<WorkScheduler> prefsProvider;

  private final Provider<LocationSender> clientProvider;

  public ConfigFactory(Provider<LocationService> configProvider,
      Provider<BannerRepository> cacheProvider, Provider<WorkScheduler> prefsProvider,
      Provider<LocationSender> clientProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DeveloperActivityViewModel get() {
    // A null provider passed to the constructor goes unnoticed until this call, where
    // dereferencing it throws NullPointerException; otherwise each call builds a new view model.
    return newInstance(configProvider.get(), cacheProvider.get(), prefsProvider.get(), clientProvider.get());
  }

  public static ConfigFactory create(
      Provider<LocationService> configProvider,
      Provider<BannerRepository> cacheProvider,
      Provider<WorkScheduler> prefsProvider,
      Provider<LocationSender> clientProvider) {
    // Only wraps the providers in a new factory; no provider is resolved here.
    return new ConfigFactory(configProvider, cacheProvider, prefsProvider, clientProvider);
  }

  /**
   * Proxies {@link DeveloperActivityViewModel#DeveloperActivityViewModel} .
   */
  public static DeveloperActivityViewModel newInstance(LocationService config,
      BannerRepository cache, WorkScheduler prefs, LocationSender client) {
    return new DeveloperActivityViewModel(config, cache, prefs, client);
  }
}
