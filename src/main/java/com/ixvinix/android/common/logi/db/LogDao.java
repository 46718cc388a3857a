package com.ixvinix.android.common.logi.db;

import com.ixvinix.android.common.logi.db.c.LogEntity;

import java.util.List;

/**
 * Data access object.
 * Query and operate with the data in the SQLite.
 */
public interface LogDao {

    /**
     * Insert log by batches.
     *
     * @param logs : data to insert.
     */
    @SuppressWarnings("unused")
    void insert(List<LogEntity> logs);

    /**
     * Delete log by batches.
     *
     * @param logs : data to delete.
     */
    @SuppressWarnings("unused")
    int delete(List<LogEntity> logs);

    /**
     * Insert logs, then trim to keep only the latest ones.
     * For example: 250 trim to 200;
     *
     * @param logs           : logs
     * @param trimRemainSize : number of latest records to keep. If null, no trim will be done.
     */
    void insertAndTrim(List<LogEntity> logs
            , Integer trimRemainSize);

    /**
     * Get all logs.
     */
    List<LogEntity> getLogs();

    /**
     * Get logs with limit number.
     *
     * @param limit : data size
     */
    List<LogEntity> getLogsLimit(int limit);

    /**
     * Delete older logs, keep [trim] number of records.
     *
     * @param trimRemainSize : trim size, keep latest sizes of data.
     */
    void trim(int trimRemainSize);

    /**
     * Shared body of {@link LogDao#insertAndTrim(List, Integer)}.
     */
    final class DefaultImpls {
        public static void insertAndTrim(LogDao dao, List<LogEntity> logs, Integer trimRemainSize) {
            dao.insert(logs);
            if (trimRemainSize != null) {
                dao.trim(Math.max(0, trimRemainSize));
            }
        }
    }
}
