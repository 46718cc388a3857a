/*
 * Concrete LogiDataBase that Room uses for three jobs. createOpenHelper returns a SQLite helper
 * whose callback creates, validates, migrates and opens the schema. createInvalidationTracker
 * watches the LogEntity table, and logDao hands out the data access object. The schema is version
 * 1 and holds one LogEntity table plus room_master_table, which stores an identity hash that is
 * checked on open. clearAllTables empties the log table, and logDao lazily builds a single
 * LogDaoImpl per database instance that all callers share.
 */
package com.ixvinix.android.common.logi.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LogiDataBase_Impl extends LogiDataBase {
    /**
     * Volatile so that the unsynchronized first check in logDao sees a fully constructed
     * LogDaoImpl published by another thread.
     */
    private volatile LogDao _logDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's argument 1 is the schema version, and its methods below are called as the
        // helper creates, opens or migrates the database file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is INTEGER PRIMARY KEY AUTOINCREMENT, so ids keep growing and are not reused
                // after deletes; trim treats lower ids as older logs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `log` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single fixed row records the identity hash that is compared on later opens to
                // detect a schema that no longer matches.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09eff882614ee6492e38a00b0c179c83')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Dropping the table destroys all stored logs, and each registered callback is
                // then told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `LogEntity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialized before any user onOpen
                // callback runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are dropped before a migration starts.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsLogEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsLogEntity.put("", new TableInfo.Column("", "INTEGER", false, 1, null, 1));
                _columnsLogEntity.put("log", new TableInfo.Column("log", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogEntity = new TableInfo("LogEntity", _columnsLogEntity, _foreignKeysLogEntity, _indicesLogEntity);
                // TableInfo.read reads the table's actual columns, foreign keys and indices from
                // SQLite; any difference from the expected description fails validation, and the
                // message shows both.
                final TableInfo _existingLogEntity = TableInfo.read(_db, "LogEntity");
                if (!_infoLogEntity.equals(_existingLogEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "LogEntity(com.ixvinix.android.common.logi.db.entity.LogEntity).\n"
                            + " Expected:\n" + _infoLogEntity + "\n"
                            + " Found:\n" + _existingLogEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "", "");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The configured factory builds the helper, so the file name comes from config and the
        // create and open behaviour from the callback above.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only LogEntity is tracked, with no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogEntity");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the delete and VACUUM below touch disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file; VACUUM runs only when no transaction is open, because SQLite cannot vacuum
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogDao logDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the
        // re-check inside synchronized stops two threads from building separate instances.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                if(_logDao == null) {
                    _logDao = new LogDaoImpl(this);
                }
                return _logDao;
            }
        }
    }
}
