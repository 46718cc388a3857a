/*
 * Supplies a LevelChecker by passing a freshly fetched Context to
 * CheckerModule.instance.providePm25Checker(). A null result raises a NullPointerException
 * carrying the given message. create() builds a new factory around the provider each time it is
 * called.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.data.airquality.LevelChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory2 implements Factory<LevelChecker> {
  private final Provider<Context> contextProvider;

  public LocalStoreFactory2(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LevelChecker get() {
    return provideLocalStore(contextProvider.get());
  }

  public static LocalStoreFactory2 create(Provider<Context> contextProvider) {
    return new LocalStoreFactory2(contextProvider);
  }

  public static LevelChecker provideLocalStore(Context context) {
    return Preconditions.checkNotNull(CheckerModule.instance.providePm25Checker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
