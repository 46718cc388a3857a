/*
 * Room DAO for the saved spots table, keyed by stationId. getAllSpots returns LiveData sorted by
 * displayOrder, so observers see each change to the table. The two bulk writes handle duplicates
 * differently: insertAll aborts, and replaceAll overwrites.
 */
package com.ixvinix.myair.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvinix.myair.db.entity.InterestedSpot

@Dao
interface InterestedSpotDao {

    @Query("Select * from ${InterestedSpot.TABLE_NAME} order by displayOrder ASC")
    fun getAllSpots(): LiveData<List<InterestedSpot>>

    @Query("Select * from ${InterestedSpot.TABLE_NAME} where stationId = :stationId")
    suspend fun findByStationId(stationId: String): InterestedSpot?

    @Query("Select Count(1) from ${InterestedSpot.TABLE_NAME}")
    suspend fun count(): Int

    /**
     * Because stationId is the primary key, inserting an existing stationId throws a constraint
     * error and does not change the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(data: InterestedSpot)

    @Query("Delete from ${InterestedSpot.TABLE_NAME} ")
    suspend fun deleteAll()

    @Query("Delete from ${InterestedSpot.TABLE_NAME} where stationId = :stationId")
    suspend fun deleteByStationId(stationId: String)

    /**
     * This overwrites rows with matching stationIds and adds new ones. Rows whose stationIds are
     * absent from the list stay in the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceAll(list: List<InterestedSpot>)

    // Inserts the spots one by one
    @Transaction
    suspend fun insertAll(list: List<InterestedSpot>) {
        // Each insert runs in one transaction, so one duplicate stationId makes the call throw and
        // rolls back every earlier insert in the call.
        list.forEach {
            insert(it)
        }
    }
}
