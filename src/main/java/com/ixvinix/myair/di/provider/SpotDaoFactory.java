/*
 * Supplies BleDeviceInfoDao to the graph by resolving MyAirDataBase from its provider and asking
 * DatabaseDaoModule.INSTANCE for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.BleDeviceInfoDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpotDaoFactory implements Factory<BleDeviceInfoDao> {
  private final Provider<MyAirDataBase> databaseProvider;

  public SpotDaoFactory(Provider<MyAirDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BleDeviceInfoDao get() {
    // Resolves the database on each call, then hands it to the static provideDao.
    return provideDao(databaseProvider.get());
  }

  public static SpotDaoFactory create(Provider<MyAirDataBase> databaseProvider) {
    return new SpotDaoFactory(databaseProvider);
  }

  public static BleDeviceInfoDao provideDao(MyAirDataBase database) {
    // If the module returns a null DAO, checkNotNull throws with the fixed message.
    return Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideBleDeviceInfoDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
