package com.ixvinix.myair.bicyclepath;

import com.ixvinix.myair.ui.util2.ImageWriter;

import h.b.d_2;

/**
 * Provider that builds a new KmlHelper on every get(), pulling a fresh ImageWriter each time.
 */
public final class RouteDataSourceFactory implements d_2<KmlHelper> {
  private final j.a.a<ImageWriter> imageWriterProvider;

  public RouteDataSourceFactory(j.a.a<ImageWriter> imageWriterProvider) {
    this.imageWriterProvider = imageWriterProvider;
  }

  @Override
  public KmlHelper get() {
    return newInstance(imageWriterProvider.get());
  }

  public static RouteDataSourceFactory create(j.a.a<ImageWriter> imageWriterProvider) {
    return new RouteDataSourceFactory(imageWriterProvider);
  }

  /**
   * Direct construction for callers that already hold the dependency.
   */
  public static KmlHelper newInstance(ImageWriter imageWriter) {
    return new KmlHelper(imageWriter);
  }
}
