/*
 * Implements LogDao on top of a RoomDatabase. The constructor prepares an insert adapter, a
 * delete-by-id adapter and a reusable trim statement, and each method runs its SQL through the
 * shared __db. Every write runs inside a transaction that is committed only after
 * setTransactionSuccessful and is ended in a finally block, so an exception rolls the batch back.
 * insertAndTrim opens an outer transaction and then calls insert and trim, whose own transactions
 * nest inside it, so the new rows and the trim commit together. Reads map each cursor row into a
 * new LogEntity in a fresh list.
 */
package com.ixvinix.android.common.logi.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvinix.android.common.logi.db.c.LogEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LogDaoImpl implements LogDao {
    /**
     * Database that owns every statement, cursor and transaction used by the methods below.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LogEntity> __insertAdapterOfLogEntity;

    private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

    private final SharedSQLiteStatement __preparedStmtOfTrim;

    public LogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means an entity whose id already exists overwrites that row
                // instead of failing, while a null id lets the AUTOINCREMENT column assign the
                // next key.
                return "INSERT OR REPLACE INTO `LogEntity` (`id`,`log`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getLog() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLog());
                }
            }
        };
        this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LogEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntity value) {
                // A null id binds NULL, and id = NULL matches no row, so such an entity deletes
                // nothing and adds 0 to the count.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LogEntity";
                return _query;
            }
        };
        this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // For ids 1..250 and ? = 200, the subquery skips 199 rows from the newest and
                // yields id 51, so ids below 51 (50 rows) are deleted and 200 remain; if the table
                // holds fewer rows than ?, the subquery yields NULL, the comparison is never true
                // and nothing is deleted.
                final String _query = "DELETE FROM LogEntity WHERE id < (SELECT id FROM LogEntity ORDER BY id DESC LIMIT 1 OFFSET ?-1)";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<LogEntity> logs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfLogEntity.insert(logs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(List<LogEntity> logs) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity and returns the number of rows
            // removed across the whole list.
            _total += __deletionAdapterOfLogEntity.handleMultiple(logs);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAndTrim(List<LogEntity> logs, Integer trimRemainSize) {
        __db.beginTransaction();
        try {
            // insert and trim each begin a nested transaction; nothing is committed until this
            // outer one ends successfully, so a trim that throws also discards the rows just
            // inserted.
            LogDao.DefaultImpls.insertAndTrim(this, logs, trimRemainSize);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LogEntity> getLogs() {
        final String _sql = "SELECT * FROM LogEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "");
            final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "");
            final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LogEntity _item;
                final Integer _tmpId;
                // A NULL id column becomes a null Integer rather than being read with getInt.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpLog;
                _tmpLog = _cursor.getString(_cursorIndexOfLog);
                _item = new LogEntity(_tmpId,_tmpLog);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query statement released even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LogEntity> getLogsLimit(int limit) {
        // LIMIT caps the row count, but with no ORDER BY the choice of rows and their order are
        // left to SQLite, not necessarily the newest.
        final String _sql = "SELECT * FROM LogEntity LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "");
            final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "");
            final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LogEntity _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpLog;
                _tmpLog = _cursor.getString(_cursorIndexOfLog);
                _item = new LogEntity(_tmpId,_tmpLog);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void trim(int trim) {
        __db.assertNotSuspendingTransaction();
        // The shared statement comes from a reusable slot and must be released in the finally
        // block so later trim calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
        int _argIndex = 1;
        // Binds the number of rows to keep into the OFFSET ?-1 placeholder of the trim query.
        _stmt.bindLong(_argIndex, trim);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfTrim.release(_stmt);
        }
    }
}
