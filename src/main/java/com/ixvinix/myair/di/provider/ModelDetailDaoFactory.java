/*
 * Dagger factory for ModelDetailDao. Each get takes the MyAirDataBase from its provider and asks
 * DatabaseDaoModule for the DAO.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.ModelDetailDao;

public final class ModelDetailDaoFactory implements dagger.internal.Factory<ModelDetailDao> {
    private final javax.inject.Provider<MyAirDataBase> databaseProvider;

    public ModelDetailDaoFactory(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static ModelDetailDaoFactory create(javax.inject.Provider<MyAirDataBase> databaseProvider) {
        return new ModelDetailDaoFactory(databaseProvider);
    }

    public static ModelDetailDao provideDao(MyAirDataBase database) {
        // A null DAO from the module becomes a NullPointerException with this message.
        return (ModelDetailDao) dagger.internal.Preconditions.checkNotNull(DatabaseDaoModule.INSTANCE.provideModelDetailDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ModelDetailDao get() {
        // The database is fetched from the provider on each call, so DAO sharing follows the
        // provider's and module's bindings.
        return provideDao(this.databaseProvider.get());
    }
}
