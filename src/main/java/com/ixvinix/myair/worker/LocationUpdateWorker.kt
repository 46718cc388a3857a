/*
 * Background job that, for a member with a bound sensor, gets the device location and starts an
 * air measurement once the device has moved far enough. doWork checks the member info and a stored
 * preference flag. triggerMeasureIfMoved then compares the fix with the position saved through
 * AppInitializer. When isDistanceExceeded reports a crossing, that position is updated and
 * StartMeasureAirService is started. Every path returns success, so an unbound member or a missing
 * fix never makes WorkManager retry.
 */
package com.ixvinix.myair.worker

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.pollutant.DetectType
import com.ixvinix.myair.service.MemberInfoRepository
import com.ixvinix.myair.service.StartMeasureAirService
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LocationUpdateWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val memberInfoService: MemberInfoRepository,
    private val locationUtil: LocationService
) : CoroutineWorker(context, workerParams) {

    private val tagName = LocationUpdateWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        DebugLogger.logDebug(tagName, "doWork()")
        // A null member info also counts as unbound and ends the work.
        val info = memberInfoService.getMemberInfo()
        // 未綁定感知器不需開啟偵測
        if (info?.bindDevice != "Y") {
            return Result.success()
        }

        val lastLocation = getLastLocation()
        if (lastLocation != null) {
            val pref =
                context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", Context.MODE_PRIVATE)
            // The flag reads as false when it was never written, so the distance check is skipped
            // unless the flag was set.
            val isLocationChange =
                pref.getBoolean("LOCATION_CHANGE_MEASURE", false)
            DebugLogger.logDebug(tagName, "isLocationChangeMeasure= $isLocationChange")
            // 位置改變時觸發定位偵測
            if (isLocationChange) {
                triggerMeasureIfMoved(lastLocation)
            }
        }

        return Result.success()
    }

    /**
     * The listener is registered on the main thread. The first callback, a fix or a failure,
     * resumes with a Location or null, and the isActive checks stop later callbacks from resuming
     * again. If neither callback arrives, the worker stays suspended until it is cancelled.
     */
    private suspend fun getLastLocation(): Location? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val listener = object : LocationListener {
                override fun onLocation(location: Location) {
                    if (continuation.isActive) {
                        continuation.resume(location)
                    }
                }

                override fun onFailure(failType: LocationListener.FailType) {
                    DebugLogger.logDebug(tagName, "getMyLocationFail")
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
            locationUtil.startLocationUpdates(context, listener)
        }
    }

    private fun isDistanceExceeded(
        lastLatitude: Double,
        lastLongitude: Double,
        location: Location
    ): Boolean {
        var exceeded = false
        // A saved pair of 0.0, 0.0 counts as no saved position, so the fix is stored and no
        // measurement starts on this run.
        if (lastLatitude == 0.0 && lastLongitude == 0.0) {
            saveLastLocation(location.latitude, location.longitude)
        } else {
            val results = FloatArray(1)
            Location.distanceBetween(
                lastLatitude, lastLongitude,
                location.latitude, location.longitude,
                results
            )
            // 距離改變 500(m) 以上觸發定位
            if (results[0] >= 500) {
                saveLastLocation(location.latitude, location.longitude)
                exceeded = true
            }
        }
        return exceeded
    }

    private fun saveLastLocation(latitude: Double, longitude: Double) {
        val appSP = AppInitializer
        // triggerMeasureIfMoved reads these same keys back on the next run.
        appSP.putDouble("LOCATION_LATITUDE", latitude)
        appSP.putDouble("LOCATION_LONGITUDE", longitude)
    }

    private fun triggerMeasureIfMoved(location: Location) {
        val localSP = AppInitializer
        val lastLatitude = localSP.getDouble("LOCATION_LATITUDE")
        val lastLongitude = localSP.getDouble("LOCATION_LONGITUDE")

        val isMoved = isDistanceExceeded(lastLatitude, lastLongitude, location)
        if (isMoved) {
            DebugLogger.logDebug(tagName, "exceed distance, trigger startMeasure")
            startMeasureService(applicationContext)
        }
    }

    private fun startMeasureService(context: Context) {
        val intent = Intent(context, StartMeasureAirService::class.java).apply {
            putExtra("trigger_type", DetectType.LOC)
        }
        // The service gets DetectType.LOC under trigger_type. On Android 8.0 and later, a service
        // started this way must call startForeground soon after it starts.
        ContextCompat.startForegroundService(context, intent)
    }
}
