/*
 * Backs a developer screen that starts or stops background jobs and foreground services, checks
 * for a banner and runs location actions on demand. Banner results go from BannerRepository into
 * state as one of two BannerState objects. Periodic work goes through WorkScheduler: each toggle
 * schedules under a name and cancels by a shared tag or name. Location requests go through
 * getLocation, which turns LocationService's callback into a suspending call through
 * LocationResultCallback, and the Location it returns is passed on to LocationSender.
 */
package com.ixvinix.myair.viewmodel

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.WorkScheduler
import com.ixvinix.myair.pollutant.DetectType
import com.ixvinix.myair.pollutant.PlaceType
import com.ixvinix.myair.repository.BannerRepository
import com.ixvinix.myair.service.LocationSender
import com.ixvinix.myair.service.StartMeasureAirService
import com.ixvinix.myair.service.SyncMeasureDataService
import com.ixvinix.myair.worker.OutdoorAirQualityWorker
import com.ixvinix.myair.worker.RecordSpecificLocationWorker
import com.ixvinix.myair.worker.UpdatePickedLocAQWorker
import com.ixvinix.myair.worker.UpdateSpecificQualityWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class DeveloperActivityViewModel(
    private val locationUtil: LocationService,
    private val bannerInfoRepository: BannerRepository,
    private val workerUtil: WorkScheduler,
    private val allergyService: LocationSender
) : ViewModel() {
    sealed class BannerState {
        object NoBannerState : BannerState()
        object HasBannerState : BannerState()
    }

    /**
     * Holds no value until fetchBannerInfo posts one, so observers are not called before the first
     * fetch completes.
     */
    private val mutableState = MutableLiveData<BannerState?>()
    val state: LiveData<BannerState?> get() = mutableState

    fun fetchBannerInfo() {
        viewModelScope.launch {
            val ret = bannerInfoRepository.getBannerText()
            // Any result other than successCode, including a failure code, counts as no banner.
            if (ret == ResultCodes.successCode) {
                mutableState.postValue(BannerState.HasBannerState)
            } else {
                mutableState.postValue(BannerState.NoBannerState)
            }
        }
    }

    fun clearBannerInfo() {
        bannerInfoRepository.clear()
    }

    /**
     * Each place type gets its own work name, the base name plus placeType.name (for example
     * recordLocationWorkerWORK). Both share the base string that the off branch passes to
     * cancelWorkByTag, so one cancel call stops the WORK and HOME variants together.
     */
    fun toggleLocationWorkers(context: Context, isOn: Boolean) {
        if (isOn) {
            // second argument is the hour of day the worker is aligned to
            scheduleRecordLocation(context, 11, PlaceType.WORK)
            scheduleRecordLocation(context, 1, PlaceType.HOME)
            scheduleNotifyAirQuality(context, 7, PlaceType.WORK)
            scheduleNotifyAirQuality(context, 17, PlaceType.HOME)
        } else {
            cancelWork(context, "recordLocationWorker")
            cancelWork(context, "notifyAirQualityWorker")
        }
    }

    fun toggleUpdatePickedLocWorker(context: Context, isOn: Boolean) {
        if (isOn) {
            workerUtil.schedulePeriodic(
                context,
                UpdatePickedLocAQWorker::class,
                "updatePickedLocAirQualityWorker",
                "updatePickedLocAirQualityWorker",
                1,
                TimeUnit.HOURS,
                5000
            )
        } else {
            // Uses cancelWork with the same string that was given for both name arguments when
            // scheduling.
            workerUtil.cancelWork(context, "updatePickedLocAirQualityWorker")
        }
    }

    fun toggleOutdoorAirQualityWorker(context: Context, isOn: Boolean) {
        if (isOn) {
            workerUtil.schedulePeriodic(
                context,
                OutdoorAirQualityWorker::class,
                "outdoorAirQualityWorker",
                "outdoorAirQualityWorker",
                1,
                TimeUnit.DAYS,
                5000
            )
        } else {
            // Unlike the picked-location toggle, this one cancels by tag.
            workerUtil.cancelWorkByTag(context, "outdoorAirQualityWorker")
        }
    }

    fun toggleLocationTracking(context: Context, isOn: Boolean) {
        locationUtil.setLocationJobScheduler(context, isOn, 5000)
    }

    fun startSyncService(context: Context) {
        val intent = Intent(context, SyncMeasureDataService::class.java)
        // On Android 8.0 and later, ContextCompat.startForegroundService calls
        // startForegroundService, so the started service must promote itself to the foreground
        // soon after it starts.
        ContextCompat.startForegroundService(context, intent)
    }

    fun startMeasureService(context: Context) {
        val intent = Intent(context, StartMeasureAirService::class.java).apply {
            // Marks the run as location-triggered for the service.
            putExtra("trigger_type", DetectType.LOC)
        }
        ContextCompat.startForegroundService(context, intent)
    }

    fun recordSpecificLocation(context: Context, locationType: PlaceType) {
        viewModelScope.launch {
            // Suspends until the location callback fires; a failed lookup yields null, and then
            // nothing is sent.
            val loc = getLocation(context)
            loc?.let {
                allergyService.sendLocation(it, locationType)
            }
        }
    }

    fun predictAllergyByLocationType(locationType: PlaceType) {
        viewModelScope.launch {
            allergyService.sendMeasurement(locationType)
        }
    }

    private fun scheduleRecordLocation(context: Context, notifyHour: Int, placeType: PlaceType) {
        // The delay computed for notifyHour becomes the initial delay of a one-day period, so when
        // each run happens follows from the hour chosen in toggleLocationWorkers.
        val reminderDelayMillis = DateUtil.getMillisUntil(notifyHour)
        workerUtil.schedulePeriodic(
            context, RecordSpecificLocationWorker::class, "recordLocationWorker${placeType.name}",
            "recordLocationWorker", 1, TimeUnit.DAYS, reminderDelayMillis
        )
    }

    private fun scheduleNotifyAirQuality(context: Context, notifyHour: Int, placeType: PlaceType) {
        val reminderDelayMillis = DateUtil.getMillisUntil(notifyHour)
        workerUtil.schedulePeriodic(
            context, UpdateSpecificQualityWorker::class, "notifyAirQualityWorker${placeType.name}",
            "notifyAirQualityWorker", 1, TimeUnit.DAYS, reminderDelayMillis
        )
    }

    private fun cancelWork(context: Context, tag: String) {
        workerUtil.cancelWorkByTag(context, tag)
    }

    /**
     * Registers for updates on the main dispatcher, then suspends until LocationResultCallback
     * resumes with the first fix, or with null on any failure. Cancelling the calling coroutine
     * cancels the continuation, and any later callback is ignored.
     */
    suspend fun getLocation(context: Context): Location? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            locationUtil.startLocationUpdates(context, LocationResultCallback(cont))
        }
    }
}
