package com.ixvinix.myair.db.dao

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.ExcessDaysDetail

/**
 * DAO for the ExcessDays table (how many days were over the limit), one row kept.
 */
interface ExcessDaysDao {
    fun observeExcessDays(): LiveData<ExcessDaysDetail>

    /**
     * Clears the table and then stores one value; the implementation runs it in one transaction.
     */
    suspend fun insertSuspend(detail: ExcessDaysDetail) {
        // The delete must come first so the table ends up holding only the given row.
        deleteAll()
        insert(detail)
    }

    fun deleteAll()

    fun insert(detail: ExcessDaysDetail)
}
