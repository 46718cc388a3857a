package com.ixvinix.myair.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory; the provider method delegates to StatsModule.instance, so one shared instance
 * is enough.
 */
public final class ApiServiceFactory2 implements Factory<f.b.f.e_2> {
  @Override
  public f.b.f.e_2 get() {
    return provideApiService();
  }

  public static ApiServiceFactory2 create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module returns null, because the binding is not marked
   * nullable.
   */
  public static f.b.f.e_2 provideApiService() {
    return Preconditions.checkNotNull(StatsModule.instance.provideStatsService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApiServiceFactory2 INSTANCE = new ApiServiceFactory2();
  }
}
