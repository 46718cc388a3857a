package com.ixvinix.myair.map.layer;

import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.StationDataSource;

/**
 * Provider for FirebasePolylineGenerator; each get() creates a new instance from the current
 * station and pollutant dependencies.
 */
public final class ColorProviderFactory implements h.b.d_2<FirebasePolylineGenerator> {
  private final j.a.a<StationDataSource> stationRepositoryProvider;

  private final j.a.a<PollutantRepository> polluterLightUtilProvider;

  public ColorProviderFactory(j.a.a<StationDataSource> stationRepositoryProvider,
      j.a.a<PollutantRepository> polluterLightUtilProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  @Override
  public FirebasePolylineGenerator get() {
    return newInstance(stationRepositoryProvider.get(), polluterLightUtilProvider.get());
  }

  public static ColorProviderFactory create(
      j.a.a<StationDataSource> stationRepositoryProvider,
      j.a.a<PollutantRepository> polluterLightUtilProvider) {
    return new ColorProviderFactory(stationRepositoryProvider, polluterLightUtilProvider);
  }

  /**
   * Argument order matters: station source first, pollutant repository second, as the constructor
   * expects.
   */
  public static FirebasePolylineGenerator newInstance(StationDataSource stationRepository,
      PollutantRepository polluterLightUtil) {
    return new FirebasePolylineGenerator(stationRepository, polluterLightUtil);
  }
}
