package com.ixvinix.myair.service

import android.location.Location
import com.ixvinix.myair.pollutant.PlaceType

/**
 * Suspending operations for a picked place. Kotlin form of LocationSender.java (which stays out of
 * the build), so Kotlin implements and calls them as suspend.
 */
interface LocationSender {
    suspend fun sendMeasurement(placeType: PlaceType)

    /**
     * The location may be null, but a place type is always required.
     */
    suspend fun sendLocation(location: Location?, placeType: PlaceType)
}
