/*
 * Declares access to the last upload date as observable LiveData, plus suspend operations that
 * insert or delete that record.
 */
package com.ixvinix.myair.repository;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.LastUploadDateDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LastUploadDateRepository {
   LiveData<LastUploadDateDetail> getLastUploadDate();

   Object deleteLastUploadDate(Continuation<? super Unit> completion);

   Object insertLastUploadDate(Continuation<? super Unit> completion);
}
