package com.ixvinix.myair.map.layer;

import android.content.Context;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.ui.util2.ImageWriter;

/**
 * Provider for OverlayPresenter; every get() pulls each of the six dependencies and builds a new
 * presenter.
 */
public final class OverlayPresenterFactory implements h.b.d_2<OverlayPresenter> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<f.b.f.e_2> gsonProvider;

  private final j.a.a<StationDataSource> stationRepositoryProvider;

  private final j.a.a<ImageWriter> imageRecognitionRepositoryProvider;

  private final j.a.a<LocationService> settingsStoreProvider;

  private final j.a.a<PollutantRepository> polluterLightUtilProvider;

  public OverlayPresenterFactory(j.a.a<Context> contextProvider, j.a.a<f.b.f.e_2> gsonProvider,
      j.a.a<StationDataSource> stationRepositoryProvider,
      j.a.a<ImageWriter> imageRecognitionRepositoryProvider,
      j.a.a<LocationService> settingsStoreProvider,
      j.a.a<PollutantRepository> polluterLightUtilProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.imageRecognitionRepositoryProvider = imageRecognitionRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  @Override
  public OverlayPresenter get() {
    return newInstance(contextProvider.get(), gsonProvider.get(), stationRepositoryProvider.get(), imageRecognitionRepositoryProvider.get(), settingsStoreProvider.get(), polluterLightUtilProvider.get());
  }

  public static OverlayPresenterFactory create(j.a.a<Context> contextProvider,
      j.a.a<f.b.f.e_2> gsonProvider,
      j.a.a<StationDataSource> stationRepositoryProvider,
      j.a.a<ImageWriter> imageRecognitionRepositoryProvider,
      j.a.a<LocationService> settingsStoreProvider,
      j.a.a<PollutantRepository> polluterLightUtilProvider) {
    return new OverlayPresenterFactory(contextProvider, gsonProvider, stationRepositoryProvider, imageRecognitionRepositoryProvider, settingsStoreProvider, polluterLightUtilProvider);
  }

  /**
   * Parameter order must match the OverlayPresenter constructor exactly. Both ImageWriter and
   * LocationService are distinct types, but a reorder among same-typed providers elsewhere would
   * compile silently, so keep names aligned.
   */
  public static OverlayPresenter newInstance(Context context, f.b.f.e_2 gson,
      StationDataSource stationRepository, ImageWriter imageRecognitionRepository,
      LocationService settingsStore, PollutantRepository polluterLightUtil) {
    return new OverlayPresenter(context, gson, stationRepository, imageRecognitionRepository, settingsStore, polluterLightUtil);
  }
}
