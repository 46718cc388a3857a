/*
 * Reads and writes the ExcessMap table through Room. The constructor builds one insertion adapter
 * and one shared DELETE statement, and every call reuses them. deleteAll and insertAll each run in
 * their own transaction. observeExcessMaps returns LiveData that runs the query again when the
 * table changes. insertAllSuspend wraps the interface's delete-then-insert body in a suspending
 * Room transaction.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.ExcessMapDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for ExcessMap rows, which the DAO replaces as a whole set.
 */
public final class AverageValueDaoImpl2 implements AverageValueDao2 {
    private final RoomDatabase database;
    /**
     * Compiled once and handed out through acquire and release, so each user must release it after
     * running it.
     */
    private final SharedSQLiteStatement deleteAdapter;
    private final EntityInsertionAdapter<ExcessMapDetail> insertionAdapter;

    public AverageValueDaoImpl2(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ExcessMapDetail>(__db) {
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, so an unset uid is not stored as 0. OR
                // REPLACE makes SQLite delete any row that conflicts with the new one before
                // inserting it.
                return "INSERT OR REPLACE INTO `ExcessMap` (`uid`,`lat`,`lng`,`publishtime`,`value`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, ExcessMapDetail value) {
                // Values bind by position in the query's column order. Each nullable text field is
                // bound as SQL NULL when absent rather than passed to bindString.
                stmt.bindLong(1, (long) value.getUid());
                if (value.getLat() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLat());
                }
                if (value.getLng() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLng());
                }
                if (value.getPublishtime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPublishtime());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getValue());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM ExcessMap";
            }
        };
    }

    /**
     * The steps run in order: acquire, begin, execute, mark successful, end. If the delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back, so the rows stay. The
     * statement is released in finally either way.
     */
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }
    }

    public LiveData<List<ExcessMapDetail>> observeExcessMaps() {
        // The query object is acquired once and reused every time the Callable runs again. It is
        // released only in finalize, when the Callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `ExcessMap`.`uid` AS `uid`, `ExcessMap`.`lat` AS `lat`, `ExcessMap`.`lng` AS `lng`, `ExcessMap`.`publishtime` AS `publishtime`, `ExcessMap`.`value` AS `value` from ExcessMap", 0);
        // The LiveData queries again whenever Room reports that the ExcessMap table changed. An
        // empty table yields an empty list, not null.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ExcessMap"}, false, new Callable<List<ExcessMapDetail>>() {
            public List<ExcessMapDetail> call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    int _cursorIndexOfPublishtime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishtime");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    List<ExcessMapDetail> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ExcessMapDetail detail = new ExcessMapDetail();
                        detail.setUid(_cursor.getInt(_cursorIndexOfUid));
                        detail.setLat(_cursor.getString(_cursorIndexOfLat));
                        detail.setLng(_cursor.getString(_cursorIndexOfLng));
                        detail.setPublishtime(_cursor.getString(_cursorIndexOfPublishtime));
                        detail.setValue(_cursor.getString(_cursorIndexOfValue));
                        _result.add(detail);
                    }
                    return _result;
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
     * The whole list goes in under one transaction, so a failure part way through rolls back every
     * row. An empty list writes nothing.
     */
    public void insertAll(List<ExcessMapDetail> list) {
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
     * Seen from Java, the suspend method takes a Continuation and returns Object. deleteAll and
     * insertAll begin nested transactions inside the outer one, so a failed insert also undoes the
     * delete. An empty list leaves the table empty.
     */
    public Object insertAllSuspend(final List<ExcessMapDetail> list, Continuation<? super Unit> $completion) {
        // withTransaction makes the deleteAll plus insertAll in DefaultImpls atomic.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                return AverageValueDao2.DefaultImpls.insertAllSuspend(AverageValueDaoImpl2.this, list, continuation);
            }
        }, $completion);
    }
}
