package com.ixvinix.myair.worker

import android.content.Context
import android.location.Location
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.pollutant.PlaceType
import com.ixvinix.myair.service.LocationSender
import java.util.Calendar

/**
 * Records where the member is as a picked place: scheduled daily at 11 (WORK) and at 1 (HOME) by
 * DeveloperActivityViewModel.toggleLocationWorkers. The work carries no input, so the place type
 * follows the hour it runs at: daytime is WORK, night is HOME.
 */
class RecordSpecificLocationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val locationUtil: LocationService,
    private val allergyService: LocationSender
) : CoroutineWorker(context, workerParams) {

    private val tagName = RecordSpecificLocationWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        DebugLogger.logDebug(tagName, "doWork()")
        // With no location, nothing is sent, and the work still succeeds.
        val location = getLastLocation() ?: return Result.success()
        // Uses the device's local time zone.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // 6..17 is inclusive. A run at 11 is WORK and a run at 1 is HOME; a run delayed to 18
        // counts as HOME.
        val placeType = if (hour in 6..17) PlaceType.WORK else PlaceType.HOME
        allergyService.sendLocation(location, placeType)
        return Result.success()
    }

    private suspend fun getLastLocation(): Location? = locationUtil.lastLocation(context, tagName)
}
