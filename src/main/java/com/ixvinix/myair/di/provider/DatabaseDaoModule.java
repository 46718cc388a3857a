/*
 * Supplies a MyAirDataBase and each of its DAOs for dependency injection. provideDatabase gets the
 * database from MyAirDataBase.Companion.getInstance with an application Context, and every other
 * method takes that database and returns one of its DAO accessors. Each method first checks its
 * argument for null and throws an error that names the parameter, so a missing database fails here
 * and not inside a later DAO call. The DAO methods need a database to be available, so in a graph
 * the database binding must resolve before any DAO binding.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.AverageValueDao2;
import com.ixvinix.myair.db.dao.BleDeviceInfoDao;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.CompareDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.InterestedSpotDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.ModelDetailDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.dao.RunChartDao;
import com.ixvinix.myair.db.dao.SysParameterLightDao;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseDaoModule {
    public static final DatabaseDaoModule INSTANCE = new DatabaseDaoModule();

    private DatabaseDaoModule() {
        // singleton
    }

    /**
     * Every DAO method below has the same shape: a null check on the database, then one call to
     * its accessor with no caching here, so repeated calls ask the database again.
     */
    public final AverageValueDao provideAverageValueDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.averageValueDao();
    }


    public final BleMeasurementDao provideBleMeasurementDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.bleMeasurementDao();
    }

    public final CompareDao provideCompareDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.compareDao();
    }

    /**
     * The only method that takes a Context; every DAO method in this module depends on the
     * MyAirDataBase it returns.
     */
    public final MyAirDataBase provideDatabase(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        return MyAirDataBase.Companion.getInstance(applicationContext);
    }

    public final BleDeviceInfoDao provideBleDeviceInfoDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.bleDeviceInfoDao();
    }

    /**
     * A separate accessor from averageValueDao that returns the AverageValueDao2 type, so the two
     * bindings have different types and do not collide.
     */
    public final AverageValueDao2 provideAverageValueDao2(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.averageValueDao2();
    }

    public final InterestedSpotDao provideInterestedSpotDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.interestedSpotDao();
    }

    public final LastUploadDateDao provideLastUploadDateDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.lastUploadDateDao();
    }

    public final HistoryDao provideHistoryDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.historyDao();
    }

    public final ModelDetailDao provideModelDetailDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.modelDetailDao();
    }

    public final NearByStationDao provideNearByStationDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.nearByStationDao();
    }

    public final RunChartDao provideRunChartDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.runChartDao();
    }

    /**
     * The last DAO binding; a new DAO is added with the same pattern of a null check and a single
     * accessor call.
     */
    public final SysParameterLightDao provideSysParameterLightDao(MyAirDataBase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.sysParameterLightDao();
    }

}
