/*
 * Supplies an AqiFormatter by passing one taken from delegateProvider through
 * CheckerModule.instance.provideDecoratedPolluterDisplay(). The module's result must be non-null,
 * or checkNotNull throws a NullPointerException.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.location.AqiFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRepositoryFactory implements Factory<AqiFormatter> {
  private final Provider<AqiFormatter> delegateProvider;

  public AppRepositoryFactory(Provider<AqiFormatter> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AqiFormatter get() {
    // The delegate is fetched again on every get(), so this factory keeps nothing between calls.
    return provideAppRepository(delegateProvider.get());
  }

  public static AppRepositoryFactory create(Provider<AqiFormatter> delegateProvider) {
    return new AppRepositoryFactory(delegateProvider);
  }

  public static AqiFormatter provideAppRepository(AqiFormatter delegate) {
    return Preconditions.checkNotNull(CheckerModule.instance.provideDecoratedPolluterDisplay(delegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
