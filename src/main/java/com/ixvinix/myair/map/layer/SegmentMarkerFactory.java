package com.ixvinix.myair.map.layer;

import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.StationDataSource;

/**
 * Provider for MyAirPolylineGenerator; every get() creates a new generator rather than caching
 * one.
 */
public final class SegmentMarkerFactory implements h.b.d_2<MyAirPolylineGenerator> {
  private final j.a.a<StationDataSource> stationRepositoryProvider;

  private final j.a.a<PollutantRepository> polluterLightUtilProvider;

  public SegmentMarkerFactory(j.a.a<StationDataSource> stationRepositoryProvider,
      j.a.a<PollutantRepository> polluterLightUtilProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  @Override
  public MyAirPolylineGenerator get() {
    return newInstance(stationRepositoryProvider.get(), polluterLightUtilProvider.get());
  }

  public static SegmentMarkerFactory create(
      j.a.a<StationDataSource> stationRepositoryProvider,
      j.a.a<PollutantRepository> polluterLightUtilProvider) {
    return new SegmentMarkerFactory(stationRepositoryProvider, polluterLightUtilProvider);
  }

  /**
   * Station source first, pollutant repository second, in the constructor's order.
   */
  public static MyAirPolylineGenerator newInstance(StationDataSource stationRepository,
      PollutantRepository polluterLightUtil) {
    return new MyAirPolylineGenerator(stationRepository, polluterLightUtil);
  }
}
