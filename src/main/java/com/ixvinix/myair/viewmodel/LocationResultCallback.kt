/*
 * Adapts LocationListener callbacks to a suspended coroutine: a location resumes it with that
 * Location, and any failure type resumes it with null. Because of the isActive checks, only the
 * first callback resumes it, and no callback resumes it after cancellation.
 */
package com.ixvinix.myair.viewmodel

import android.location.Location
import com.ixvinix.myair.callback.LocationListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LocationResultCallback(private val continuation: CancellableContinuation<Location?>) :
    LocationListener {
    override fun onLocation(location: Location) {
        if (continuation.isActive) {
            continuation.resume(location)
        }
    }

    override fun onFailure(failType: LocationListener.FailType) {
        if (continuation.isActive) { // no result
            continuation.resume(null)
        }
    }
}
