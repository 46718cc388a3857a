/*
 * Room callback that, when the database file is first created, starts the seeding task on a new
 * single-thread executor.
 */
package com.ixvinix.myair.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executors;

public final class MyAirDataBase$PrepopulateCallback extends RoomDatabase.Callback {
    MyAirDataBase$PrepopulateCallback() {
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        super.onCreate(db);
        Executors.newSingleThreadExecutor().execute(MyAirDataBase$PrepopulateRunnable.INSTANCE);
    }
}
