/*
 * Supplies a LevelChecker that CheckerModule.instance.provideOtherChecker builds from the context
 * get resolves from its provider.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFactory implements Factory<LevelChecker> {
  private final Provider<Context> contextProvider;

  public FeatureFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LevelChecker get() {
    return provideFeature(contextProvider.get());
  }

  public static FeatureFactory create(Provider<Context> contextProvider) {
    return new FeatureFactory(contextProvider);
  }

  /**
   * A null checker makes checkNotNull throw. Several factories here produce LevelChecker, so the
   * graph's bindings decide which one reaches a given consumer.
   */
  public static LevelChecker provideFeature(Context applicationContext) {
    return Preconditions.checkNotNull(CheckerModule.instance.provideOtherChecker(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
