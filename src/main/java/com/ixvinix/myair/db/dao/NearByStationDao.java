/*
 * Declares access to a nearby-station record: clearing it, inserting it, reading the current one,
 * looking one up by key and observing changes through LiveData. findByKey and insertSuspend take a
 * Continuation and return Object, the JVM shape of Kotlin suspend functions. DefaultImpls supplies
 * a body for insertSuspend built from deleteAll and insert.
 */
package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.NearByStationDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NearByStationDao {

    void deleteAll();

    LiveData<NearByStationDetail> observeNearByStation();

    void insert(NearByStationDetail nearByStationDetail);

    Object findByKey(String key, Continuation<? super NearByStationDetail> continuation);

    Object insertSuspend(NearByStationDetail nearByStationDetail, Continuation<? super Unit> continuation);

    NearByStationDetail getCurrent();

    // Default body of insertSuspend: clears the table, then stores the given detail.
    public static final class DefaultImpls {
        /**
         * Calls the two methods in this order and returns Unit.INSTANCE directly, so the call
         * completes without suspending.
         */
        public static Object insertSuspend(NearByStationDao dao, NearByStationDetail nearByStationDetail, Continuation<? super Unit> continuation) {
            dao.deleteAll();
            dao.insert(nearByStationDetail);
            return Unit.INSTANCE;
        }
    }
}
