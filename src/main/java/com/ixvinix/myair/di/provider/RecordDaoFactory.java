/*
 * Supplies CompareDao to the graph by resolving MyAirDataBase from its provider and asking
 * DatabaseDaoModule.INSTANCE for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.CompareDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordDaoFactory implements Factory<CompareDao> {
  private final Provider<MyAirDataBase> databaseProvider;

  public RecordDaoFactory(Provider<MyAirDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CompareDao get() {
    // Resolves the database on each call, then delegates to the static provideDao.
    return provideDao(databaseProvider.get());
  }

  public static RecordDaoFactory create(Provider<MyAirDataBase> databaseProvider) {
    return new RecordDaoFactory(databaseProvider);
  }

  public static CompareDao provideDao(MyAirDataBase database) {
    // If the module returns a null DAO, checkNotNull throws with the fixed message.
    return Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideCompareDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
