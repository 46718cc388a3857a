/*
 * Pairs a publish time with a value for history charts, and builds a random 48-point series as
 * mock data.
 */
package com.ixvinix.myair.service.model

import com.ixvinix.myair.location.DateUtil
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random

data class HistoryAirData(val publishTime: String?, val value: String?) {

    companion object {
        fun mock(polluter: String, timeType: String): List<HistoryAirData> {
            val df = DecimalFormat("###0.##")
            // The pollutant name is lowercased before matching, and an unknown name falls back to
            // 500 as the upper bound.
            val max = when (polluter.lowercase(Locale.getDefault())) {
                "so2" -> 1004f
                "no2" -> 2049f
                "o3" -> 604f
                "co" -> 50.4f
                "pm25" -> 500.4f
                "pm10" -> 604f
                else -> 500f
            }
            val dateType = when (timeType) {
                "day" -> Calendar.DAY_OF_YEAR
                else -> Calendar.HOUR_OF_DAY
            }
            // The calendar starts 48 units back and steps forward before each entry, so with "day"
            // the points run from 47 days ago to today.
            val calendar = Calendar.getInstance().also { it.add(dateType, -48) }
            var list = mutableListOf<HistoryAirData>()
            for (x in 0 until 48) {
                calendar.add(dateType, 1)
                // For pm25 a random float of 0.5 gives 250.2, and the pattern keeps at most two
                // decimals.
                val value = df.format(Random.nextFloat() * max).toString()
                val date = DateUtil.formatUtc(calendar.timeInMillis)
                list.add(HistoryAirData(date, value))
            }
            return list
        }
    }

}
