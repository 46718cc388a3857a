/*
 * Builds PM25Region objects for Dagger from six providers: Context, Gson, StationDataSource,
 * ImageWriter, LocationService and PollutantRepository. The constructor and create only store the
 * providers, and nothing is built until get. get pulls one value from each provider and hands them
 * to newInstance, which calls the PM25Region constructor.
 */
package com.ixvinix.myair.map.layer;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.google.gson.Gson;

import android.content.Context;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.StationDataSource;
import com.ixvinix.myair.ui.util2.ImageWriter;

public final class OverlayPresenterFactory implements Factory<PM25Region> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StationDataSource> stationRepositoryProvider;

  /**
   * Supplies the ImageWriter that is passed fourth to PM25Region, under the name
   * imageRecognitionRepository.
   */
  private final Provider<ImageWriter> imageRecognitionRepositoryProvider;

  /**
   * Supplies the LocationService that is passed fifth to PM25Region, under the name settingsStore.
   */
  private final Provider<LocationService> settingsStoreProvider;

  private final Provider<PollutantRepository> polluterLightUtilProvider;

  public OverlayPresenterFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<StationDataSource> stationRepositoryProvider,
      Provider<ImageWriter> imageRecognitionRepositoryProvider,
      Provider<LocationService> settingsStoreProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    // Only stores the providers. A null provider is not detected here and fails only later in get,
    // with a NullPointerException.
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.imageRecognitionRepositoryProvider = imageRecognitionRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  @Override
  public PM25Region get() {
    // Calls the providers in parameter order, Context first and PollutantRepository last, so any
    // side effects of a provider happen in that order on every call.
    return newInstance(contextProvider.get(), gsonProvider.get(), stationRepositoryProvider.get(), imageRecognitionRepositoryProvider.get(), settingsStoreProvider.get(), polluterLightUtilProvider.get());
  }

  public static OverlayPresenterFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<StationDataSource> stationRepositoryProvider,
      Provider<ImageWriter> imageRecognitionRepositoryProvider,
      Provider<LocationService> settingsStoreProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    // Returns a new factory each time; two factories built from the same providers are separate
    // objects.
    return new OverlayPresenterFactory(contextProvider, gsonProvider, stationRepositoryProvider, imageRecognitionRepositoryProvider, settingsStoreProvider, polluterLightUtilProvider);
  }

  /**
   * Parameter order must match the PM25Region constructor exactly. Both ImageWriter and
   * LocationService are distinct types, but a reorder among same-typed providers elsewhere would
   * compile silently, so keep names aligned.
   */
  public static PM25Region newInstance(Context context, Gson gson,
      StationDataSource stationRepository, ImageWriter imageRecognitionRepository,
      LocationService settingsStore, PollutantRepository polluterLightUtil) {
    return new PM25Region(context, gson, stationRepository, imageRecognitionRepository, settingsStore, polluterLightUtil);
  }
}
