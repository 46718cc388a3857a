package com.ixvinix.myair.db.dao

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.ExcessMapDetail

/**
 * DAO for the ExcessMap table (the places where a reading exceeded the limit).
 */
interface AverageValueDao2 {
    fun observeExcessMaps(): LiveData<List<ExcessMapDetail>>

    /**
     * Replaces every ExcessMap row with the given list; the implementation runs it in one
     * transaction.
     */
    suspend fun insertAllSuspend(list: List<ExcessMapDetail>) {
        // Delete runs before insert; with an empty list the table ends up empty.
        deleteAll()
        insertAll(list)
    }

    fun deleteAll()

    fun insertAll(list: List<ExcessMapDetail>)
}
