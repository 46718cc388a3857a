/*
 * Creates PollutionPaint objects for Dagger from a Context provider and a PollutantRepository
 * provider. Each get() builds a new paint. Because setValueColor changes that paint, drawers that
 * are given one shared instance all take the color from whichever value was set last.
 */
package com.ixvinix.myair.feature.marker;

import android.content.Context;

import com.ixvinix.myair.location.PollutantRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PollutionPaintFactory implements Factory<PollutionPaint> {
  private final Provider<Context> contextProvider;

  private final Provider<PollutantRepository> polluterLightUtilProvider;

  public PollutionPaintFactory(Provider<Context> contextProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    this.contextProvider = contextProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  public static PollutionPaintFactory create(Provider<Context> contextProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    return new PollutionPaintFactory(contextProvider, polluterLightUtilProvider);
  }

  public static PollutionPaint newInstance(Context context, PollutantRepository polluterLightUtil) {
    return new PollutionPaint(context, polluterLightUtil);
  }

  @Override
  public PollutionPaint get() {
    return newInstance(contextProvider.get(), polluterLightUtilProvider.get());
  }
}
