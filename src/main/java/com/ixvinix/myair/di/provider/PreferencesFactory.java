/*
 * Supplies a TitleFormatter from CheckerModule.instance.provideOtherFormatter, which takes no
 * inputs, so this factory holds no state and one shared instance is enough.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.TitleFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<TitleFormatter> {
  public static PreferencesFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public TitleFormatter get() {
    return providePreferences();
  }

  public static TitleFormatter providePreferences() {
    return Preconditions.checkNotNull(CheckerModule.instance.provideOtherFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The shared factory is not created until create first touches Holder, and JVM class
   * initialization makes sure there is only one.
   */
  private static final class Holder {
    private static final PreferencesFactory INSTANCE = new PreferencesFactory();
  }
}
