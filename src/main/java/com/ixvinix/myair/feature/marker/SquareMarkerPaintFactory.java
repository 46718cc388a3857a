/*
 * Creates SquareMarkerPaint objects for Dagger from a Context provider and a PollutantRepository
 * provider, both read on each get(). The paint's initial color comes from a color resource, so the
 * supplied Context must be able to resolve the app's resources.
 */
package com.ixvinix.myair.feature.marker;

import android.content.Context;

import com.ixvinix.myair.location.PollutantRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SquareMarkerPaintFactory implements Factory<SquareMarkerPaint> {
  private final Provider<Context> contextProvider;

  private final Provider<PollutantRepository> polluterLightUtilProvider;

  public SquareMarkerPaintFactory(Provider<Context> contextProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    this.contextProvider = contextProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  public static SquareMarkerPaintFactory create(Provider<Context> contextProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    return new SquareMarkerPaintFactory(contextProvider, polluterLightUtilProvider);
  }

  public static SquareMarkerPaint newInstance(Context context, PollutantRepository polluterLightUtil) {
    return new SquareMarkerPaint(context, polluterLightUtil);
  }

  @Override
  public SquareMarkerPaint get() {
    // Each call builds a new paint, so recoloring one through setValueColor does not affect paints
    // returned by earlier calls.
    return newInstance(contextProvider.get(), polluterLightUtilProvider.get());
  }
}
