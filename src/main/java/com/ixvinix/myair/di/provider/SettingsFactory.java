/*
 * Supplies a TitleFormatter from CheckerModule.instance.provideNo2Formatter, which takes no
 * inputs, so this factory holds no state and one shared instance is enough.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.TitleFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<TitleFormatter> {
  public static SettingsFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public TitleFormatter get() {
    return provideSettings();
  }

  public static TitleFormatter provideSettings() {
    return Preconditions.checkNotNull(CheckerModule.instance.provideNo2Formatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The shared factory is not created until create first touches Holder, and JVM class
   * initialization makes sure there is only one.
   */
  private static final class Holder {
    private static final SettingsFactory INSTANCE = new SettingsFactory();
  }
}
