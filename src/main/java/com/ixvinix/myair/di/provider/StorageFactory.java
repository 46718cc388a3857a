/*
 * Supplies a LevelChecker that CheckerModule.instance.provideNo2Checker builds from the context
 * get resolves from its provider.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<LevelChecker> {
  private final Provider<Context> contextProvider;

  public StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LevelChecker get() {
    return provideStorage(contextProvider.get());
  }

  public static StorageFactory create(Provider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  /**
   * A null checker makes checkNotNull throw. FeatureFactory also produces LevelChecker, so the
   * graph's bindings decide which one a consumer receives.
   */
  public static LevelChecker provideStorage(Context applicationContext) {
    return Preconditions.checkNotNull(CheckerModule.instance.provideNo2Checker(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
