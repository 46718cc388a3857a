/*
 * Declares suspend operations that read all main history entries as a list and clear them.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.db.entity.MainHistoryDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MainHistoryRepository {
   Object getMainHistory(Continuation<? super List<MainHistoryDetail>> completion);

   Object clearMainHistory(Continuation<? super Unit> completion);
}
