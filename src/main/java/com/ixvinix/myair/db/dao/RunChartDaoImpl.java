/*
 * Room data access for the RunChart table. Inserts bind each RunChartDetail through a reusable
 * insert-or-replace adapter, and deletes run a shared statement, each in its own transaction.
 * observeRunCharts maps every row into a list that the invalidation tracker recomputes whenever
 * RunChart changes. insertAllSuspend runs the interface's clear-then-insert body inside one Room
 * transaction, so the delete and the insert commit together.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.RunChartDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RunChartDaoImpl implements RunChartDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAdapter;
    private final EntityInsertionAdapter<RunChartDetail> insertionAdapter;

    public RunChartDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<RunChartDetail>(__db) {
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, so a new entity still holding 0 is inserted
                // with a NULL key for the database to fill. A nonzero uid targets that row for
                // replacement.
                return "INSERT OR REPLACE INTO `RunChart` (`uid`,`average`,`cycleType`,`date_info`,`lower`,`upper`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, RunChartDetail value) {
                stmt.bindLong(1, (long) value.getUid());
                // Each nullable string is bound as NULL explicitly because bindString does not
                // take null.
                if (value.getAverage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAverage());
                }
                if (value.getCycleType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCycleType());
                }
                // The date property is stored in the date_info column.
                if (value.getDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDate());
                }
                if (value.getLower() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLower());
                }
                if (value.getUpper() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUpper());
                }
            }
        };
        // Removes every row; reused by deleteAll via acquire and release.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM RunChart";
            }
        };
    }

    public void deleteAll() {
        // Fails fast when called from a coroutine context inherited from a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so a failed delete does not keep the shared statement checked
            // out.
            this.deleteAdapter.release(_stmt);
        }
    }

    public LiveData<List<RunChartDetail>> observeRunCharts() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `RunChart`.`uid` AS `uid`, `RunChart`.`average` AS `average`, `RunChart`.`cycleType` AS `cycleType`, `RunChart`.`date_info` AS `date_info`, `RunChart`.`lower` AS `lower`, `RunChart`.`upper` AS `upper` from RunChart", 0);
        InvalidationTracker invalidationTracker = this.database.getInvalidationTracker();
        String[] strArr = {"RunChart"};
        final RunChartDaoImpl runChartDaoImpl = this;
        // false means the query runs outside a transaction; the LiveData recomputes whenever the
        // RunChart table is invalidated.
        return invalidationTracker.createLiveData(strArr, false, new Callable<List<RunChartDetail>>() {
            public List<RunChartDetail> call() {
                Cursor _cursor = DBUtil.query(runChartDaoImpl.database, _statement, false, null);
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
                    int _cursorIndexOfCycleType = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleType");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_info");
                    int _cursorIndexOfLower = CursorUtil.getColumnIndexOrThrow(_cursor, "lower");
                    int _cursorIndexOfUpper = CursorUtil.getColumnIndexOrThrow(_cursor, "upper");
                    // Sized to the row count. moveToNext starts before the first row and visits
                    // each one, so an empty table yields an empty list, never null.
                    List<RunChartDetail> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        RunChartDetail runChartDetail = new RunChartDetail();
                        // Every column is copied through setters, including uid, since the entity
                        // is built empty.
                        runChartDetail.setUid(_cursor.getInt(_cursorIndexOfUid));
                        runChartDetail.setAverage(_cursor.getString(_cursorIndexOfAverage));
                        runChartDetail.setCycleType(_cursor.getString(_cursorIndexOfCycleType));
                        runChartDetail.setDate(_cursor.getString(_cursorIndexOfDate));
                        runChartDetail.setLower(_cursor.getString(_cursorIndexOfLower));
                        runChartDetail.setUpper(_cursor.getString(_cursorIndexOfUpper));
                        _result.add(runChartDetail);
                    }
                    return _result;
                } finally {
                    // Closed on every run, including when a column lookup throws.
                    _cursor.close();
                }
            }

            // The pooled query is reused by each rerun and only released when the callable is
            // collected.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public void insertAll(List<RunChartDetail> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts every element inside one transaction; if any insert throws, none of the list
            // is committed.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * withTransaction wraps the default body. For example, when 5 old rows are replaced with 3 new
     * ones, the delete and the 3 inserts either commit together or, on failure, the 5 old rows
     * stay.
     */
    public Object insertAllSuspend(final List<RunChartDetail> list, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                return RunChartDao.DefaultImpls.insertAllSuspend(RunChartDaoImpl.this, list, continuation);
            }
        }, $completion);
    }
}
