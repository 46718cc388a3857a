/*
 * Dagger factory for RunChartDao. Each get takes the MyAirDataBase from its provider and asks
 * DatabaseDaoModule for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.RunChartDao;

public final class RunChartDaoFactory implements dagger.internal.Factory<RunChartDao> {
    private final javax.inject.Provider<MyAirDataBase> databaseProvider;

    public RunChartDaoFactory(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static RunChartDaoFactory create(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        return new RunChartDaoFactory(databaseProvider);
    }

    public static RunChartDao provideDao(MyAirDataBase database) {
        // A null DAO from the module is turned into a NullPointerException with this message.
        return (RunChartDao) dagger.internal.Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideRunChartDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RunChartDao get() {
        // The database is re-fetched from the provider on every call, so DAO sharing follows that
        // binding.
        return provideDao(this.databaseProvider.get());
    }
}
