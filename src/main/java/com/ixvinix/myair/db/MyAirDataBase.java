/*
 * Holds the app's Room database as a process-wide singleton. Companion.getDatabase builds it on
 * the first call. It registers migrations covering versions 1 through 5 and a callback that seeds
 * a model detail row when the file is first created. The no-argument getInstance only reads the
 * stored instance, so it returns null until some caller has gone through getDatabase with a
 * Context. Room implements the abstract DAO getters, and the short-named methods forward to them.
 */
package com.ixvinix.myair.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixvinix.myair.db.dao.AutoDetectDao;
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.AverageValueDao2;
import com.ixvinix.myair.db.dao.BleDeviceInfoDao;
import com.ixvinix.myair.db.dao.BleDeviceStore;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.CompareDao;
import com.ixvinix.myair.db.dao.ExcessDaysDao;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.InterestedSpotDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.MemberInfoDao;
import com.ixvinix.myair.db.dao.ModelDetailDao;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.dao.RunChartDao;
import com.ixvinix.myair.db.dao.SysParameterLightDao;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MyAirDataBase extends RoomDatabase {
    /**
     * Null until the first getDatabase call; after that every accessor returns this same object.
     */
    private static MyAirDataBase INSTANCE;
    public static final Companion Companion = new Companion();
    /**
     * The callback is built once, on the first getValue, through the shared factory lambda.
     */
    private static final Lazy<MyAirDataBase$PrepopulateCallback> callbackLazy = LazyKt.lazy(MyAirDataBase$CallbackFactory.INSTANCE);

    private static final String DATABASE_NAME = "myair-db";

    /**
     * Adds location columns as nullable REAL or TEXT with no default, so rows saved before the
     * upgrade read back NULL for them.
     */
    private static final Migration Migration_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE LastUploadData ADD COLUMN lat REAL;");
            database.execSQL("ALTER TABLE LastUploadData ADD COLUMN lng REAL;");
            database.execSQL("ALTER TABLE BleMeasurementData ADD COLUMN accuracy REAL;");
            database.execSQL("ALTER TABLE BleMeasurementData ADD COLUMN altitude REAL;");
            database.execSQL("ALTER TABLE BleMeasurementData ADD COLUMN altitudeAccuracy REAL;");
            database.execSQL("ALTER TABLE BleMeasurementData ADD COLUMN accuracyType TEXT;");
        }
    };

    /**
     * Creates a table keyed on the lat and lng pair; the 4 to 5 step drops it again.
     */
    private static final Migration Migration_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'MyAttention' ('lat' REAL NOT NULL, 'lng' REAL NOT NULL, PRIMARY KEY('lat', 'lng'))");
        }
    };

    /**
     * Besides adding InterestedSpot, drops and recreates NearByStation and SystemParameter_light,
     * so every row those two tables held before the upgrade is lost.
     */
    private static final Migration Migration_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'InterestedSpot' ('stationId' TEXT NOT NULL, 'displayName' TEXT, 'displayOrder' INTEGER NOT NULL, 'enablePush' INTEGER NOT NULL, PRIMARY KEY('stationId'))");
            database.execSQL("DROP TABLE IF EXISTS NearByStation");
            database.execSQL("CREATE TABLE IF NOT EXISTS `NearByStation` (`uid` INTEGER NOT NULL, `stationId` TEXT, `pm25` TEXT, `country` TEXT, `county` TEXT, `site` TEXT, `publishTime` TEXT, `source` TEXT, `airData` TEXT, `pastPolluters` TEXT, PRIMARY KEY(`uid`))");
            database.execSQL("DROP TABLE IF EXISTS SystemParameter_light");
            database.execSQL("CREATE TABLE IF NOT EXISTS `SystemParameter_light` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `name` TEXT, `lowerLimit` TEXT, `upperLimit` TEXT, `color` TEXT, `suggestion` TEXT, `description` TEXT)");
        }
    };

    /**
     * A file upgraded from version 2 or older creates MyAttention in the 2 to 3 step and removes
     * it here.
     */
    private static final Migration Migration_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS 'MyAttention'");
        }
    };

    /**
     * Reads the stored field without building anything, so it returns null before any
     * getDatabase(Context) call.
     */
    public static final MyAirDataBase getInstance() {
        return INSTANCE;
    }

    public static final MyAirDataBase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    /**
     * Room supplies the bodies of these getters in its generated subclass.
     */
    public abstract AverageValueDao getAverageValueDao();

    public abstract AverageValueDao2 getAverageValueDao2();

    public abstract AutoDetectDao getAutoDetectDao();

    public abstract RunChartDao getRunChartDao();

    public abstract HistoryDao getHistoryDao();

    public abstract MemberInfoDao getMemberInfoDao();

    public abstract BleMeasurementDao getBleMeasurementDao();

    public abstract BleDeviceStore getBleDeviceStore();

    public abstract BleDeviceInfoDao getBleDeviceInfoDao();

    public abstract LastUploadDateDao getLastUploadDateDao();

    public abstract ModelDetailDao getModelDetailDao();

    public abstract NearByStationDao getNearByStationDao();

    public abstract InterestedSpotDao getInterestedSpotDao();

    public abstract CompareDao getCompareDao();

    public abstract SysParameterLightDao getSysParameterLightDao();

    public abstract ExcessDaysDao getExcessDaysDao();

    // The names callers use for the accessors below.
    public AverageValueDao averageValueDao() { return getAverageValueDao(); }
    public AverageValueDao2 averageValueDao2() { return getAverageValueDao2(); }
    public AutoDetectDao autoDetectDao() { return getAutoDetectDao(); }
    public RunChartDao runChartDao() { return getRunChartDao(); }
    public HistoryDao historyDao() { return getHistoryDao(); }
    public MemberInfoDao memberInfoDao() { return getMemberInfoDao(); }
    public BleMeasurementDao bleMeasurementDao() { return getBleMeasurementDao(); }
    /**
     * Alias of bleMeasurementDao; both return the same getter's result.
     */
    public BleMeasurementDao bleMeasurementDataDao() { return getBleMeasurementDao(); }
    /**
     * deviceDao and bleDeviceInfoDao both return the same getter's result.
     */
    public BleDeviceInfoDao deviceDao() { return getBleDeviceInfoDao(); }
    public BleDeviceInfoDao bleDeviceInfoDao() { return getBleDeviceInfoDao(); }
    public LastUploadDateDao lastUploadDateDao() { return getLastUploadDateDao(); }
    public ModelDetailDao modelDetailDao() { return getModelDetailDao(); }
    public NearByStationDao nearByStationDao() { return getNearByStationDao(); }
    public InterestedSpotDao interestedSpotDao() { return getInterestedSpotDao(); }
    public CompareDao compareDao() { return getCompareDao(); }
    public SysParameterLightDao sysParameterLightDao() { return getSysParameterLightDao(); }
    public ExcessDaysDao excessDaysDao() { return getExcessDaysDao(); }

    /**
     * Static-style entry point; its private constructor leaves the public Companion field as the
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the lazily built callback; repeated calls give the same object.
         */
        private final RoomDatabase.Callback getCallback() {
            return callbackLazy.getValue();
        }

        public final MyAirDataBase getInstance(Context context) {
            return getDatabase(context);
        }

        public final String getDatabaseName() {
            return DATABASE_NAME;
        }

        /**
         * Returns the stored database and builds it only when INSTANCE is null. Room picks the
         * migration path from the file's version. For example, a version 3 file moving to version
         * 5 runs 3 to 4 and then 4 to 5. A file that does not exist yet skips the migrations and
         * triggers the callback's onCreate instead.
         */
        public final MyAirDataBase getDatabase(Context context) {
            if (INSTANCE == null) {
                RoomDatabase.Builder<MyAirDataBase> builder = Room.databaseBuilder(context, MyAirDataBase.class, getDatabaseName());
                builder.addMigrations(Migration_1_2);
                builder.addMigrations(Migration_2_3);
                builder.addMigrations(Migration_3_4);
                builder.addMigrations(Migration_4_5);
                builder.addCallback(getCallback());
                // build() only configures the database; Room opens the file, running migrations or
                // onCreate, on first real access.
                INSTANCE = builder.build();
            }
            MyAirDataBase base = INSTANCE;
            return base;
        }
    }
}
