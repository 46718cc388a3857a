/*
 * Produces simulated air-quality readings. mock picks an upper bound from the Polluter's type,
 * multiplies it by a random float in [0, 1) and formats the result as text, so each value lies
 * below that bound.
 */
package com.ixvinix.myair.service.model

import com.ixvinix.myair.bean.Polluter
import java.text.DecimalFormat
import kotlin.random.Random

data class AirData(
    val type: String,
    val name: String,
    val value: String,
) {
    companion object {
        /**
         * 依污染源種類產生隨機模擬數值：pm2.5, pm10, o3, co, so2, no2
         * 其他種類使用預設範圍
         */
        fun mock(polluter: Polluter): AirData {
            // Keeps at most two decimals and drops trailing zeros, so 12.30 becomes "12.3" and
            // 0.456 becomes "0.46"; the separator follows the default locale.
            val twoPlace = DecimalFormat("###0.##")
            // Matches exact type strings, so "pm25" gives a value below 500.4 and any unmatched
            // type falls back to 500.
            return when (polluter.type) {
                "pm25" -> AirData(polluter.type, polluter.name, twoPlace.format(500.4f * Random.nextFloat()))

                "pm10" -> AirData(polluter.type, polluter.name, twoPlace.format(604f * Random.nextFloat()))

                "o3" -> AirData(polluter.type, polluter.name, twoPlace.format(604f * Random.nextFloat()))

                "so2" -> AirData(polluter.type, polluter.name, twoPlace.format(1004f * Random.nextFloat()))

                "no2" -> AirData(polluter.type, polluter.name, twoPlace.format(2049f * Random.nextFloat()))

                "co" -> AirData(polluter.type, polluter.name, twoPlace.format(50.4f * Random.nextFloat()))

                else -> AirData(polluter.type, polluter.name, twoPlace.format(500f * Random.nextFloat()))
            }
        }
    }
}
