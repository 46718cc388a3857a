package com.ixvinix.myair.location

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/**
 * The UTC time stamps the app sends with its records: the same instant gives the same UTC text on
 * a device in any time zone, UTC itself included.
 */
@RunWith(RobolectricTestRunner::class)
class UtcTimeTest {
    /**
     * Captured when the test is built and restored after it, so later tests run in the JVM's own
     * zone.
     */
    private val saved = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(saved)

    @Test
    fun formatUtcGivesTheUtcTimeInEveryZone() {
        val instant = 1_700_000_000_000L // 2023-11-14T22:13:20Z
        // UTC itself, a zone with a positive offset and one with a negative offset.
        for (zone in listOf("UTC", "Asia/Taipei", "America/New_York")) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone))
            assertEquals(zone, "2023-11-14T22:13:20Z", DateUtil.formatUtc(instant))
        }
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The offset is a sign, then hours and minutes with no colon.
        assertEquals("+0000", DateUtil.getTimeZoneOffset())
    }
}
