/*
 * Keeps the ExcessDays table through Room. insert adds a row in its own transaction and deleteAll
 * clears the table. observeExcessDays exposes the row with the highest uid as LiveData.
 * insertSuspend runs the interface's clear-then-insert body inside a suspending Room transaction,
 * so the swap commits at once.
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

import com.ixvinix.myair.db.entity.ExcessDaysDetail;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for the ExcessDays table.
 */
public final class ExcessDaysDetailDaoImpl implements ExcessDaysDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ExcessDaysDetail> insertAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public ExcessDaysDetailDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ExcessDaysDetail>(database) {
            public String createQuery() {
                // A uid of 0 is sent as NULL through nullif, and OR REPLACE removes any
                // conflicting row first. days and ratio are stored as text.
                return "INSERT OR REPLACE INTO `ExcessDays` (`uid`,`days`,`ratio`) VALUES (nullif(?, 0),?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ExcessDaysDetail detail) {
                // days and ratio become SQL NULL when absent, since they are not passed to
                // bindString.
                statement.bindLong(1, detail.getUid());
                if (detail.getDays() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, detail.getDays());
                }
                if (detail.getRatio() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, detail.getRatio());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM ExcessDays";
            }
        };
    }

    /**
     * The delete is marked successful only after it runs. An exception therefore skips that mark
     * and endTransaction rolls back, leaving the rows in place. The shared statement is released
     * in finally either way.
     */
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    public LiveData<ExcessDaysDetail> observeExcessDays() {
        // The newest row wins; an empty table gives null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `ExcessDays`.`uid` AS `uid`, `ExcessDays`.`days` AS `days`, `ExcessDays`.`ratio` AS `ratio` FROM ExcessDays ORDER BY uid DESC LIMIT 1", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ExcessDays"}, false, new Callable<ExcessDaysDetail>() {
            public ExcessDaysDetail call() {
                // LIMIT 1 returns at most one row, so each column index is looked up inline
                // instead of once before a loop.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    ExcessDaysDetail detail = new ExcessDaysDetail();
                    detail.setUid(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "uid")));
                    detail.setDays(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "days")));
                    detail.setRatio(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ratio")));
                    return detail;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every run and released only here, when the Callable is
            // collected.
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Writes a single row in its own transaction. When insertSuspend calls it, this transaction
     * nests inside the outer one.
     */
    public void insert(ExcessDaysDetail detail) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(detail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Seen from Java, the suspend method takes a Continuation. The outer transaction's
     * continuation is passed to DefaultImpls, so deleteAll and insert run inside that transaction,
     * and a failing insert also undoes the delete.
     */
    public Object insertSuspend(final ExcessDaysDetail detail, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return ExcessDaysDao.DefaultImpls.insertSuspend(ExcessDaysDetailDaoImpl.this, detail, transactionContinuation);
            }
        }, continuation);
    }
}
