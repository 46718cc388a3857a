/*
 * Room data access for the SystemParameter_light table, whose rows hold a type, name, lower and
 * upper limit, color, suggestion and description, all as text. Rows are written through an
 * insert-or-replace adapter and cleared by a shared delete statement, each in its own transaction.
 * Reads return lists, either blocking through getAll or as a coroutine through getByType, which
 * filters on type. Both readers map columns the same way: the seven text fields go to the
 * constructor, and the uid is set afterwards.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvinix.myair.db.entity.SysParameterLight;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class SystemParameterLightDaoImpl implements SysParameterLightDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SysParameterLight> insertAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public SystemParameterLightDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SysParameterLight>(database) {
            @Override
            public String createQuery() {
                // nullif maps a uid of 0 to NULL, so entities that were never given an id are not
                // stored under key 0. Any other uid overwrites the matching row through OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `SystemParameter_light` (`uid`,`type`,`name`,`lowerLimit`,`upperLimit`,`color`,`suggestion`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SysParameterLight sysParameterLight) {
                // Placeholders follow the column order of the query. Each nullable text field is
                // bound with bindNull when absent, because bindString rejects null.
                statement.bindLong(1, sysParameterLight.getUid());
                if (sysParameterLight.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sysParameterLight.getType());
                }
                if (sysParameterLight.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, sysParameterLight.getName());
                }
                if (sysParameterLight.getLowerLimit() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sysParameterLight.getLowerLimit());
                }
                if (sysParameterLight.getUpperLimit() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, sysParameterLight.getUpperLimit());
                }
                if (sysParameterLight.getColor() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, sysParameterLight.getColor());
                }
                if (sysParameterLight.getSuggestion() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, sysParameterLight.getSuggestion());
                }
                if (sysParameterLight.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, sysParameterLight.getDescription());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SystemParameter_light";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquiring the statement before beginTransaction and releasing it in finally after
        // endTransaction keeps the pooled statement from leaking when the delete fails.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, the delete is rolled back when the transaction ends.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public List<SysParameterLight> getAll() {
        // A fresh query with zero bind arguments. It is used only once, so the finally block
        // releases it right after the cursor closes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `SystemParameter_light`.`uid` AS `uid`, `SystemParameter_light`.`type` AS `type`, `SystemParameter_light`.`name` AS `name`, `SystemParameter_light`.`lowerLimit` AS `lowerLimit`, `SystemParameter_light`.`upperLimit` AS `upperLimit`, `SystemParameter_light`.`color` AS `color`, `SystemParameter_light`.`suggestion` AS `suggestion`, `SystemParameter_light`.`description` AS `description` from SystemParameter_light", 0);
        // This is a blocking read, so it is refused inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int lowerLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lowerLimit");
            int upperLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upperLimit");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int suggestionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suggestion");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            // The list is presized from the row count; an empty table gives an empty list, never
            // null.
            ArrayList<SysParameterLight> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes the seven text columns in table order after uid. The uid
                // is read with getInt and set separately.
                SysParameterLight sysParameterLight = new SysParameterLight(cursor.getString(typeIndex), cursor.getString(nameIndex), cursor.getString(lowerLimitIndex), cursor.getString(upperLimitIndex), cursor.getString(colorIndex), cursor.getString(suggestionIndex), cursor.getString(descriptionIndex));
                sysParameterLight.setUid(cursor.getInt(uidIndex));
                arrayList.add(sysParameterLight);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<SysParameterLight> list) {
        this.database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so if any row fails, the rows already
        // written from the list are rolled back too. An empty list writes nothing.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getByType(String type, Continuation<? super List<SysParameterLight>> continuation) {
        // One bind argument. The type is bound here on the calling thread, before the callable is
        // handed to Room's coroutine executor.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `SystemParameter_light`.`uid` AS `uid`, `SystemParameter_light`.`type` AS `type`, `SystemParameter_light`.`name` AS `name`, `SystemParameter_light`.`lowerLimit` AS `lowerLimit`, `SystemParameter_light`.`upperLimit` AS `upperLimit`, `SystemParameter_light`.`color` AS `color`, `SystemParameter_light`.`suggestion` AS `suggestion`, `SystemParameter_light`.`description` AS `description` from SystemParameter_light where type= ? ", 1);
        // A null type binds NULL. Because type = NULL is never true in SQL, the result is then an
        // empty list.
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        // CoroutinesRoom.execute runs the callable in Room's query context without a transaction
        // and resumes the continuation with the list. The method itself may return the suspension
        // marker.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<SysParameterLight>>() {
            @Override
            public List<SysParameterLight> call() {
                Cursor cursor = DBUtil.query(SystemParameterLightDaoImpl.this.database, query, false, null);
                try {
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int lowerLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lowerLimit");
                    int upperLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upperLimit");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int suggestionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "suggestion");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    ArrayList<SysParameterLight> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        SysParameterLight sysParameterLight = new SysParameterLight(cursor.getString(typeIndex), cursor.getString(nameIndex), cursor.getString(lowerLimitIndex), cursor.getString(upperLimitIndex), cursor.getString(colorIndex), cursor.getString(suggestionIndex), cursor.getString(descriptionIndex));
                        sysParameterLight.setUid(cursor.getInt(uidIndex));
                        arrayList.add(sysParameterLight);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // This query runs only once, unlike a LiveData query, so it is released here
                    // rather than kept for reruns.
                    query.release();
                }
            }
        }, continuation);
    }
}
