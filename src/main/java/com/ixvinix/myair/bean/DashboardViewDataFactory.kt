@file:JvmName("DashboardViewDataFactory")

package com.ixvinix.myair.bean

import com.ixvinix.myair.pollutant.SensorListMode

/**
 * [DashboardViewData] under the argument names the dashboard view model uses: the station [title]
 * is the card's station name, [dataSrc] the ring's title, the ring runs from [lastAqi] to [aqi]
 * with [aqiText] as its comment, [publishTime] is the update time, [aqiColor] the indicator colour,
 * [isOutdated] marks stale data, [aqiEnabled] ready data and [locationTextResId] the message shown
 * in place of a station name.
 */
fun DashboardViewData(
    stationId: String,
    stationType: SensorListMode,
    isOutdated: Boolean,
    aqiEnabled: Boolean,
    title: String? = null,
    dataSrc: String? = null,
    lastAqi: Float? = 0f,
    aqi: Float? = 0f,
    aqiText: String? = null,
    publishTime: String? = null,
    aqiColor: Int? = null,
    locationTextResId: Int? = null
): DashboardViewData = DashboardViewData(
    stationId, stationType, title, dataSrc, lastAqi, aqi, aqiText, publishTime, aqiColor,
    isOutdated, aqiEnabled, locationTextResId, 0, null
)
