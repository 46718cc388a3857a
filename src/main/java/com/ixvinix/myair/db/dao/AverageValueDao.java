/*
 * Data access for the average value record, with a coroutine-style insert that replaces the table
 * contents.
 */
package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.AverageValueDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AverageValueDao {
    LiveData<AverageValueDetail> observeAverageValue();

    Object insertSuspend(AverageValueDetail averageValueDetail, Continuation<? super Unit> continuation);

    void deleteAll();

    void insert(AverageValueDetail averageValueDetail);

    public final class DefaultImpls {
        /**
         * Body of the default insertSuspend: clears the table, then inserts the one record, and
         * returns Unit at once without suspending.
         */
        public static Object insertSuspend(AverageValueDao averageValueDao, AverageValueDetail averageValueDetail, Continuation<? super Unit> continuation) {
            averageValueDao.deleteAll();
            averageValueDao.insert(averageValueDetail);
            return Unit.INSTANCE;
        }
    }
}
