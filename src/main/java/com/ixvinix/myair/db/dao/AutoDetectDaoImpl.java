/*
 * Room data access for the AutoDetectInfo table, which the code treats as holding one settings
 * record. Writes go through a reusable insert-or-replace adapter and a shared delete statement,
 * each wrapped in its own transaction. Reads map the first cursor row to an AutoDetectInfo. They
 * run either once on the calling thread or repeatedly through LiveData that the invalidation
 * tracker refreshes whenever the table changes. Both read paths return null when the table is
 * empty.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.AutoDetectInfo;

import java.util.concurrent.Callable;

public final class AutoDetectDaoImpl implements AutoDetectDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAdapter;
    private final EntityInsertionAdapter<AutoDetectInfo> insertionAdapter;

    public AutoDetectDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE means a conflicting row, such as one with the same key, is replaced
        // rather than causing an error.
        this.insertionAdapter = new EntityInsertionAdapter<AutoDetectInfo>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AutoDetectInfo` (`uid`,`isMorningAutoDetect`,`isNightAutoDetect`,`morningDetectRate`,`nightDetectRate`) VALUES (?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, AutoDetectInfo value) {
                // uid is bound as given, so a uid of 0 is stored as 0 rather than left for the
                // database to generate.
                stmt.bindLong(1, (long) value.getUid());
                // Booleans are stored as 1 or 0; the readers turn any nonzero value back into
                // true.
                stmt.bindLong(2, value.isMorningAutoDetect() ? 1 : 0);
                stmt.bindLong(3, value.isNightAutoDetect() ? 1 : 0);
                stmt.bindLong(4, value.getMorningDetectRate());
                stmt.bindLong(5, value.getNightDetectRate());
            }
        };
        // Compiled once and reused by deleteAll through acquire and release.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "delete from AutoDetectInfo";
            }
        };
    }

    public LiveData<AutoDetectInfo> observeAutoDetectInfo() {
        // The query takes no arguments, hence the count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `AutoDetectInfo`.`uid` AS `uid`, `AutoDetectInfo`.`isMorningAutoDetect` AS `isMorningAutoDetect`, `AutoDetectInfo`.`isNightAutoDetect` AS `isNightAutoDetect`, `AutoDetectInfo`.`morningDetectRate` AS `morningDetectRate`, `AutoDetectInfo`.`nightDetectRate` AS `nightDetectRate` from AutoDetectInfo", 0);
        InvalidationTracker invalidationTracker = this.database.getInvalidationTracker();
        String[] strArr = {"AutoDetectInfo"};
        final AutoDetectDaoImpl autoDetectDaoImpl = this;
        // The LiveData reruns the callable whenever the AutoDetectInfo table is invalidated; false
        // means the query is not run inside a transaction.
        return invalidationTracker.createLiveData(strArr, false, new Callable<AutoDetectInfo>() {
            public AutoDetectInfo call() {
                AutoDetectInfo _result;
                Cursor _cursor = DBUtil.query(autoDetectDaoImpl.database, _statement, false, null);
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfIsMorningAutoDetect = CursorUtil.getColumnIndexOrThrow(_cursor, "isMorningAutoDetect");
                    int _cursorIndexOfIsNightAutoDetect = CursorUtil.getColumnIndexOrThrow(_cursor, "isNightAutoDetect");
                    int _cursorIndexOfMorningDetectRate = CursorUtil.getColumnIndexOrThrow(_cursor, "morningDetectRate");
                    int _cursorIndexOfNightDetectRate = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDetectRate");
                    // Only the first row is read; with no rows the result is null.
                    if (_cursor.moveToFirst()) {
                        AutoDetectInfo autoDetectInfo = new AutoDetectInfo(_cursor.getInt(_cursorIndexOfIsMorningAutoDetect) != 0, _cursor.getInt(_cursorIndexOfIsNightAutoDetect) != 0, _cursor.getInt(_cursorIndexOfMorningDetectRate), _cursor.getInt(_cursorIndexOfNightDetectRate));
                        _result = autoDetectInfo;
                        // The constructor takes no uid, so it is set afterwards from the cursor.
                        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Each rerun opens a new cursor, so it is closed here every time.
                    _cursor.close();
                }
            }

            // The query object outlives single runs, so it is returned to the pool only when the
            // callable is garbage-collected.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public void deleteAll() {
        // Fails fast when called from a coroutine context inherited from a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            // Deletes every row. setTransactionSuccessful is reached only if the delete succeeds;
            // otherwise endTransaction rolls back.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The shared statement is released even on failure so the next caller can acquire it.
            this.deleteAdapter.release(_stmt);
        }
    }

    public void insert(AutoDetectInfo autoDetectInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Single-row insert in its own transaction; an exception skips
            // setTransactionSuccessful, so nothing is committed.
            this.insertionAdapter.insert(autoDetectInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking one-shot read; unlike the LiveData path, the query is released in finally right
     * after use.
     */
    public AutoDetectInfo getAutoDetectInfo() {
        AutoDetectInfo _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `AutoDetectInfo`.`uid` AS `uid`, `AutoDetectInfo`.`isMorningAutoDetect` AS `isMorningAutoDetect`, `AutoDetectInfo`.`isNightAutoDetect` AS `isNightAutoDetect`, `AutoDetectInfo`.`morningDetectRate` AS `morningDetectRate`, `AutoDetectInfo`.`nightDetectRate` AS `nightDetectRate` from AutoDetectInfo", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfIsMorningAutoDetect = CursorUtil.getColumnIndexOrThrow(_cursor, "isMorningAutoDetect");
            int _cursorIndexOfIsNightAutoDetect = CursorUtil.getColumnIndexOrThrow(_cursor, "isNightAutoDetect");
            int _cursorIndexOfMorningDetectRate = CursorUtil.getColumnIndexOrThrow(_cursor, "morningDetectRate");
            int _cursorIndexOfNightDetectRate = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDetectRate");
            if (_cursor.moveToFirst()) {
                AutoDetectInfo autoDetectInfo = new AutoDetectInfo(_cursor.getInt(_cursorIndexOfIsMorningAutoDetect) != 0, _cursor.getInt(_cursorIndexOfIsNightAutoDetect) != 0, _cursor.getInt(_cursorIndexOfMorningDetectRate), _cursor.getInt(_cursorIndexOfNightDetectRate));
                _result = autoDetectInfo;
                _result.setUid(_cursor.getInt(_cursorIndexOfUid));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
