/*
 * Dagger factory that builds an ImageEditorViewModel from a Context, an OrientationSensor and an
 * ImageWriter held behind providers. create and the constructor only store the providers; nothing
 * is built until get runs.
 */
package com.ixvinix.myair.imageeditor2;

import android.content.Context;

import com.ixvinix.myair.ui.util2.ImageWriter;
import com.ixvinix.myair.ui.util2.OrientationSensor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextAndServicesFactory implements Factory<ImageEditorViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<OrientationSensor> orientationProvider;

  private final Provider<ImageWriter> helperProvider;

  public ContextAndServicesFactory(Provider<Context> contextProvider,
      Provider<OrientationSensor> orientationProvider, Provider<ImageWriter> helperProvider) {
    this.contextProvider = contextProvider;
    this.orientationProvider = orientationProvider;
    this.helperProvider = helperProvider;
  }

  public static ContextAndServicesFactory create(Provider<Context> contextProvider,
      Provider<OrientationSensor> orientationProvider, Provider<ImageWriter> helperProvider) {
    return new ContextAndServicesFactory(contextProvider, orientationProvider, helperProvider);
  }

  /**
   * Static path for callers that already hold the three values; get funnels through it.
   */
  public static ImageEditorViewModel newInstance(Context context,
      OrientationSensor orientationSensor, ImageWriter fileHelper) {
    return new ImageEditorViewModel(context, orientationSensor, fileHelper);
  }

  @Override
  public ImageEditorViewModel get() {
    // Reads all three providers on every call, so each get returns a new ImageEditorViewModel.
    return newInstance(contextProvider.get(), orientationProvider.get(), helperProvider.get());
  }
}
