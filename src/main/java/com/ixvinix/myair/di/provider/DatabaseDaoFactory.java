package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.BleMeasurementDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BleMeasurementDao to the graph by resolving MyAirDataBase from its provider and asking
 * DatabaseDaoModule.INSTANCE for the DAO.
 */
public final class DatabaseDaoFactory implements Factory<BleMeasurementDao> {
  private final Provider<MyAirDataBase> databaseProvider;

  public DatabaseDaoFactory(Provider<MyAirDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BleMeasurementDao get() {
    // The database is resolved from its provider on each call before it is handed to the static
    // provideDao.
    return provideDao(databaseProvider.get());
  }

  public static DatabaseDaoFactory create(Provider<MyAirDataBase> databaseProvider) {
    return new DatabaseDaoFactory(databaseProvider);
  }

  public static BleMeasurementDao provideDao(MyAirDataBase database) {
    // If the module returns a null DAO, checkNotNull throws with the fixed message.
    return Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideBleMeasurementDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
