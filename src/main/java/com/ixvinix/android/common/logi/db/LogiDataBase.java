package com.ixvinix.android.common.logi.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * SQLite database for storing logs.
 * This is an extension class of the RoomDatabase, need to override data access object.
 */
public abstract class LogiDataBase extends RoomDatabase {

    /**
     * Data access object
     *
     * @return LogDao
     */
    public abstract LogDao logDao();

    private static LogiDataBase instance;

    public static final Companion COMPANION = new Companion(null);

    /**
     * Get DataBase Instance
     *
     * @return LogiDataBase
     */
    public static final LogiDataBase getInstance() {
        return instance;
    }

    /**
     * Set DataBase Instance
     *
     * @param lastDatabase : LogiDataBase
     */
    public static final void setInstance(LogiDataBase lastDatabase) {
        instance = lastDatabase;
    }

    /**
     * Creates and hands out the shared database instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared database instance, creating it on first use.
         */
        public final LogiDataBase getDatabase(Context context) {
            if (getInstance() == null) {
                synchronized (Reflection.getOrCreateKotlinClass(LogiDataBase.class)) {
                    if (getInstance() == null) {
                        setInstance((LogiDataBase) Room.databaseBuilder(context.getApplicationContext()
                                , LogiDataBase.class
                                , "logi.db").build());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return getInstance();
        }
    }
}
