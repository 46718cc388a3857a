package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.ExcessMapDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the ExcessMap table (the places where a reading exceeded the limit).
 */
public interface AverageValueDao2 {
    LiveData<List<ExcessMapDetail>> observeExcessMaps();

    /**
     * Replaces every ExcessMap row with the given list.
     */
    Object insertAllSuspend(List<ExcessMapDetail> list, Continuation<? super Unit> continuation);

    void deleteAll();

    void insertAll(List<ExcessMapDetail> list);

    public final class DefaultImpls {
        public static Object insertAllSuspend(AverageValueDao2 dao, List<ExcessMapDetail> list, Continuation<? super Unit> continuation) {
            dao.deleteAll();
            dao.insertAll(list);
            return Unit.INSTANCE;
        }
    }
}
