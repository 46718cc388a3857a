/*
 * Data access for run chart rows: observe the list, clear it, insert many, or replace all at once.
 */
package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.RunChartDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RunChartDao {
    LiveData<List<RunChartDetail>> observeRunCharts();

    Object insertAllSuspend(List<RunChartDetail> list, Continuation<? super Unit> continuation);

    void deleteAll();

    void insertAll(List<RunChartDetail> list);

    public final class DefaultImpls {
        /**
         * Default insertAllSuspend body: deletes every row, then inserts the given list, returning
         * Unit without suspending.
         */
        public static Object insertAllSuspend(RunChartDao runChartDao, List<RunChartDetail> list, Continuation<? super Unit> continuation) {
            runChartDao.deleteAll();
            runChartDao.insertAll(list);
            return Unit.INSTANCE;
        }
    }
}
