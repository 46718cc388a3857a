package com.ixvinix.myair.imageeditor2;

import com.ixvinix.myair.ui.util2.OrientationTracker;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new OrientationTracker from the provided Context each time get() is
 * called.
 */
public final class ContextFactory implements Factory<OrientationTracker> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static OrientationTracker newInstance(Context context) {
    return new OrientationTracker(context);
  }

  @Override
  public OrientationTracker get() {
    // Reads the provider on every call, so no OrientationTracker is shared between calls.
    return newInstance(contextProvider.get());
  }
}
