/*
 * Room data access for the AverageValue table: it inserts or replaces rows, deletes them all, and
 * exposes the row with the highest uid as LiveData. Writes go through a compiled insert adapter
 * and a shared delete statement, both built once in the constructor on the same database. Each
 * blocking write runs in its own transaction. The read is recomputed whenever the table changes.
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

import com.ixvinix.myair.db.entity.AverageValueDetail;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AverageValueDaoImpl implements AverageValueDao {
    private final RoomDatabase database;
    /**
     * Compiled once per DAO instance; bind maps uid, averageValue and suggestion to the three
     * placeholders in that order.
     */
    private final EntityInsertionAdapter<AverageValueDetail> insertAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public AverageValueDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AverageValueDetail>(database) {
            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, so an entity that was never given an id is
                // not written under key 0. A non-zero uid matches the existing row, and OR REPLACE
                // overwrites it.
                return "INSERT OR REPLACE INTO `AverageValue` (`uid`,`averageValue`,`suggestion`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AverageValueDetail averageValueDetail) {
                statement.bindLong(1, averageValueDetail.getUid());
                // A null string must go through bindNull, because bindString rejects null.
                if (averageValueDetail.getAverageValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, averageValueDetail.getAverageValue());
                }
                if (averageValueDetail.getSuggestion() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, averageValueDetail.getSuggestion());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM AverageValue";
            }
        };
    }

    @Override
    public void deleteAll() {
        // Rejects calls made inside a suspending Room transaction, since this method blocks.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it returns to the pool even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back; that is what happens when
            // executeUpdateDelete throws.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public LiveData<AverageValueDetail> observeAverageValue() {
        // Ordering by uid descending with LIMIT 1 selects the row with the largest uid; for
        // example, rows with uid 3 and 7 yield the row with uid 7.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `AverageValue`.`uid` AS `uid`, `AverageValue`.`averageValue` AS `averageValue`, `AverageValue`.`suggestion` AS `suggestion` FROM AverageValue ORDER BY uid DESC LIMIT 1", 0);
        // The callable reruns each time AverageValue is invalidated; false means it is not wrapped
        // in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"AverageValue"}, false, new Callable<AverageValueDetail>() {
            @Override
            public AverageValueDetail call() {
                AverageValueDetail averageValueDetail;
                Cursor cursor = DBUtil.query(AverageValueDaoImpl.this.database, query, false, null);
                try {
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int averageValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "averageValue");
                    int suggestionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suggestion");
                    // An empty table leaves moveToFirst false, so observers receive null rather
                    // than an error.
                    if (cursor.moveToFirst()) {
                        averageValueDetail = new AverageValueDetail();
                        averageValueDetail.setUid(cursor.getInt(uidIndex));
                        averageValueDetail.setAverageValue(cursor.getString(averageValueIndex));
                        averageValueDetail.setSuggestion(cursor.getString(suggestionIndex));
                    } else {
                        averageValueDetail = null;
                    }
                    return averageValueDetail;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused by every refresh, so it is released only when this callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void insert(AverageValueDetail averageValueDetail) {
        this.database.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(averageValueDetail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object insertSuspend(final AverageValueDetail averageValueDetail, Continuation<? super Unit> continuation) {
        // Runs the interface's default insertSuspend body inside a suspending Room transaction.
        // The returned Object is either the result or the coroutine suspension marker.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return AverageValueDao.DefaultImpls.insertSuspend(AverageValueDaoImpl.this, averageValueDetail, transactionContinuation);
            }
        }, continuation);
    }
}
