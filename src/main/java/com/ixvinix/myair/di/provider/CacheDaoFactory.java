/*
 * Supplies InterestedSpotDao to the graph by taking the MyAirDataBase from its provider and asking
 * DatabaseDaoModule.INSTANCE for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.InterestedSpotDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheDaoFactory implements Factory<InterestedSpotDao> {
  private final Provider<MyAirDataBase> databaseProvider;

  public CacheDaoFactory(Provider<MyAirDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InterestedSpotDao get() {
    // The database is resolved again on every call before the static provideDao runs.
    return provideDao(databaseProvider.get());
  }

  public static CacheDaoFactory create(Provider<MyAirDataBase> databaseProvider) {
    return new CacheDaoFactory(databaseProvider);
  }

  public static InterestedSpotDao provideDao(MyAirDataBase database) {
    // If the module returns a null DAO, checkNotNull throws instead of returning it.
    return Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideInterestedSpotDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
