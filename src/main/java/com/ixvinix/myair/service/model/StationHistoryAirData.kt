/*
 * Holds a station's hourly and daily history lists. mock fills each list from HistoryAirData.mock
 * with the same type, passing "hour" or "day".
 */
package com.ixvinix.myair.service.model

data class StationHistoryAirData(
    val hour: List<HistoryAirData>?,
    val day: List<HistoryAirData>?
) {
    companion object {
        fun mock(type: String): StationHistoryAirData {
            return StationHistoryAirData(
                hour = HistoryAirData.mock(type, "hour"),
                day = HistoryAirData.mock(type, "day")
            )
        }
    }
}
