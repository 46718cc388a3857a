package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.NearByStationDao;

/**
 * Factory that gets the NearByStationDao from the database that the provider supplies.
 */
public final class NearByStationDaoFactory implements h.b.d_2<NearByStationDao> {
    private final j.a.a<MyAirDataBase> databaseProvider;

    public NearByStationDaoFactory(j.a.a<MyAirDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static NearByStationDaoFactory create(j.a.a<MyAirDataBase> databaseProvider) {
        return new NearByStationDaoFactory(databaseProvider);
    }

    public static NearByStationDao provideDao(MyAirDataBase database) {
        // The module result goes through a check that carries the non-null message, so callers are
        // not meant to see a null DAO.
        return (NearByStationDao) h.b.g_2.c(DatabaseDaoModule.INSTANCE.provideNearByStationDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NearByStationDao get() {
        // Reads the database provider on every call; no DAO is cached here.
        return provideDao(this.databaseProvider.get());
    }
}
