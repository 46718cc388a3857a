/*
 * Turns LocationService's callback into a single suspend call for the workers. It starts location
 * updates on the main thread and resumes with the first location, or with null on failure.
 */
package com.ixvinix.myair.worker

import android.content.Context
import android.location.Location
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.LocationService
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** The workers' one location fix: the next location update, or null when locating fails. */
internal suspend fun LocationService.lastLocation(context: Context, tagName: String): Location? =
    withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val listener = object : LocationListener {
                override fun onLocation(location: Location) {
                    // Updates can arrive after the coroutine has resumed or been cancelled, and
                    // isActive stops a second resume, which would throw.
                    if (continuation.isActive) {
                        continuation.resume(location)
                    }
                }

                override fun onFailure(failType: LocationListener.FailType) {
                    // The failure type is only logged.
                    DebugLogger.logDebug(tagName, "getMyLocationFail")
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
            startLocationUpdates(context, listener)
        }
    }
