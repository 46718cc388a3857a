/*
 * Builds FirebasePolylineGenerator objects for Dagger from a StationDataSource provider and a
 * PollutantRepository provider. It calls both providers only when get is invoked.
 */
package com.ixvinix.myair.map.layer;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.StationDataSource;

public final class ColorProviderFactory implements Factory<FirebasePolylineGenerator> {
  private final Provider<StationDataSource> stationRepositoryProvider;

  private final Provider<PollutantRepository> polluterLightUtilProvider;

  public ColorProviderFactory(Provider<StationDataSource> stationRepositoryProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  @Override
  public FirebasePolylineGenerator get() {
    // Each call asks both providers once, station source first, and returns a new generator.
    // Whether the dependencies are shared depends on how the providers themselves are scoped.
    return newInstance(stationRepositoryProvider.get(), polluterLightUtilProvider.get());
  }

  public static ColorProviderFactory create(
      Provider<StationDataSource> stationRepositoryProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    return new ColorProviderFactory(stationRepositoryProvider, polluterLightUtilProvider);
  }

  /**
   * The argument order follows the FirebasePolylineGenerator constructor: station source, then
   * pollutant repository.
   */
  public static FirebasePolylineGenerator newInstance(StationDataSource stationRepository,
      PollutantRepository polluterLightUtil) {
    return new FirebasePolylineGenerator(stationRepository, polluterLightUtil);
  }
}
