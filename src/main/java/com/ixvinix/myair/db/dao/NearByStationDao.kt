package com.ixvinix.myair.db.dao

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.NearByStationDetail

interface NearByStationDao {

    /**
     * Empties the stored entries. insertSuspend calls it first, so afterwards only the newly
     * inserted entry remains.
     */
    fun deleteAll()

    /**
     * Observed holder for the stored nearby-station entry.
     */
    fun observeNearByStation(): LiveData<NearByStationDetail>

    fun insert(nearByStationDetail: NearByStationDetail)

    suspend fun findByKey(key: String?): NearByStationDetail?

    // Default body of insertSuspend: clears the table, then stores the given detail.
    /**
     * Runs deleteAll and then insert as two separate calls with no transaction around them, so
     * an observer can briefly see an empty table.
     */
    suspend fun insertSuspend(nearByStationDetail: NearByStationDetail) {
        deleteAll()
        insert(nearByStationDetail)
    }

    /**
     * Synchronous read of the stored entry.
     */
    fun getCurrent(): NearByStationDetail?
}
