/*
 * Dagger factory that builds an AirMapRepository from a Context, the suspend API service and a
 * DataStore. get reads all three providers on each call and hands them to newInstance, so every
 * call constructs a separate repository.
 */
package com.ixvinix.myair.repository;

import android.content.Context;

import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<AirMapRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<MyAirSuspendApiService> serviceProvider;

  /**
   * Supplies the DataStore that becomes the repository's third constructor argument.
   */
  private final Provider<DataStore> preferencesProvider;

  public ContextServiceFactory(Provider<Context> contextProvider,
      Provider<MyAirSuspendApiService> serviceProvider,
      Provider<DataStore> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AirMapRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), preferencesProvider.get());
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider,
      Provider<MyAirSuspendApiService> serviceProvider,
      Provider<DataStore> preferencesProvider) {
    return new ContextServiceFactory(contextProvider, serviceProvider, preferencesProvider);
  }

  public static AirMapRepository newInstance(Context context, MyAirSuspendApiService service,
      DataStore preferences) {
    // Bypasses the providers, for callers that already hold all three dependencies.
    return new AirMapRepository(context, service, preferences);
  }
}
