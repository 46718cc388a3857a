package com.ixvinix.myair.db.dao

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.AverageValueDetail

interface AverageValueDao {
    fun observeAverageValue(): LiveData<AverageValueDetail>

    /**
     * Clears the table and then stores one value, keeping at most one row.
     * The implementation is expected to wrap this in a transaction so the table is never left
     * empty.
     */
    suspend fun insertSuspend(averageValueDetail: AverageValueDetail) {
        // Deleting before inserting keeps the new row as the only one; the reverse order would
        // empty the table.
        deleteAll()
        insert(averageValueDetail)
    }

    fun deleteAll()

    fun insert(averageValueDetail: AverageValueDetail)
}
