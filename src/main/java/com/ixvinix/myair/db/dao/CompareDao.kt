package com.ixvinix.myair.db.dao

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.Compare
import com.ixvinix.myair.db.entity.CompareDetail
import com.ixvinix.myair.db.entity.CompareInfo

/**
 * DAO for Compare data, made up of one CompareDetail and its CompareInfo list.
 */
interface CompareDao {
    fun observe(): LiveData<Compare?> // Room emits null while the table is empty

    fun deleteAll()

    // Shared body of replace(): clears the table, then inserts only when both parts are present.
    suspend fun replace(detail: CompareDetail?, infos: List<CompareInfo>?) {
        // Runs first on every call, so a null detail or null list leaves the table empty instead
        // of keeping old data.
        deleteAll()

        if (detail != null && infos != null) {
            insert(detail, infos)
        }
    }

    fun insert(detail: CompareDetail, infos: List<CompareInfo>)
}
