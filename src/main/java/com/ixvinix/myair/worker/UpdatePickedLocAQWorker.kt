/*
 * Each run builds one notification of PM2.5 levels. It collects the picked places' coordinates and
 * puts the current location first. It asks StationDataSource for the nearest station of each place
 * and drops any station already seen. It turns each station's pm25 reading into a formatted line
 * and posts all the lines under one fixed notification id.
 */
package com.ixvinix.myair.worker

import android.app.NotificationManager
import android.content.Context
import android.location.Location
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.R
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.location.PolluterLightUtil
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.repository.PickedLocationRepository2
import com.ixvinix.myair.repository.StationDataSource

/**
 * Hourly air quality of the member's picked places and of the current location (scheduled by
 * LocationPickerActivityViewModel when a place is picked): one line per nearest station with a
 * PM2.5 reading, in one quiet notification.
 */
class UpdatePickedLocAQWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val locationUtil: LocationService,
    private val nearbyRepository: StationDataSource,
    private val notificationUtil: NotificationHelper,
    private val pickedLocationRepository: PickedLocationRepository2,
    private val polluterLightUtil: PolluterLightUtil
) : CoroutineWorker(context, workerParams) {

    /**
     * Used both as the log tag and as the caller tag passed to LocationService.lastLocation.
     */
    private val tagName = UpdatePickedLocAQWorker::class.java.simpleName

    /**
     * One key serves as the API query parameter, as the airData type to match and as the
     * formatDisplay pollutant. A reading whose type differs from this string gives no line.
     */
    private val pollutantType = "pm25"

    override suspend fun doWork(): Result {
        DebugLogger.logDebug(tagName, "doWork()")
        // The list is mutable so that the current location can be put in front of the picked
        // places.
        val latLngs = pickedLocationRepository.getPickedLocations().map { it.latLng }.toMutableList()
        // Index 0 matters because distinctBy keeps the first station it meets. If home shares a
        // station with the current location, the line is kept for the current location, and
        // lines.first() becomes the notification's short text. Without a location fix only the
        // picked places are queried.
        getLastLocation()?.let { latLngs.add(0, LatLng(it.latitude, it.longitude)) }

        // Places sharing a nearest station give one line.
        val lines = latLngs.mapNotNull {
            // One request per coordinate, made one after another in this coroutine. A null station
            // is dropped before the station ids are compared.
            nearbyRepository.fetchFromApiWithoutSaving(it.latitude, it.longitude, pollutantType)
        }.distinctBy { it.stationId }.mapNotNull { station ->
            val value = station.airData?.firstOrNull { it.type == pollutantType }?.value?.toFloatOrNull()
                ?: return@mapNotNull null
            // The resource pattern takes county, site, the float value and formatDisplay's label.
            // For example, a reading of "12.5" is passed as 12.5f.
            String.format(
                context.getString(R.string.app_ntf_multi_outdoor_aq_body),
                station.county,
                station.site,
                value,
                polluterLightUtil.formatDisplay(pollutantType, value)
            )
        }
        // With no picked places and no location, or with no station giving a parseable pm25 value,
        // nothing is posted.
        if (lines.isEmpty()) {
            // The empty case still reports success, so WorkManager does not retry the run.
            return Result.success()
        }

        // The type supplies the notification id used below.
        val type = NotificationType.MULTI_OUTDOOR_AIR_QUALITY_NOTIFICATION
        // The expanded view shows every line, one per row. The collapsed view shows only the first
        // line, passed as the content text.
        val style = NotificationCompat.BigTextStyle()
            .bigText(lines.joinToString("\n"))
            .setSummaryText(context.getString(R.string.app_ntf_myair_cares_without_time))
        val notification = notificationUtil.buildNotification(
            context,
            context.getString(R.string.app_ntf_specific_outdoor_aq_summary),
            lines.first(),
            type,
            style
        )
        // The notification is posted straight through the system NotificationManager.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the same on every run, so each hourly notification replaces the previous one
        // instead of adding another.
        notificationManager.notify(type.notificationId, notification)
        // The result is success whether or not a notification was posted, so a failed fetch only
        // shortens the list.
        return Result.success()
    }

    /**
     * Returns null when LocationService has no last known location. In that case the run covers
     * only the picked places.
     */
    private suspend fun getLastLocation(): Location? = locationUtil.lastLocation(context, tagName)
}
