/*
 * Reads and writes InterestedSpot rows through Room. The constructor builds two insertion adapters
 * that differ only in their conflict rule, plus two shared DELETE statements. The private read
 * helper maps cursors for both the observed list and the single lookup. Apart from getAllSpots and
 * insertAll, each method runs through CoroutinesRoom.execute, with writes flagged to run in a
 * transaction. insertAll runs the interface's default body inside withTransaction.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.InterestedSpot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for InterestedSpot rows (MyAirDataBase_Impl builds it for InterestedSpotDao).
 */
public final class ExcessMapDaoImpl implements InterestedSpotDao {
    /**
     * Shared column list. Callers append either an ORDER BY or a WHERE clause to it.
     */
    private static final String SELECT = "select `InterestedSpot`.`stationId` AS `stationId`, `InterestedSpot`.`displayName` AS `displayName`, `InterestedSpot`.`displayOrder` AS `displayOrder`, `InterestedSpot`.`enablePush` AS `enablePush` from InterestedSpot";

    private final RoomDatabase database;
    /**
     * ABORT: a conflicting row makes the insert throw, and the open transaction then rolls back.
     */
    private final EntityInsertionAdapter<InterestedSpot> insertAbortAdapter;
    /**
     * REPLACE: a conflicting row is deleted and the new one is written in its place.
     */
    private final EntityInsertionAdapter<InterestedSpot> insertReplaceAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;
    private final SharedSQLiteStatement deleteByStationIdAdapter;

    public ExcessMapDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAbortAdapter = new SpotInsertionAdapter(__db, "ABORT");
        this.insertReplaceAdapter = new SpotInsertionAdapter(__db, "REPLACE");
        this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "Delete from InterestedSpot";
            }
        };
        this.deleteByStationIdAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "Delete from InterestedSpot where stationId = ?";
            }
        };
    }

    /**
     * One adapter class serves both conflict rules. The rule text goes straight into the INSERT OR
     * clause, so it must be a valid SQLite conflict keyword.
     */
    private static final class SpotInsertionAdapter extends EntityInsertionAdapter<InterestedSpot> {
        private final String onConflict;

        SpotInsertionAdapter(RoomDatabase db, String onConflict) {
            super(db);
            this.onConflict = onConflict;
        }

        public String createQuery() {
            return "INSERT OR " + onConflict + " INTO `InterestedSpot` (`stationId`,`displayName`,`displayOrder`,`enablePush`) VALUES (?,?,?,?)";
        }

        public void bind(SupportSQLiteStatement stmt, InterestedSpot value) {
            // stationId is bound without a null check, so it must be non-null. enablePush is
            // stored as 1 or 0, and read treats any non-zero value as true.
            stmt.bindString(1, value.getStationId());
            if (value.getDisplayName() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getDisplayName());
            }
            stmt.bindLong(3, value.getDisplayOrder());
            stmt.bindLong(4, value.getEnablePush() ? 1 : 0);
        }
    }

    /**
     * Static so that both the LiveData path and the suspend path can use it. The caller closes the
     * cursor.
     */
    private static List<InterestedSpot> read(Cursor _cursor) {
        int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
        int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        int _cursorIndexOfEnablePush = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePush");
        List<InterestedSpot> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new InterestedSpot(_cursor.getString(_cursorIndexOfStationId), _cursor.getString(_cursorIndexOfDisplayName),
                    _cursor.getInt(_cursorIndexOfDisplayOrder), _cursor.getInt(_cursorIndexOfEnablePush) != 0));
        }
        return _result;
    }

    public LiveData<List<InterestedSpot>> getAllSpots() {
        // Rows are ordered by displayOrder, ascending. The statement is reused for every run and
        // released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT + " order by displayOrder ASC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"InterestedSpot"}, false, new Callable<List<InterestedSpot>>() {
            public List<InterestedSpot> call() {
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
     * Binds the id and runs through CoroutinesRoom.execute with no transaction. It returns the
     * first matching row, or null when none match. The statement is released after one use, so
     * each call acquires its own.
     */
    public Object findByStationId(String stationId, Continuation<? super InterestedSpot> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT + " where stationId = ?", 1);
        _statement.bindString(1, stationId);
        return CoroutinesRoom.execute(this.database, false, new Callable<InterestedSpot>() {
            public InterestedSpot call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    List<InterestedSpot> _rows = read(_cursor);
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts every row. It runs like findByStationId, with a fresh statement that is released
     * after one use.
     */
    public Object count(Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select Count(1) from InterestedSpot", 0);
        return CoroutinesRoom.execute(this.database, false, new Callable<Integer>() {
            public Integer call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // An aggregate COUNT with no GROUP BY returns one row. The 0 fallback only
                    // covers a cursor that has none.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Runs in a transaction through CoroutinesRoom.execute with the ABORT adapter. Inserting a
     * spot that conflicts with a stored row therefore throws and leaves the table unchanged.
     */
    public Object insert(final InterestedSpot data, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAbortAdapter.insert(data);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Uses the REPLACE adapter and deletes nothing first. Conflicting rows are overwritten, new
     * ones are added, and rows absent from the list stay.
     */
    public Object replaceAll(final List<InterestedSpot> list, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                database.beginTransaction();
                try {
                    insertReplaceAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    public Object deleteAll(Continuation<? super Unit> $completion) {
        return delete(deleteAllAdapter, null, $completion);
    }

    public Object deleteByStationId(String stationId, Continuation<? super Unit> $completion) {
        return delete(deleteByStationIdAdapter, stationId, $completion);
    }

    /**
     * Shared body for both deletes. The delete-all SQL has no parameter, so a null stationId means
     * nothing is bound. The statement is released in finally after the transaction ends.
     */
    private Object delete(final SharedSQLiteStatement adapter, final String stationId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                SupportSQLiteStatement _stmt = adapter.acquire();
                if (stationId != null) {
                    _stmt.bindString(1, stationId);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    adapter.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * The outer transaction's continuation is handed to DefaultImpls.insertAll, so the default
     * body runs within that transaction.
     */
    public Object insertAll(final List<InterestedSpot> list, Continuation<? super Unit> $completion) {
        // One transaction around the interface's default body: one duplicate aborts the batch.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                return InterestedSpotDao.DefaultImpls.insertAll(ExcessMapDaoImpl.this, list, continuation);
            }
        }, $completion);
    }
}
