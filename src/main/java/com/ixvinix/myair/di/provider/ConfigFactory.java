/*
 * Supplies WorkScheduler from CheckerModule.instance.provideHistoryProvider, which takes no
 * inputs, so this factory holds no state and one shared instance is enough.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.location.WorkScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<WorkScheduler> {
  public static ConfigFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public WorkScheduler get() {
    return provideDefaults();
  }

  public static WorkScheduler provideDefaults() {
    return Preconditions.checkNotNull(CheckerModule.instance.provideHistoryProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The shared factory is not created until create first touches Holder, and JVM class
   * initialization guarantees there is only one.
   */
  private static final class Holder {
    private static final ConfigFactory INSTANCE = new ConfigFactory();
  }
}
