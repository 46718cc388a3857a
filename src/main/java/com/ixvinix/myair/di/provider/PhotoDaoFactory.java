/*
 * Supplies AverageValueDao2 to the graph by resolving MyAirDataBase from its provider and asking
 * DatabaseDaoModule.INSTANCE for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.AverageValueDao2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoDaoFactory implements Factory<AverageValueDao2> {
  private final Provider<MyAirDataBase> databaseProvider;

  public PhotoDaoFactory(Provider<MyAirDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AverageValueDao2 get() {
    // Resolves the database on each call before it reaches the static provideDao.
    return provideDao(databaseProvider.get());
  }

  public static PhotoDaoFactory create(Provider<MyAirDataBase> databaseProvider) {
    return new PhotoDaoFactory(databaseProvider);
  }

  public static AverageValueDao2 provideDao(MyAirDataBase database) {
    // If the module returns a null DAO, checkNotNull throws with the fixed message.
    return Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideAverageValueDao2(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
