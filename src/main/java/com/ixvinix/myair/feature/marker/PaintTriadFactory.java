/*
 * Creates CircleMarkerDrawer instances for Dagger from three Paint providers and an AqiFormatter
 * provider. get() reads the providers in the order fill, stroke, text, formatter and hands the
 * results to newInstance, which calls the drawer constructor in that same order.
 */
package com.ixvinix.myair.feature.marker;

import android.graphics.Paint;

import com.ixvinix.myair.location.AqiFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaintTriadFactory implements Factory<CircleMarkerDrawer> {
  private final Provider<Paint> fillPaintProvider;

  private final Provider<Paint> strokePaintProvider;

  /**
   * All three paint providers share the type Provider<Paint>, so only their position in the
   * constructor and create() tells fill, stroke and text apart; a swapped argument still compiles.
   */
  private final Provider<Paint> textPaintProvider;

  private final Provider<AqiFormatter> lightUtilProvider;

  public PaintTriadFactory(Provider<Paint> fillPaintProvider,
      Provider<Paint> strokePaintProvider, Provider<Paint> textPaintProvider,
      Provider<AqiFormatter> lightUtilProvider) {
    this.fillPaintProvider = fillPaintProvider;
    this.strokePaintProvider = strokePaintProvider;
    this.textPaintProvider = textPaintProvider;
    this.lightUtilProvider = lightUtilProvider;
  }

  public static PaintTriadFactory create(Provider<Paint> fillPaintProvider,
      Provider<Paint> strokePaintProvider, Provider<Paint> textPaintProvider,
      Provider<AqiFormatter> lightUtilProvider) {
    return new PaintTriadFactory(fillPaintProvider, strokePaintProvider, textPaintProvider, lightUtilProvider);
  }

  public static CircleMarkerDrawer newInstance(Paint fillPaint, Paint strokePaint, Paint textPaint,
      AqiFormatter lightUtil) {
    return new CircleMarkerDrawer(fillPaint, strokePaint, textPaint, lightUtil);
  }

  @Override
  public CircleMarkerDrawer get() {
    return newInstance(fillPaintProvider.get(), strokePaintProvider.get(), textPaintProvider.get(), lightUtilProvider.get());
  }
}
