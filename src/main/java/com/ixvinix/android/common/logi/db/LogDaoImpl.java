package com.ixvinix.android.common.logi.db;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.t;
import androidx.room.x.c;

import com.ixvinix.android.common.logi.db.c.LogEntity;

import e.w.a.f_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LogDaoImpl implements LogDao {
    private final l_2 __db;

    private final e_2<LogEntity> __insertAdapterOfLogEntity;

    private final d_2<LogEntity> __deletionAdapterOfLogEntity;

    private final t __preparedStmtOfTrim;

    public LogDaoImpl(l_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfLogEntity = new e_2<LogEntity>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `LogEntity` (`id`,`log`) VALUES (?,?)";
            }

            @Override
            public void g(f_2 stmt, LogEntity value) {
                if (value.getId() == null) {
                    stmt.s0(1);
                } else {
                    stmt.U(1, value.getId());
                }
                if (value.getLog() == null) {
                    stmt.s0(2);
                } else {
                    stmt.u(2, value.getLog());
                }
            }
        };
        this.__deletionAdapterOfLogEntity = new d_2<LogEntity>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `LogEntity` WHERE `id` = ?";
            }

            @Override
            public void g(f_2 stmt, LogEntity value) {
                if (value.getId() == null) {
                    stmt.s0(1);
                } else {
                    stmt.U(1, value.getId());
                }
            }
        };
        new t(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM LogEntity";
                return _query;
            }
        };
        this.__preparedStmtOfTrim = new t(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM LogEntity WHERE id < (SELECT id FROM LogEntity ORDER BY id DESC LIMIT 1 OFFSET ?-1)";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<LogEntity> logs) {
        __db.b();
        __db.c();
        try {
            __insertAdapterOfLogEntity.h(logs);
            __db.w();
        } finally {
            __db.g();
        }
    }

    @Override
    public int delete(List<LogEntity> logs) {
        int _total = 0;
        __db.b();
        __db.c();
        try {
            _total += __deletionAdapterOfLogEntity.i(logs);
            __db.w();
            return _total;
        } finally {
            __db.g();
        }
    }

    @Override
    public void insertAndTrim(List<LogEntity> logs, Integer trimRemainSize) {
        __db.c();
        try {
            LogDao.DefaultImpls.insertAndTrim(this, logs, trimRemainSize);
            __db.w();
        } finally {
            __db.g();
        }
    }

    @Override
    public List<LogEntity> getLogs() {
        final String _sql = "SELECT * FROM LogEntity";
        final p _statement = p.e(_sql, 0);
        __db.b();
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.x.b.c(_cursor, "");
            final int _cursorIndexOfLog = androidx.room.x.b.c(_cursor, "");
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
            _statement.B();
        }
    }

    @Override
    public List<LogEntity> getLogsLimit(int limit) {
        final String _sql = "SELECT * FROM LogEntity LIMIT ?";
        final p _statement = p.e(_sql, 1);
        int _argIndex = 1;
        _statement.U(_argIndex, limit);
        __db.b();
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.x.b.c(_cursor, "");
            final int _cursorIndexOfLog = androidx.room.x.b.c(_cursor, "");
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
            _statement.B();
        }
    }

    @Override
    public void trim(int trim) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfTrim.a();
        int _argIndex = 1;
        _stmt.U(_argIndex, trim);
        __db.c();
        try {
            _stmt.w();
            __db.w();
        } finally {
            __db.g();
            __preparedStmtOfTrim.f(_stmt);
        }
    }
}
