/*
 * Dagger factory kept as a single lazily created instance through the holder class, which is
 * initialised on the first getInstance call; each get() returns a new ExcessMapMapper.
 */
package com.ixvinix.myair.chartdata;

import dagger.internal.Factory;

public final class ExcessMapMapperFactory implements Factory<com.ixvinix.myair.chartdata.ExcessMapMapper> {

  private static final class Holder {
    private static final ExcessMapMapperFactory INSTANCE = new ExcessMapMapperFactory();
  }

  public static ExcessMapMapperFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ExcessMapMapper createMapper() {
    return new ExcessMapMapper();
  }

  @Override
  public com.ixvinix.myair.chartdata.ExcessMapMapper get() {
    return createMapper();
  }
}
