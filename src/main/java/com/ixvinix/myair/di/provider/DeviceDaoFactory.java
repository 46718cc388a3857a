/*
 * Dagger factory for SysParameterLightDao. Each get takes the MyAirDataBase from its provider and
 * asks DatabaseDaoModule for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.SysParameterLightDao;

public final class DeviceDaoFactory implements dagger.internal.Factory<SysParameterLightDao> {
    private final javax.inject.Provider<MyAirDataBase> databaseProvider;

    public DeviceDaoFactory(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DeviceDaoFactory create(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        return new DeviceDaoFactory(databaseProvider);
    }

    public static SysParameterLightDao provideDao(MyAirDataBase database) {
        // Preconditions.checkNotNull turns a null DAO into a NullPointerException carrying this
        // message.
        return (SysParameterLightDao) dagger.internal.Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideSysParameterLightDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SysParameterLightDao get() {
        // The database is read from the provider on every call, so whether callers share one DAO
        // depends on how that provider and the module are bound.
        return provideDao(this.databaseProvider.get());
    }
}
