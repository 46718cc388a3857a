/*
 * Dagger factory that builds a new CompareChartMapper on each get(), taking the Context from the
 * provider at that moment. The static create and newInstance methods build the factory or a mapper
 * directly.
 */
package com.ixvinix.myair.chartdata;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompareChartMapperFactory implements Factory<CompareChartMapper> {
  private final Provider<Context> provider;

  public CompareChartMapperFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public CompareChartMapper get() {
    return newInstance(provider.get());
  }

  public static CompareChartMapperFactory create(Provider<Context> provider) {
    return new CompareChartMapperFactory(provider);
  }

  public static CompareChartMapper newInstance(Context context) {
    return new CompareChartMapper(context);
  }
}
