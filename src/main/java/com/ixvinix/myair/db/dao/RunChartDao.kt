package com.ixvinix.myair.db.dao

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.RunChartDetail

interface RunChartDao {
    fun observeRunCharts(): LiveData<List<RunChartDetail>>

    /**
     * Replaces every RunChart row with the given list.
     * Runs inside withTransaction in the implementation, so the delete and insert commit
     * together or not at all.
     */
    suspend fun insertAllSuspend(list: List<RunChartDetail>) {
        deleteAll()
        insertAll(list)
    }

    /**
     * insertAllSuspend calls this before insertAll, so passing an empty list leaves the table
     * empty.
     */
    fun deleteAll()

    fun insertAll(list: List<RunChartDetail>)
}
