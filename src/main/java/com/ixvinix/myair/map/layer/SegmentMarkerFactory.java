/*
 * Builds MyAirPolylineGenerator objects for Dagger from a StationDataSource provider and a
 * PollutantRepository provider, in the same shape as the factory for FirebasePolylineGenerator.
 */
package com.ixvinix.myair.map.layer;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.StationDataSource;

public final class SegmentMarkerFactory implements Factory<MyAirPolylineGenerator> {
  private final Provider<StationDataSource> stationRepositoryProvider;

  private final Provider<PollutantRepository> polluterLightUtilProvider;

  public SegmentMarkerFactory(Provider<StationDataSource> stationRepositoryProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  @Override
  public MyAirPolylineGenerator get() {
    // Each call asks both providers once, station source first, and wraps the results in a new
    // generator.
    return newInstance(stationRepositoryProvider.get(), polluterLightUtilProvider.get());
  }

  public static SegmentMarkerFactory create(
      Provider<StationDataSource> stationRepositoryProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    return new SegmentMarkerFactory(stationRepositoryProvider, polluterLightUtilProvider);
  }

  public static MyAirPolylineGenerator newInstance(StationDataSource stationRepository,
      PollutantRepository polluterLightUtil) {
    // Parameters go to the MyAirPolylineGenerator constructor by position: station source, then
    // pollutant repository.
    return new MyAirPolylineGenerator(stationRepository, polluterLightUtil);
  }
}
