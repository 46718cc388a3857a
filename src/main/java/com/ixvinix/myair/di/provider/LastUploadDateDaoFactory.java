/*
 * Dagger factory for the LastUploadDateDao: get takes the MyAirDataBase from its provider on each
 * call and passes it to DatabaseDaoModule's provide method.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.LastUploadDateDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LastUploadDateDaoFactory implements Factory<LastUploadDateDao> {
  private final Provider<MyAirDataBase> databaseProvider;

  public LastUploadDateDaoFactory(Provider<MyAirDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LastUploadDateDao get() {
    return provideDao(databaseProvider.get());
  }

  public static LastUploadDateDaoFactory create(Provider<MyAirDataBase> databaseProvider) {
    return new LastUploadDateDaoFactory(databaseProvider);
  }

  public static LastUploadDateDao provideDao(MyAirDataBase database) {
    // checkNotNull throws with this message when the module returns null, so no null DAO reaches
    // injection.
    return Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideLastUploadDateDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
