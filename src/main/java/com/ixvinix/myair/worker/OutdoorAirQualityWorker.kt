package com.ixvinix.myair.worker

import android.content.Context
import android.location.Location
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ixvinix.myair.R
import com.ixvinix.myair.db.dao.BleMeasurementDao
import com.ixvinix.myair.db.entity.MainHistoryDetail
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.repository.MainHistoryRepository
import com.ixvinix.myair.repository.StationDataSource
import com.ixvinix.myair.service.MeasurementMerger
import com.ixvinix.myair.service.MemberInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Daily outdoor air-quality notice, run at the times the remote config lists
 * (CoreApplication.scheduleOutdoorWorkers): the PM2.5 reading of the station nearest to the
 * current location, and for a member with a bound device also the latest own measurement (device
 * records merged with the stored history). Skipped when the outdoor air notification is switched
 * off in the device settings.
 */
class OutdoorAirQualityWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val memberInfoService: MemberInfoRepository,
    private val nearbyRepository: StationDataSource,
    private val mainHistoryRepository: MainHistoryRepository,
    private val bleMeasurementDao: BleMeasurementDao,
    private val measurementMerger: MeasurementMerger,
    private val locationUtil: LocationService,
    private val notificationUtil: NotificationHelper,
    private val polluterLightUtil: PollutantRepository
) : CoroutineWorker(context, workerParams) {

    private val tagName = OutdoorAirQualityWorker::class.java.simpleName

    private val pollutantType = "pm25"

    override suspend fun doWork(): Result {
        DebugLogger.logDebug(tagName, "doWork()")
        // A missing key counts as switched on, because the default is true.
        val pref = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", Context.MODE_PRIVATE)
        // 室外空品通知關閉時不通知
        if (!pref.getBoolean("OUTDOOR_AIR_NOTIFY", true)) {
            return Result.success()
        }
        // Every early exit returns success, so the work is not retried. No notice is shown without
        // a location, a station or a numeric PM2.5 value.
        val location = getLastLocation() ?: return Result.success()
        val station = nearbyRepository.fetchFromApiWithoutSaving(location.latitude, location.longitude, pollutantType)
            ?: return Result.success()
        // Uses the first airData entry of type pm25. A missing or non-numeric value ends the work.
        val value = station.airData?.firstOrNull { it.type == pollutantType }?.value?.toFloatOrNull()
            ?: return Result.success()

        val displayValue = polluterLightUtil.formatDisplay(pollutantType, value)
        // The title takes the display string. The body takes county, site, raw value and display
        // string, in that order.
        val title = String.format(context.getString(R.string.app_ntf_outdoor_aq_title), displayValue)
        var body = String.format(
            context.getString(R.string.app_ntf_multi_outdoor_aq_body),
            station.county,
            station.site,
            value,
            displayValue
        )
        // 有綁定感知器時附上最近一次量測
        if (memberInfoService.getMemberInfo()?.bindDevice == "Y") {
            // Added only when bindDevice is exactly "Y" and the latest measurement has a numeric
            // pm25.
            latestMeasurement()?.pm25?.toFloatOrNull()?.let {
                body += "\n" + String.format(
                    context.getString(R.string.app_ntf_recent_measure),
                    it,
                    polluterLightUtil.formatDisplay(pollutantType, it)
                )
            }
        }
        notificationUtil.showNotification(context, title, body, NotificationType.RECENT_AIR_QUALITY_NOTIFICATION)
        return Result.success()
    }

    /** The newest entry of the device records merged with the stored history (sorted by time). */
    private suspend fun latestMeasurement(): MainHistoryDetail? {
        // The DAO read runs on the IO dispatcher.
        val measurements = withContext(Dispatchers.IO) { bleMeasurementDao.getAll() }
        // Null when both sources are empty. This relies on the merged list being sorted oldest
        // first.
        return measurementMerger.mergeMeasurements(measurements, mainHistoryRepository.getMainHistory()).lastOrNull()
    }

    private suspend fun getLastLocation(): Location? = locationUtil.lastLocation(context, tagName)
}
