package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.location.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns StatsModule's Gson unchecked by no cache; each get() calls the module again.
 */
public final class AppConfigFactory implements Factory<NotificationHelper> {
  @Override
  public NotificationHelper get() {
    return provideAppConfig();
  }

  public static AppConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Supplies a NotificationHelper from CheckerModule.instance.provideTimeFormatter(), turning a
   * null result into a NullPointerException with the given message. create() hands out one lazily
   * created shared factory through a holder class.
   */
  public static NotificationHelper provideAppConfig() {
    return Preconditions.checkNotNull(CheckerModule.instance.provideTimeFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppConfigFactory INSTANCE = new AppConfigFactory();
  }
}
