/*
 * Reverse-geocodes a coordinate to a single Address on the IO dispatcher, retrying while the
 * session reports a connection and nothing has been found yet.
 */
package com.ixvinix.myair.util

import android.location.Address
import android.location.Geocoder
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.network2.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun Geocoder.getAddress(lat: Double, lng: Double): Address? = withContext(Dispatchers.IO) {
    val addresses = mutableListOf<Address>()
    // Up to five attempts, one second apart, while nothing has been found
    for (index in 1..5) {
        // The loop stops at the first hit or as soon as Session.isConnected is false, so offline
        // calls return null without waiting.
        if (addresses.isEmpty() && Session.isConnected) {
            addresses.addAll(safeGetFromLocation(lat, lng, 1))
            if (addresses.isEmpty()) delay(1000)
        } else {
            break
        }
    }
    return@withContext addresses.takeIf { it.isNotEmpty() }?.first()
}

private suspend fun Geocoder.safeGetFromLocation(
    lat: Double,
    lng: Double,
    maxResults: Int
): List<Address> = withContext(Dispatchers.IO) {
    // Both an exception and a null list become an empty list, so getAddress treats a failed lookup
    // the same as no result.
    try {
        val addresses: List<Address>? = getFromLocation(lat, lng, maxResults)
        return@withContext addresses ?: listOf()
    } catch (e: Exception) {
        DebugLogger.logError("GeocoderExt", e.message, e)
        return@withContext listOf()
    }
}
