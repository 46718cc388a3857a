package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.SysParameterLightDao;

/**
 * Named for a device DAO, but it provides the SysParameterLightDao.
 */
public final class DeviceDaoFactory implements h.b.d_2<SysParameterLightDao> {
    private final j.a.a<MyAirDataBase> databaseProvider;

    public DeviceDaoFactory(j.a.a<MyAirDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DeviceDaoFactory create(j.a.a<MyAirDataBase> databaseProvider) {
        return new DeviceDaoFactory(databaseProvider);
    }

    public static SysParameterLightDao provideDao(MyAirDataBase database) {
        // The module result goes through a check that carries the non-null message, so callers are
        // not meant to see a null DAO.
        return (SysParameterLightDao) h.b.g_2.c(DatabaseDaoModule.INSTANCE.provideSysParameterLightDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SysParameterLightDao get() {
        // Reads the database provider on every call; no DAO is cached here.
        return provideDao(this.databaseProvider.get());
    }
}
