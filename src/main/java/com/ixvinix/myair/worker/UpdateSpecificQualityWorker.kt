package com.ixvinix.myair.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.pollutant.PlaceType
import com.ixvinix.myair.service.LocationSender
import java.util.Calendar

/**
 * Air quality and allergy notice for a picked place: scheduled daily at 7 (WORK) and at 17 (HOME)
 * by DeveloperActivityViewModel.toggleLocationWorkers. The work carries no input, so the place type
 * follows the hour it runs at: the morning run tells of the work place, the later one of home.
 */
class UpdateSpecificQualityWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val allergyService: LocationSender
) : CoroutineWorker(context, workerParams) {

    /**
     * The simple class name, used as the log tag.
     */
    private val tagName = UpdateSpecificQualityWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        DebugLogger.logDebug(tagName, "doWork()")
        // Hour of day, 0 to 23, in the device's default time zone.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Noon is the split: a run at 11:59 tells of WORK, at 12:00 of HOME, so a run delayed past
        // noon reports the other place.
        allergyService.sendMeasurement(if (hour < 12) PlaceType.WORK else PlaceType.HOME)
        // Success is returned whatever the place; a retry is never requested.
        return Result.success()
    }
}
