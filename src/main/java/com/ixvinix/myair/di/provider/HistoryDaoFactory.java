/*
 * Supplies HistoryDao to the graph by resolving MyAirDataBase and asking
 * DatabaseDaoModule.INSTANCE.provideHistoryDao for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.HistoryDao;

public final class HistoryDaoFactory implements dagger.internal.Factory<HistoryDao> {
    private final javax.inject.Provider<MyAirDataBase> databaseProvider;

    public HistoryDaoFactory(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static HistoryDaoFactory create(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        return new HistoryDaoFactory(databaseProvider);
    }

    public static HistoryDao provideDao(MyAirDataBase database) {
        // If the module returns a null DAO, checkNotNull throws with the fixed message and nothing
        // is returned.
        return (HistoryDao) dagger.internal.Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideHistoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HistoryDao get() {
        // Resolves the database from its provider on each call, then hands it to the static
        // provideDao.
        return provideDao(this.databaseProvider.get());
    }
}
