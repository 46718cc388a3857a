package com.ixvinix.android.common.logi.db;

import android.content.Context;

import androidx.room.l_2;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import k.a0.d.t;

/**
 * SQLite database for storing logs.
 * This is an extension class of the RoomDatabase, need to override data access object.
 */
public abstract class LogiDataBase extends l_2 {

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
                synchronized (t.a(LogiDataBase.class)) {
                    if (getInstance() == null) {
                        setInstance((LogiDataBase) androidx.room.k_2.a(context.getApplicationContext()
                                , LogiDataBase.class
                                , "logi.db").d());
                    }
                    Unit unit = Unit.a;
                }
            }
            return getInstance();
        }
    }
}
