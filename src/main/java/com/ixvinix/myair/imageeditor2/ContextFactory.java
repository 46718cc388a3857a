package com.ixvinix.myair.imageeditor2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new ContextHelper from the provided Context each time get() is
 * called.
 */
public final class ContextFactory implements Factory<ContextHelper> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static ContextHelper newInstance(Context context) {
    return new ContextHelper(context);
  }

  @Override
  public ContextHelper get() {
    // Reads the provider on every call, so no ContextHelper is shared between calls.
    return newInstance(contextProvider.get());
  }
}
