/*
 * Draws heat circles for station readings on a test map through CircleHeatmap, then reads back
 * their fill colour and radius.
 */
package com.ixvinix.myair.map

import android.graphics.Color
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import com.ixvinix.myair.map.layer.CircleHeatmap
import com.ixvinix.myair.service.model.AirMapInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Heat circles under the station markers, drawn by CircleHeatmap.drawInfo as AirMapMarkerController calls it. */
@RunWith(RobolectricTestRunner::class)
class HeatCirclesTest {

    /**
     * Only the value varies; position and type stay fixed, with pm25 as the type.
     */
    private fun station(value: String?) =
        AirMapInfo("25.04", "121.52", value, "O", "S", "", "Taipei", "2026-12-12 19:00", "pm25")

    /** drawInfo adds the circle on the main thread, so the test's main looper is run until it is done. */
    private fun drawInfo(map: GoogleMap, info: AirMapInfo) {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val drawn = GlobalScope.async(Dispatchers.Default) { CircleHeatmap(TestMaps.TwoLevels()).drawInfo(map, info) }
        while (!drawn.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // getCompleted rethrows any exception drawInfo raised, so a crash fails the test.
        drawn.getCompleted()
    }

    @Test
    fun stationReadingsGetTranslucentCirclesInTheirLevelColour_andAReadingWithoutValueDoesNotCrash() {
        val map = TestMaps.openMap()
        drawInfo(map, station("48"))
        drawInfo(map, station(null))

        // Circles come back in drawing order, the reading with a value first.
        val (polluted, noValue) = map.circles
        val red = Color.parseColor(TestMaps.UNHEALTHY)
        // 48 gets the unhealthy colour at alpha 110 and a 2000 m radius.
        assertEquals(Color.argb(110, Color.red(red), Color.green(red), Color.blue(red)), polluted.fillColor)
        assertEquals(2000.0, polluted.radius, 0.0)
        // A null value gives black at the same alpha.
        assertEquals(Color.argb(110, 0, 0, 0), noValue.fillColor)
    }
}
