package com.ixvinix.android.common.logi.db;

import androidx.room.i_2;
import androidx.room.o_2;
import androidx.room.x.f_2;

import e.w.a.b;
import e.w.a.c;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LogiDataBase_Impl extends LogiDataBase {
    private volatile LogDao _logDao;

    @Override
    protected c f(androidx.room.c config) {
        final o_2 _openCallback = new o_2(config, new o_2.a(1) {
            @Override
            public void a(b _db) {
                _db.t("CREATE TABLE IF NOT EXISTS `LogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `log` TEXT NOT NULL)");
                _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09eff882614ee6492e38a00b0c179c83')");
            }

            @Override
            public void b(b _db) {
                _db.t("DROP TABLE IF EXISTS `LogEntity`");
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(b _db) {
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b _db) {
                a_4 = _db;
                q(_db);
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(b _db) {
            }

            @Override
            public void f(b _db) {
                androidx.room.x.c.a(_db);
            }

            @Override
            protected o_2.b g(b _db) {
                final HashMap<String, f_2.a> _columnsLogEntity = new HashMap<String, f_2.a>(2);
                _columnsLogEntity.put("", new f_2.a("", "INTEGER", false, 1, null, 1));
                _columnsLogEntity.put("log", new f_2.a("log", "TEXT", true, 0, null, 1));
                final HashSet<f_2.b> _foreignKeysLogEntity = new HashSet<f_2.b>(0);
                final HashSet<f_2.d_2> _indicesLogEntity = new HashSet<f_2.d_2>(0);
                final f_2 _infoLogEntity = new f_2("LogEntity", _columnsLogEntity, _foreignKeysLogEntity, _indicesLogEntity);
                final f_2 _existingLogEntity = f_2.a(_db, "LogEntity");
                if (!_infoLogEntity.equals(_existingLogEntity)) {
                    return new o_2.b(false, "LogEntity(com.ixvinix.android.common.logi.db.entity.LogEntity).\n"
                            + " Expected:\n" + _infoLogEntity + "\n"
                            + " Found:\n" + _existingLogEntity);
                }
                return new o_2.b(true, null);
            }
        }, "", "");
        final e.w.a.c.b.a _sqliteConfigBuilder = e.w.a.c.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(_openCallback);
        final e.w.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
        final c _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected i_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "LogEntity");
    }

    @Override
    public LogDao logDao() {
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                if(_logDao == null) {
                    _logDao = new LogDaoImpl(this);
                }
                return _logDao;
            }
        }
    }
}
