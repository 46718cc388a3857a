/*
 * Supplies a TitleFormatter from CheckerModule.instance.providePm25Formatter(), with a null result
 * turned into a NullPointerException. create() always returns the single factory instance that the
 * holder class initialises on first use.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.TitleFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultStoreFactory implements Factory<TitleFormatter> {
  @Override
  public TitleFormatter get() {
    return provideDefaultStore();
  }

  public static DefaultStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TitleFormatter provideDefaultStore() {
    return Preconditions.checkNotNull(CheckerModule.instance.providePm25Formatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final DefaultStoreFactory INSTANCE = new DefaultStoreFactory();
  }
}
