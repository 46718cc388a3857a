/*
 * Declares storage of interested spots. Reads come as observable LiveData, while insert, update,
 * delete by id, delete all and a membership check are suspend operations that take a Continuation
 * and return Object.
 */
package com.ixvinix.myair.repository;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.InterestedSpot;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface InterestedSpotRepository {
   LiveData<List<InterestedSpot>> getInterestedSpots();

   Object insertInterestedSpots(List<InterestedSpot> spots, Continuation<? super Unit> completion);

   Object updateInterestedSpots(List<InterestedSpot> spots, Continuation<? super Unit> completion);

   Object deleteInterestedSpot(String id, Continuation<? super Unit> completion);

   Object deleteAllInterestedSpots(Continuation<? super Unit> completion);

   Object isInterestedSpot(String id, Continuation<? super Boolean> completion);
}
