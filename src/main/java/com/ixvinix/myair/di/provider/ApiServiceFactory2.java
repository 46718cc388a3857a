/*
 * Provides a Gson from StatsModule.instance.provideStatsService(), failing with a
 * NullPointerException if the module returns null. One shared factory instance is created lazily
 * through a holder class.
 */
package com.ixvinix.myair.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory2 implements Factory<com.google.gson.Gson> {
  @Override
  public com.google.gson.Gson get() {
    return provideApiService();
  }

  public static ApiServiceFactory2 create() {
    // The holder class is initialised on the first call, so every call returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static com.google.gson.Gson provideApiService() {
    return Preconditions.checkNotNull(StatsModule.instance.provideStatsService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApiServiceFactory2 INSTANCE = new ApiServiceFactory2();
  }
}
