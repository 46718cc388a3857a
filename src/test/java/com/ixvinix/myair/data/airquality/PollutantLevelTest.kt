package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.R
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.db.entity.SysParameterLight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The level bands that colour every pollutant reading: value -> band colour, text, level index and
 * state, with the built-in bands and with bands loaded from the database.
 */
@RunWith(RobolectricTestRunner::class)
class PollutantLevelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Close the database after each test; the refresh test writes band rows into it.
     */
    @After
    fun tearDown() = TestDatabase.close()

    /**
     * Every checker is registered; the unknown-type test shows OtherPolluterChecker answers any
     * type the others do not.
     */
    private fun registry() = CheckerRegistry(
        AqiPolluterChecker(context), COPolluterChecker(context), PM25PolluterChecker(context),
        Pm10PolluterChecker(context), No2PolluterChecker(context), SO2PolluterChecker(context),
        O3PolluterChecker(context), OtherPolluterChecker(context)
    )

    @Test
    fun pm25ValueGivesItsBandColourTextIndexAndState() {
        val checker = registry().getChecker("pm25")
        assertTrue(checker is PM25PolluterChecker)
        // Colour resources are read as text to compare with the string getColor returns.
        val colour = { id: Int -> context.getString(id) }

        assertEquals(colour(R.color.pm_1), checker.getColor("pm25", 10f))
        // a bound shared by two bands belongs to the first
        assertEquals(colour(R.color.pm_1), checker.getColor("pm25", 15.4f))
        assertEquals(colour(R.color.pm_2), checker.getColor("pm25", 20f))
        assertEquals(colour(R.color.pm_3), checker.getColor("pm25", 40f))
        assertEquals(colour(R.color.pm_4), checker.getColor("pm25", 100f))
        assertEquals(colour(R.color.pm_5), checker.getColor("pm25", 300f))
        // above the top band: still the top band
        assertEquals(colour(R.color.pm_5), checker.getColor("pm25", 900f))
        assertEquals(context.getString(R.string.pm25_comment_3), checker.getLevelText(40f, false, context))
        assertEquals(context.getString(R.string.measure_is_cover), checker.getLevelText(40f, true, context))

        assertEquals(36, checker.getLevelIndex(20f))
        assertEquals(56, checker.getLevelIndex(40f))
        assertEquals(251, checker.getLevelIndex(100f))
        // A value in the top band gives 0.
        assertEquals(0, checker.getLevelIndex(300f))

        // The state thresholds are the indexes above: level 1 is exceeded past 36, level 2 past
        // 56.
        assertEquals(LevelState.Exceed(36f), checker.getState(1, 40f))
        assertEquals(LevelState.Exceed(56f), checker.getState(2, 60f))
        // exactly on a threshold is not above it
        assertEquals(LevelState.Normal.INSTANCE, checker.getState(1, 36f))
    }

    @Test
    fun eachPollutantHasItsOwnBandsAndUnknownTypesHaveNone() {
        val registry = registry()
        // 100 falls in the second NO2 band, 200 in the third PM10 band and 50 in the first AQI
        // band.
        assertEquals(context.getString(R.color.pm_2), registry.getChecker("no2").getColor("no2", 100f))
        assertEquals(context.getString(R.color.pm_3), registry.getChecker("pm10").getColor("pm10", 200f))
        assertEquals(context.getString(R.color.pm_1), registry.getChecker("aqi").getColor("aqi", 50f))
        val other = registry.getChecker("benzene")
        assertTrue(other is OtherPolluterChecker)
        // A type without bands gets white and no description.
        assertEquals("#FFFFFF", other.getColor("benzene", 1f))
        assertEquals("", other.getDescription("benzene", 1f))
    }

    @Test
    fun refreshReplacesTheBandsWithTheDatabaseRows() = runBlocking {
        val dao = MyAirDataBase.getInstance(context).sysParameterLightDao()
        withContext(Dispatchers.IO) {
            // One colour is stored without '#' and one with it; the pm10 row must not reach the
            // PM2.5 checker.
            dao.insertAll(listOf(
                SysParameterLight("pm25", "PM2.5", "0", "10", "00FF00", "s1", "good"),
                SysParameterLight("pm25", "PM2.5", "10.1", "20", "#FFFF00", "s2", "moderate"),
                SysParameterLight("pm10", "PM10", "0", "50", "0000FF", "s3", "another type")
            ))
        }
        val pm25 = PM25PolluterChecker(context)
        // With no type given, the PM2.5 checker loads its own pm25 rows.
        pm25.refreshParameters(context, null)

        // a stored colour without '#' gets one
        assertEquals("#00FF00", pm25.getColor("pm25", 5f))
        assertEquals("moderate", pm25.getDescription("pm25", 15f))
        // above the highest stored band: that band, not the built-in top band
        assertEquals("#FFFF00", pm25.getColor("pm25", 300f))
        // in the gap between two stored bands: no band
        assertEquals("#FFFFFF", pm25.getColor("pm25", 10.05f))

        // the catch-all checker loads whatever type it is asked for
        val other = OtherPolluterChecker(context)
        other.refreshParameters(context, "pm10")
        assertEquals("another type", other.getDescription("pm10", 20f))
    }
}
