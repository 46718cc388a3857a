/*
 * Supplies MyAirDataBase to the graph by passing a Context to
 * DatabaseDaoModule.INSTANCE.provideDatabase. The DAO factories in this package take their
 * database from a provider of this type.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.db.MyAirDataBase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<MyAirDataBase> {
  private final Provider<Context> contextProvider;

  public DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyAirDataBase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  /**
   * The parameter is named applicationContext, but the code passes on whatever context the
   * provider yields, unchanged. A null database makes checkNotNull throw.
   */
  public static MyAirDataBase provideDatabase(Context applicationContext) {
    return Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideDatabase(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
