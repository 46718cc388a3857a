/*
 * Creates ImageMarkerDrawer instances for Dagger from one Paint provider; each get() reads the
 * provider once and passes the paint to newInstance, which constructs a new drawer on every call.
 */
package com.ixvinix.myair.feature.marker;

import android.graphics.Paint;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SinglePaintFactory implements Factory<ImageMarkerDrawer> {
  private final Provider<Paint> paintProvider;

  public SinglePaintFactory(Provider<Paint> paintProvider) {
    this.paintProvider = paintProvider;
  }

  public static SinglePaintFactory create(Provider<Paint> paintProvider) {
    return new SinglePaintFactory(paintProvider);
  }

  public static ImageMarkerDrawer newInstance(Paint paint) {
    return new ImageMarkerDrawer(paint);
  }

  @Override
  public ImageMarkerDrawer get() {
    return newInstance(paintProvider.get());
  }
}
