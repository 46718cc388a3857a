/*
 * Dagger factory for NearByStationDao. Each get takes the MyAirDataBase from its provider and asks
 * DatabaseDaoModule for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.NearByStationDao;

public final class NearByStationDaoFactory implements dagger.internal.Factory<NearByStationDao> {
    private final javax.inject.Provider<MyAirDataBase> databaseProvider;

    public NearByStationDaoFactory(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static NearByStationDaoFactory create(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        return new NearByStationDaoFactory(databaseProvider);
    }

    public static NearByStationDao provideDao(MyAirDataBase database) {
        // Preconditions.checkNotNull converts a null DAO into a NullPointerException carrying this
        // message.
        return (NearByStationDao) dagger.internal.Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideNearByStationDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NearByStationDao get() {
        // The database is looked up through the provider every time get runs, so DAO reuse is
        // governed by that provider's binding.
        return provideDao(this.databaseProvider.get());
    }
}
