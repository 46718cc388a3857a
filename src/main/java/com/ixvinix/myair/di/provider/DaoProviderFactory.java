/*
 * Dagger factory that yields the AverageValueDao of a MyAirDataBase taken from its provider,
 * through DatabaseDaoModule.provideAverageValueDao.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.AverageValueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoProviderFactory implements Factory<AverageValueDao> {
    private final Provider<MyAirDataBase> contextProvider;

    public DaoProviderFactory(Provider<MyAirDataBase> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DaoProviderFactory create(Provider<MyAirDataBase> contextProvider) {
        return new DaoProviderFactory(contextProvider);
    }

    /**
     * A null database fails in the module's parameter check, and a null DAO fails in the
     * NullPointerException check here.
     */
    public static AverageValueDao provideDao(MyAirDataBase database) {
        AverageValueDao contextInjector = DatabaseDaoModule.INSTANCE.provideAverageValueDao(database);
        Preconditions.checkNotNull(contextInjector, "Cannot return null from a non-@Nullable @Provides method");
        return contextInjector;
    }

    @Override
    public AverageValueDao get() {
        // Asks the provider for the database on each get before reading its DAO.
        return provideDao(this.contextProvider.get());
    }
}
