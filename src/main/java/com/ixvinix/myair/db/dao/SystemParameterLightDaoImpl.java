package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.room.a;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.t;
import androidx.room.x.b;
import androidx.room.x.c;

import com.ixvinix.myair.db.entity.SysParameterLight;

import e.w.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class SystemParameterLightDaoImpl implements SysParameterLightDao {
    private final l_2 database;
    private final e_2<SysParameterLight> insertAdapter;
    private final t deleteAllStatement;

    public SystemParameterLightDaoImpl(final l_2 database) {
        this.database = database;
        this.insertAdapter = new e_2<SysParameterLight>(database) {
            @Override
            public String d() {
                // nullif(?, 0) turns a uid of 0 into NULL so SQLite assigns a fresh row id; any
                // nonzero uid replaces the existing row with that uid.
                return "INSERT OR REPLACE INTO `SystemParameter_light` (`uid`,`type`,`name`,`lowerLimit`,`upperLimit`,`color`,`suggestion`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 statement, SysParameterLight sysParameterLight) {
                // Index 1 is uid and must match the first placeholder; the indices 1 to 8 follow
                // the column order in the insert statement above.
                statement.U(1, sysParameterLight.getUid());
                // Each nullable text column binds SQL NULL when the field is null, since binding a
                // null string directly is not accepted.
                if (sysParameterLight.getType() == null) {
                    statement.s0(2);
                } else {
                    statement.u(2, sysParameterLight.getType());
                }
                if (sysParameterLight.getName() == null) {
                    statement.s0(3);
                } else {
                    statement.u(3, sysParameterLight.getName());
                }
                if (sysParameterLight.getLowerLimit() == null) {
                    statement.s0(4);
                } else {
                    statement.u(4, sysParameterLight.getLowerLimit());
                }
                if (sysParameterLight.getUpperLimit() == null) {
                    statement.s0(5);
                } else {
                    statement.u(5, sysParameterLight.getUpperLimit());
                }
                if (sysParameterLight.getColor() == null) {
                    statement.s0(6);
                } else {
                    statement.u(6, sysParameterLight.getColor());
                }
                if (sysParameterLight.getSuggestion() == null) {
                    statement.s0(7);
                } else {
                    statement.u(7, sysParameterLight.getSuggestion());
                }
                if (sysParameterLight.getDescription() == null) {
                    statement.s0(8);
                } else {
                    statement.u(8, sysParameterLight.getDescription());
                }
            }
        };
        this.deleteAllStatement = new t(database) {
            @Override
            public String d() {
                return "DELETE FROM SystemParameter_light";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The compiled delete statement is acquired before the transaction begins and must be
        // handed back in the finally block, or later calls cannot reuse it.
        f_2 statement = this.deleteAllStatement.a();
        this.database.c();
        try {
            statement.w();
            // Marking success before ending the transaction is what commits the delete; if the
            // statement throws, ending without it rolls back.
            this.database.w();
        } finally {
            this.database.g();
            this.deleteAllStatement.f(statement);
        }
    }

    @Override
    public List<SysParameterLight> getAll() {
        p query = p.e("select `SystemParameter_light`.`uid` AS `uid`, `SystemParameter_light`.`type` AS `type`, `SystemParameter_light`.`name` AS `name`, `SystemParameter_light`.`lowerLimit` AS `lowerLimit`, `SystemParameter_light`.`upperLimit` AS `upperLimit`, `SystemParameter_light`.`color` AS `color`, `SystemParameter_light`.`suggestion` AS `suggestion`, `SystemParameter_light`.`description` AS `description` from SystemParameter_light", 0);
        this.database.b();
        Cursor cursor = c.b(this.database, query, false, null);
        try {
            int uidIndex = b.c(cursor, "uid");
            int typeIndex = b.c(cursor, "type");
            int nameIndex = b.c(cursor, "name");
            int lowerLimitIndex = b.c(cursor, "lowerLimit");
            int upperLimitIndex = b.c(cursor, "upperLimit");
            int colorIndex = b.c(cursor, "color");
            int suggestionIndex = b.c(cursor, "suggestion");
            int descriptionIndex = b.c(cursor, "description");
            // The row count sizes the list up front; an empty table returns an empty list, never
            // null.
            ArrayList<SysParameterLight> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SysParameterLight sysParameterLight = new SysParameterLight(cursor.getString(typeIndex), cursor.getString(nameIndex), cursor.getString(lowerLimitIndex), cursor.getString(upperLimitIndex), cursor.getString(colorIndex), cursor.getString(suggestionIndex), cursor.getString(descriptionIndex));
                // uid is not a constructor argument, so it is set after construction; a NULL uid
                // column reads back as 0.
                sysParameterLight.setUid(cursor.getInt(uidIndex));
                arrayList.add(sysParameterLight);
            }
            return arrayList;
        } finally {
            cursor.close();
            // The query is released only after the cursor is closed, since the cursor reads from
            // it.
            query.B();
        }
    }

    @Override
    public void insertAll(List<SysParameterLight> list) {
        this.database.b();
        // All rows are inserted in one transaction, so a failure part way leaves none of the list
        // written.
        this.database.c();
        try {
            this.insertAdapter.h(list);
            this.database.w();
        } finally {
            this.database.g();
        }
    }

    @Override
    public Object getByType(String type, Continuation<? super List<SysParameterLight>> continuation) {
        // The single placeholder is bound to type; a null type binds SQL NULL, and "type= NULL" is
        // never true in SQL, so a null type always yields an empty list.
        final p query = p.e("select `SystemParameter_light`.`uid` AS `uid`, `SystemParameter_light`.`type` AS `type`, `SystemParameter_light`.`name` AS `name`, `SystemParameter_light`.`lowerLimit` AS `lowerLimit`, `SystemParameter_light`.`upperLimit` AS `upperLimit`, `SystemParameter_light`.`color` AS `color`, `SystemParameter_light`.`suggestion` AS `suggestion`, `SystemParameter_light`.`description` AS `description` from SystemParameter_light where type= ? ", 1);
        if (type == null) {
            query.s0(1);
        } else {
            query.u(1, type);
        }
        // The query runs through the Continuation off the caller's thread, and the query object is
        // released after its one run.
        return a.a(this.database, false, new Callable<List<SysParameterLight>>() {
            @Override
            public List<SysParameterLight> call() {
                Cursor cursor = c.b(SystemParameterLightDaoImpl.this.database, query, false, null);
                try {
                    int uidIndex = b.c(cursor, "uid");
                    int typeIndex = b.c(cursor, "type");
                    int nameIndex = b.c(cursor, "name");
                    int lowerLimitIndex = b.c(cursor, "lowerLimit");
                    int upperLimitIndex = b.c(cursor, "upperLimit");
                    int colorIndex = b.c(cursor, "color");
                    int suggestionIndex = b.c(cursor, "suggestion");
                    int descriptionIndex = b.c(cursor, "description");
                    ArrayList<SysParameterLight> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        SysParameterLight sysParameterLight = new SysParameterLight(cursor.getString(typeIndex), cursor.getString(nameIndex), cursor.getString(lowerLimitIndex), cursor.getString(upperLimitIndex), cursor.getString(colorIndex), cursor.getString(suggestionIndex), cursor.getString(descriptionIndex));
                        sysParameterLight.setUid(cursor.getInt(uidIndex));
                        arrayList.add(sysParameterLight);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Released inside call, so this Continuation result cannot be retried with the
                    // same query object.
                    query.B();
                }
            }
        }, continuation);
    }
}
