/*
 * Creates SquareMarkerDrawer instances for Dagger from three Paint providers for fill, stroke and
 * text plus an AqiFormatter provider. Each get() call resolves all four providers and passes them,
 * in that order, through newInstance to the drawer constructor.
 */
package com.ixvinix.myair.feature.marker;

import android.graphics.Paint;

import com.ixvinix.myair.location.AqiFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SecondaryPaintTriadFactory implements Factory<SquareMarkerDrawer> {
  private final Provider<Paint> fillPaintProvider;

  private final Provider<Paint> strokePaintProvider;

  private final Provider<Paint> textPaintProvider;

  private final Provider<AqiFormatter> lightUtilProvider;

  /**
   * Fill, stroke and text paints share the type Provider<Paint>, so the compiler cannot catch a
   * swapped pair; keep this parameter order aligned with create() and the SquareMarkerDrawer
   * constructor.
   */
  public SecondaryPaintTriadFactory(Provider<Paint> fillPaintProvider,
      Provider<Paint> strokePaintProvider, Provider<Paint> textPaintProvider,
      Provider<AqiFormatter> lightUtilProvider) {
    this.fillPaintProvider = fillPaintProvider;
    this.strokePaintProvider = strokePaintProvider;
    this.textPaintProvider = textPaintProvider;
    this.lightUtilProvider = lightUtilProvider;
  }

  public static SecondaryPaintTriadFactory create(Provider<Paint> fillPaintProvider,
      Provider<Paint> strokePaintProvider, Provider<Paint> textPaintProvider,
      Provider<AqiFormatter> lightUtilProvider) {
    return new SecondaryPaintTriadFactory(fillPaintProvider, strokePaintProvider, textPaintProvider, lightUtilProvider);
  }

  public static SquareMarkerDrawer newInstance(Paint fillPaint, Paint strokePaint,
      Paint textPaint, AqiFormatter lightUtil) {
    return new SquareMarkerDrawer(fillPaint, strokePaint, textPaint, lightUtil);
  }

  @Override
  public SquareMarkerDrawer get() {
    return newInstance(fillPaintProvider.get(), strokePaintProvider.get(), textPaintProvider.get(), lightUtilProvider.get());
  }
}
