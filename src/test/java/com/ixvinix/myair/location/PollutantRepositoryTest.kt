/*
 * Builds the pollutant repository through DependencyFactory from the database's parameter DAO and
 * a registry holding one checker per pollutant type plus a catch-all. One test writes band rows on
 * the IO dispatcher, preloads the repository and reads the polluter list, colours, labels and band
 * rows back. The other queries a type no specific checker covers, with no preload at all.
 * TestDatabase is closed both before and after each test.
 */
package com.ixvinix.myair.location

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.data.airquality.AqiPolluterChecker
import com.ixvinix.myair.data.airquality.COPolluterChecker
import com.ixvinix.myair.data.airquality.CheckerRegistry
import com.ixvinix.myair.data.airquality.No2PolluterChecker
import com.ixvinix.myair.data.airquality.O3PolluterChecker
import com.ixvinix.myair.data.airquality.OtherPolluterChecker
import com.ixvinix.myair.data.airquality.PM25PolluterChecker
import com.ixvinix.myair.data.airquality.Pm10PolluterChecker
import com.ixvinix.myair.data.airquality.SO2PolluterChecker
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.db.entity.SysParameterLight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's pollutant repository (PolluterLightUtil over the checker registry and the
 * SystemParameter_light table): after the start's preload, a reading is coloured and described by
 * the bands the database holds.
 */
@RunWith(RobolectricTestRunner::class)
class PollutantRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestDatabase.close()

    @After
    fun tearDown() = TestDatabase.close()

    private fun repository(): PollutantRepository {
        // OtherPolluterChecker is passed last; the second test depends on it answering for types
        // the other checkers don't cover.
        val registry = CheckerRegistry(
            AqiPolluterChecker(context), COPolluterChecker(context), PM25PolluterChecker(context),
            Pm10PolluterChecker(context), No2PolluterChecker(context), SO2PolluterChecker(context),
            O3PolluterChecker(context), OtherPolluterChecker(context)
        )
        // The DAO comes from the same MyAirDataBase instance the first test writes through.
        return DependencyFactory.provideInstance(
            context, MyAirDataBase.getInstance(context).sysParameterLightDao(), registry
        )
    }

    @Test
    fun preloadTakesThePollutersAndBandsFromTheDatabase() = runBlocking {
        // The writes run on Dispatchers.IO inside runBlocking, so they finish before the preload
        // starts.
        withContext(Dispatchers.IO) {
            val dao = MyAirDataBase.getInstance(context).sysParameterLightDao()
            // as the start's parameter load leaves it: the server's rows only
            dao.deleteAll()
            // The first pm25 row's colour has no leading '#', while formatAxis below returns it
            // with one.
            dao.insertAll(listOf(
                SysParameterLight("pm25", "PM2.5", "0", "10", "00FF00", "s1", "good"),
                SysParameterLight("pm25", "PM2.5", "10.1", "20", "#FFFF00", "s2", "moderate"),
                SysParameterLight("pm10", "PM10", "0", "50", "0000FF", "s3", "fine")
            ))
        }
        val repository = repository()
        // Must follow the inserts; the format calls below answer from what this loaded.
        repository.preloadInMemory()

        // One polluter per distinct type in row order: pm25 appears once despite its two rows.
        assertEquals(
            listOf("pm25" to "PM2.5", "pm10" to "PM10"),
            repository.getAllPolluters().map { it.type to it.name }
        )
        // 5 lies in pm25's 0 to 10 band, so that row's colour is returned, prefixed with '#'.
        assertEquals("#00FF00", repository.formatAxis("pm25", 5f))
        // 15 lies in the 10.1 to 20 band and gets that row's label; for pm10, 20 lies inside 0 to
        // 50.
        assertEquals("moderate", repository.formatDisplay("pm25", 15f))
        assertEquals("fine", repository.formatDisplay("pm10", 20f))
        assertEquals(2, repository.getSysParameters("pm25")!!.size)
    }

    @Test
    fun aTypeWithoutAChecker() {
        // Nothing is preloaded here, so the answers come from the checkers alone.
        val repository = repository()
        // the registry's catch-all checker has no bands for an unknown type
        assertEquals("#FFFFFF", repository.formatAxis("benzene", 1f))
        assertEquals("", repository.formatDisplay("benzene", 1f))
        assertNull(repository.getSysParameters("benzene"))
    }
}
