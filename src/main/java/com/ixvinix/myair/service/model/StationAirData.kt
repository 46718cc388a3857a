/*
 * Describes a station's published air data, and builds sample stations through mock. mock sets the
 * publish time up to seven hours back and formats it as UTC. It fills air data for a random
 * leading slice of seven fixed polluters and keeps all seven as past polluters.
 */
package com.ixvinix.myair.service.model

import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.location.DateUtil
import java.util.Calendar
import kotlin.random.Random

data class StationAirData(
    val stationId: String,
    val country: String?,
    val county: String?,
    val site: String?,
    val publishTime: String?,
    val source: String?,
    val airData: List<AirData>?,
    var pastPolluters: List<Polluter>? = null) {

    companion object
    {
        fun mock(stationId: String, county: String?, site: String?): StationAirData
        {
            val date = Calendar.getInstance().apply {
                // nextInt(8) yields 0 to 7, so the time moves back 0 to 7 hours.
                add(Calendar.HOUR_OF_DAY, -Random.nextInt(8))
            }

            val polluters = listOf(
                Polluter("aqi", "AQI"),
                Polluter("o3","O3"),
                Polluter("pm25","PM2.5"),
                Polluter("pm10","PM10"),
                Polluter("co","CO"),
                Polluter("so2","SO2"),
                Polluter("no2","NO2"))

            // Air data is mocked only for a random leading part of the polluters
            val shownPolluters = polluters.subList(0, Random.nextInt(1, 7))

            // nextInt(1, 7) yields 1 to 6, so NO2, the seventh polluter, never gets air data.
            // Country stays null.
            return StationAirData(
                    stationId,
                    null,
                    county,
                    site,
                    DateUtil.instance.formatUtc(date.timeInMillis),
                    "welcome_to_fresh_air",
                    shownPolluters.map { AirData.mock(it) },
                    polluters
                )
        }
    }
}
