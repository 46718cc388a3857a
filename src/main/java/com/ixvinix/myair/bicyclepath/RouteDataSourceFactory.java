/*
 * Builds KmlHelper objects for Dagger. The factory keeps a Provider of ImageWriter, asks it for an
 * ImageWriter on each get, and passes that to a new KmlHelper through the static newInstance.
 */
package com.ixvinix.myair.bicyclepath;

import javax.inject.Provider;

import com.ixvinix.myair.ui.util2.ImageWriter;

import dagger.internal.Factory;

public final class RouteDataSourceFactory implements Factory<KmlHelper> {
  private final Provider<ImageWriter> imageWriterProvider;

  public RouteDataSourceFactory(Provider<ImageWriter> imageWriterProvider) {
    this.imageWriterProvider = imageWriterProvider;
  }

  @Override
  public KmlHelper get() {
    // Returns a new KmlHelper on every call; nothing is cached here.
    return newInstance(imageWriterProvider.get());
  }

  public static RouteDataSourceFactory create(Provider<ImageWriter> imageWriterProvider) {
    return new RouteDataSourceFactory(imageWriterProvider);
  }

  public static KmlHelper newInstance(ImageWriter imageWriter) {
    return new KmlHelper(imageWriter);
  }
}
