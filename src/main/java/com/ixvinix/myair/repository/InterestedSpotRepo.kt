/*
 * Wraps the interested-spot DAO for suspend callers. The counting, lookup and reordering work runs
 * on the IO dispatcher, and each spot's displayOrder is set before it is written. Reads come back
 * as LiveData straight from the DAO.
 */
package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.dao.InterestedSpotDao
import com.ixvinix.myair.db.entity.InterestedSpot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterestedSpotRepo(private val dao: InterestedSpotDao) : InterestedSpotRepository {

    override suspend fun deleteInterestedSpot(stationId: String) {
        dao.deleteByStationId(stationId)
    }

    // New spots are ordered after the ones already stored.
    override suspend fun insertInterestedSpots(spots: List<InterestedSpot>) = withContext(Dispatchers.IO) {
        // With three spots already stored, two new spots get displayOrder 4 and 5.
        var nextOrder = dao.count() + 1
        spots.forEach { it.displayOrder = nextOrder++ }
        dao.replaceAll(spots)
    }

    override suspend fun deleteAllInterestedSpots() {
        dao.deleteAll()
    }

    override fun getInterestedSpots(): LiveData<List<InterestedSpot>> {
        return dao.getAllSpots()
    }

    override suspend fun isInterestedSpot(stationId: String): Boolean = withContext(Dispatchers.IO) {
        // A spot counts as interested whenever a row with this station id exists.
        return@withContext dao.findByStationId(stationId) != null
    }

    override suspend fun updateInterestedSpots(spots: List<InterestedSpot>) = withContext(Dispatchers.IO) {
        // Orders follow list position starting at 0, so [A, B] stores A as 0 and B as 1, and the
        // caller's list order becomes the stored order.
        spots.forEachIndexed { index, spot -> spot.displayOrder = index }
        // REPLACE, as the spots are already stored (an ABORT insert failed every reorder)
        dao.replaceAll(spots)
    }
}
