/*
 * Declares the access points for comparison data: a LiveData of Compare, a full clear, an insert
 * of one detail with its info list, and a continuation-taking replace whose shared body clears
 * first and then inserts.
 */
package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.Compare;
import com.ixvinix.myair.db.entity.CompareDetail;
import com.ixvinix.myair.db.entity.CompareInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CompareDao {
    LiveData<Compare> observe();

    void deleteAll();

    Object replace(CompareDetail detail, List<CompareInfo> infos,
                 Continuation<? super Unit> continuation);

    void insert(CompareDetail detail, List<CompareInfo> infos);

    // Shared body of replace(): clears the table, then inserts only when both parts are present.
    final class DefaultImpls {
        /**
         * Runs in order: deleteAll, then insert only if neither argument is null, so a null detail
         * or list leaves the table empty. It completes synchronously and returns Unit.INSTANCE.
         */
        public static Object replace(CompareDao dao, CompareDetail detail, List<CompareInfo> infos,
                                     Continuation<? super Unit> continuation) {
            dao.deleteAll();

            if (detail != null && infos != null) {
                dao.insert(detail, infos);
            }

            return Unit.INSTANCE;
        }
    }
}
