package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.InterestedSpot

/**
 * Stores interested spots. Lookups and deletes go by a String id (Kotlin form of
 * InterestedSpotRepository.java, so implementations and callers use suspend functions).
 */
interface InterestedSpotRepository {
    /**
     * Not a suspend function: the LiveData is returned at once and delivers the spots to observers
     * later.
     */
    fun getInterestedSpots(): LiveData<List<InterestedSpot>>

    suspend fun insertInterestedSpots(spots: List<InterestedSpot>)

    /**
     * Takes a whole list, so one call can update several spots.
     */
    suspend fun updateInterestedSpots(spots: List<InterestedSpot>)

    suspend fun deleteInterestedSpot(id: String)

    suspend fun deleteAllInterestedSpots()

    /**
     * Resolves to whether the id is already stored.
     */
    suspend fun isInterestedSpot(id: String): Boolean
}
