/*
 * Stores and reads LastUploadData rows through Room. The constructor builds one insertion adapter
 * and two shared delete statements over the same RoomDatabase. insert, deleteByDate and deleteAll
 * each run their statement inside a transaction, and the delete methods hand their shared
 * statement back afterwards. getLastUploadDate returns a LiveData whose query reruns whenever the
 * invalidation tracker reports a change to LastUploadData, so writes made through this class reach
 * its observers.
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

import com.ixvinix.myair.db.entity.LastUploadDateDetail;

import java.util.concurrent.Callable;

/**
 * Room DAO for LastUploadData rows (MyAirDataBase_Impl builds it for LastUploadDateDao).
 */
public final class ModelDaoImpl implements LastUploadDateDao {
    /**
     * All statements and the LiveData query run against this database, which also supplies the
     * transactions and the invalidation tracker.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<LastUploadDateDetail> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;
    private final SharedSQLiteStatement deleteByDateAdapter;

    public ModelDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing, and
        // nullif(?, 0) binds a uid of 0 as NULL rather than 0.
        this.insertionAdapter = new EntityInsertionAdapter<LastUploadDateDetail>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LastUploadData` (`uid`,`date_info`,`trigger`,`value`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // bindString and bindDouble take a non-null value, so each nullable field falls back
            // to bindNull; parameters 1 to 6 follow the column order in createQuery.
            public void bind(SupportSQLiteStatement stmt, LastUploadDateDetail value) {
                stmt.bindLong(1, (long) value.getUid());
                if (value.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDate());
                }
                if (value.getTrigger() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTrigger());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getValue());
                }
                if (value.getLat() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getLat());
                }
                if (value.getLng() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getLng());
                }
            }
        };
        // SharedSQLiteStatement compiles its query once and lends it out through acquire; each
        // caller must release it so the next call can reuse it.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM LastUploadData";
            }
        };
        this.deleteByDateAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM LastUploadData WHERE date_info = ?";
            }
        };
    }

    public LiveData<LastUploadDateDetail> getLastUploadDate() {
        // The query is acquired once for this LiveData and takes no arguments; ORDER BY uid DESC
        // LIMIT 1 picks the newest row, e.g. rows with uids 3 and 7 give the row with uid 7.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `LastUploadData`.`uid` AS `uid`, `LastUploadData`.`date_info` AS `date_info`, `LastUploadData`.`trigger` AS `trigger`, `LastUploadData`.`value` AS `value`, `LastUploadData`.`lat` AS `lat`, `LastUploadData`.`lng` AS `lng` from LastUploadData ORDER BY uid DESC LIMIT 1", 0);
        // false runs the callable outside a transaction; the tracker reruns it after each
        // committed change to LastUploadData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"LastUploadData"}, false, new Callable<LastUploadDateDetail>() {
            public LastUploadDateDetail call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_info");
                    int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    // moveToFirst fails only when the query returned no row.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    LastUploadDateDetail detail = new LastUploadDateDetail();
                    detail.setUid(_cursor.getInt(_cursorIndexOfUid));
                    detail.setDate(_cursor.getString(_cursorIndexOfDate));
                    detail.setTrigger(_cursor.getString(_cursorIndexOfTrigger));
                    detail.setValue(_cursor.getString(_cursorIndexOfValue));
                    // Cursor.getDouble has no null result, so isNull is checked first to keep a
                    // missing coordinate as null instead of a number.
                    detail.setLat(_cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getDouble(_cursorIndexOfLat));
                    detail.setLng(_cursor.isNull(_cursorIndexOfLng) ? null : _cursor.getDouble(_cursorIndexOfLng));
                    return detail;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every run of call, so it is released only when this callable
            // is collected.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public void insert(LastUploadDateDetail detail) {
        // Room's check before a blocking write, which throws when a suspending Room transaction is
        // under way.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The write commits only if setTransactionSuccessful is reached; if insert throws,
            // endTransaction rolls the insert back.
            this.insertionAdapter.insert(detail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void deleteByDate(String date) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByDateAdapter.acquire();
        // A null date is bound as NULL, and since a comparison with NULL is never true in SQL,
        // that call removes no rows.
        if (date == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, date);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction whether the delete succeeded or threw, so the shared
            // statement is free for the next call.
            this.deleteByDateAdapter.release(_stmt);
        }
    }

    /**
     * Empties LastUploadData in one transaction; observers of getLastUploadDate then receive null.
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
}
