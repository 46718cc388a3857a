/*
 * Reads and writes MainHistory rows through Room for the HistoryDao contract. SELECT_ALL and the
 * read helper serve both the observed query and the one-shot getAll. insertAll adds rows in one
 * transaction. replaceAll deletes every row and inserts the new list in the same transaction, so
 * the clear and the insert commit together or not at all.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.MainHistoryDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for MainHistory rows (MyAirDataBase_Impl builds it for HistoryDao).
 */
public final class ExcessDaysDaoImpl implements HistoryDao {
    /**
     * Selects every column with no ORDER BY, so rows come back in whatever order SQLite returns
     * them.
     */
    private static final String SELECT_ALL = "select `MainHistory`.`uid` AS `uid`, `MainHistory`.`pm25` AS `pm25`, `MainHistory`.`publishTime` AS `publishTime`, `MainHistory`.`covered` AS `covered` from MainHistory";

    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAdapter;
    private final EntityInsertionAdapter<MainHistoryDetail> insertionAdapter;

    public ExcessDaysDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<MainHistoryDetail>(__db) {
            public String createQuery() {
                // nullif maps a uid of 0 to NULL, so new rows are not stored with uid 0. OR
                // REPLACE deletes a conflicting row before inserting.
                return "INSERT OR REPLACE INTO `MainHistory` (`uid`,`pm25`,`publishTime`,`covered`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, MainHistoryDetail value) {
                stmt.bindLong(1, (long) value.getUid());
                if (value.getPm25() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPm25());
                }
                if (value.getPublishTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPublishTime());
                }
                if (value.getCovered() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCovered());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM MainHistory";
            }
        };
    }

    /**
     * Maps each remaining row of the cursor to a MainHistoryDetail. Column indexes are looked up
     * once before the loop, and a missing column throws. The caller owns and closes the cursor.
     */
    private List<MainHistoryDetail> read(Cursor _cursor) {
        int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
        int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
        int _cursorIndexOfCovered = CursorUtil.getColumnIndexOrThrow(_cursor, "covered");
        List<MainHistoryDetail> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            MainHistoryDetail detail = new MainHistoryDetail();
            detail.setUid(_cursor.getInt(_cursorIndexOfUid));
            detail.setPm25(_cursor.getString(_cursorIndexOfPm25));
            detail.setPublishTime(_cursor.getString(_cursorIndexOfPublishTime));
            detail.setCovered(_cursor.getString(_cursorIndexOfCovered));
            _result.add(detail);
        }
        return _result;
    }

    public LiveData<List<MainHistoryDetail>> observeMainHistory() {
        // Acquired once and reused each time the LiveData runs the query again. It is released in
        // finalize when the Callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"MainHistory"}, false, new Callable<List<MainHistoryDetail>>() {
            public List<MainHistoryDetail> call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return read(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read on the calling thread. Unlike the LiveData path, it acquires a fresh query on
     * each call and releases it with the cursor in finally. An empty table gives an empty list.
     */
    public List<MainHistoryDetail> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            return read(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * All rows go in under one transaction, so one failure rolls back the whole batch.
     */
    public void insertAll(List<MainHistoryDetail> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The delete and the insert share one transaction. If insertion throws, endTransaction runs
     * without setTransactionSuccessful and the old rows come back. An empty list simply clears the
     * table.
     */
    public void replaceAll(List<MainHistoryDetail> list) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }
    }
}
