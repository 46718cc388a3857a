/*
 * Builds MeasuringFragmentViewModel instances for Dagger from five providers: an Android Context,
 * BleDeviceInfoService, LastUploadDateRepository, LocationService and PollutantRepository. get
 * resolves them in that order and passes the values to newInstance, which invokes the view model
 * constructor; create and the constructor only keep the providers.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.LastUploadDateRepository;
import com.ixvinix.myair.service.BleDeviceInfoService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkerFactory implements Factory<MeasuringFragmentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BleDeviceInfoService> serviceProvider;

  private final Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider;

  /**
   * Yields a LocationService; the name matches newInstance's config parameter, not the type.
   */
  private final Provider<LocationService> configProvider;

  private final Provider<PollutantRepository> pollutantRepositoryProvider;

  public WorkerFactory(Provider<Context> contextProvider,
      Provider<BleDeviceInfoService> serviceProvider, Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider,
      Provider<LocationService> configProvider, Provider<PollutantRepository> pollutantRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.lastUploadDateRepositoryProvider = lastUploadDateRepositoryProvider;
    this.configProvider = configProvider;
    this.pollutantRepositoryProvider = pollutantRepositoryProvider;
  }

  @Override
  public MeasuringFragmentViewModel get() {
    // All five providers are resolved on each call, so every MeasuringFragmentViewModel is built
    // from what the bindings supply at that moment; a null provider fails here with
    // NullPointerException, not at construction.
    return newInstance(contextProvider.get(), serviceProvider.get(), lastUploadDateRepositoryProvider.get(), configProvider.get(), pollutantRepositoryProvider.get());
  }

  public static WorkerFactory create(Provider<Context> contextProvider,
      Provider<BleDeviceInfoService> serviceProvider,
      Provider<LastUploadDateRepository> lastUploadDateRepositoryProvider, Provider<LocationService> configProvider,
      Provider<PollutantRepository> pollutantRepositoryProvider) {
    return new WorkerFactory(contextProvider, serviceProvider, lastUploadDateRepositoryProvider, configProvider, pollutantRepositoryProvider);
  }

  /**
   * Proxies {@link MeasuringFragmentViewModel#MeasuringFragmentViewModel} .
   */
  public static MeasuringFragmentViewModel newInstance(Context context,
      BleDeviceInfoService service, LastUploadDateRepository lastUploadDateRepository, LocationService config,
      PollutantRepository pollutantRepository) {
    // Can be used without providers: it takes already resolved dependencies and passes them to the
    // constructor in unchanged order.
    return new MeasuringFragmentViewModel(context, service, lastUploadDateRepository, config, pollutantRepository);
  }
}
