/*
 * Runs the interested-spot repository from BannerStoreFactory on the app's Room database and reads
 * the rows back through the DAO to check display order and row counts after inserts, deletes and a
 * full reorder. The database is closed after each test, so each test begins without stored spots.
 */
package com.ixvinix.myair.repository

import android.content.Context
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.db.entity.InterestedSpot
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The member's interested spots (the map's "follow" stars and the dashboard pages), through the
 * repository the app's factory builds on the real database.
 */
@RunWith(RobolectricTestRunner::class)
class InterestedSpotsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dao = MyAirDataBase.getInstance(context).interestedSpotDao()
    private val repository: InterestedSpotRepository = BannerStoreFactory.newInstance(dao)

    @After
    fun tearDown() = TestDatabase.close()

    /**
     * Reads a spot's displayOrder straight from the DAO; the !! fails the test if the station is
     * not stored.
     */
    private fun order(stationId: String) = runBlocking { dao.findByStationId(stationId)!!.displayOrder }

    @Test
    fun followedStationsAreAddedAfterTheStoredOnesAndCanBeRemoved() = runBlocking {
        repository.insertInterestedSpots(listOf(InterestedSpot("st-1", "Zhongshan"), InterestedSpot("st-2", "Banqiao")))
        repository.insertInterestedSpots(listOf(InterestedSpot("st-3", "Daan")))

        // Numbering continues after what is stored: the first call gives st-1 and st-2 orders 1
        // and 2, and the second gives st-3 order 3.
        assertEquals(listOf(1, 2, 3), listOf("st-1", "st-2", "st-3").map { order(it) })
        assertTrue(repository.isInterestedSpot("st-2"))

        repository.deleteInterestedSpot("st-2")
        assertFalse(repository.isInterestedSpot("st-2"))
        // Deleting st-2 leaves the two other rows, so the count drops from 3 to 2.
        assertEquals(2, dao.count())

        repository.deleteAllInterestedSpots()
        assertEquals(0, dao.count())
    }

    @Test
    fun reorderingStoredSpotsRenumbersThemFromZero() = runBlocking {
        repository.insertInterestedSpots(listOf(InterestedSpot("st-1", "Zhongshan"), InterestedSpot("st-2", "Banqiao"), InterestedSpot("st-3", "Daan")))

        // the list screen writes the whole reordered list back
        repository.updateInterestedSpots(listOf(InterestedSpot("st-3", "Daan"), InterestedSpot("st-1", "Zhongshan"), InterestedSpot("st-2", "Banqiao")))

        // Writing back the whole list keeps three rows, so the update replaces the stored spots
        // rather than adding to them.
        assertEquals(3, dao.count())
        // Order follows position in the written list from zero: st-3 at index 0 gets 0, st-1 gets
        // 1, st-2 gets 2.
        assertEquals(listOf(0, 1, 2), listOf("st-3", "st-1", "st-2").map { order(it) })
    }
}
