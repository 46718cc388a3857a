/*
 * Posts an outdoor air-quality notification for a saved place and asks the user, through two
 * action buttons, whether they are allergic at the current "pm25" level. sendMeasurement runs the
 * flow on the IO dispatcher. It loads the picked location for a PlaceType, fetches station data
 * for its coordinates and requests an allergy prediction. It then launches onto the main thread to
 * post the allergic or non-allergic variant, and refreshes the place's stored temperature and
 * humidity. Both variants build their text and hand it to showNotification, which attaches
 * broadcast actions carrying a JSON AllergyResult. sendLocation separately stores a new position
 * for a place type.
 */
package com.ixvinix.myair.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.core.app.NotificationCompat
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.ixvinix.myair.R
import com.ixvinix.myair.bean.AllergyPrediction
import com.ixvinix.myair.bean.AllergyResult
import com.ixvinix.myair.bean.PickedLocation
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.location.Notifier
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.pollutant.PlaceType
import com.ixvinix.myair.receiver.NotificationActionReceiver
import com.ixvinix.myair.repository.AllergyDataSource
import com.ixvinix.myair.repository.PickedLocationRepository2
import com.ixvinix.myair.repository.StationDataSource
import com.ixvinix.myair.repository.WeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllergyService(
    private val context: Context,
    val pickedLocationRepository: PickedLocationRepository2,
    val allergyResultRepository: AllergyDataSource,
    val nearbyRepository: StationDataSource,
    private val notificationUtil: NotificationHelper,
    val weatherRepository: WeatherRepository,
    private val polluterLightUtil: PollutantRepository,
    private val gson: Gson,
): LocationSender {

    /**
     * Read from preferences on first access and then kept for this instance's lifetime, so a later
     * account change is not seen here.
     */
    private val memberGuid: String by lazy { PreferenceStore.getAccountString("memberGuid") }
    /**
     * Single key used throughout: it selects the reading from airData and is passed to the station
     * fetch and to formatDisplay.
     */
    private val pollutantType: String = "pm25"

    /**
     * Carries the place type and coordinates into the main-thread launch in compareAllergyData.
     */
    private data class TempInfo(
        val locationType: PlaceType,
        val latLng: LatLng,
    )

    /**
     * Returns without posting anything if the station has no reading for pollutantType. Every call
     * uses the same notification id from the type, so a new post replaces the previous one. The
     * raw string value, not the parsed float, goes into both action intents.
     */
    private fun showNotification(
        lng: LatLng,
        targetDetail: NearByStationDetail,
        title: String,
        body: String
    ) {
        val value = targetDetail.airData
            ?.firstOrNull { it.type == pollutantType }
            ?.value ?: return

        val type = NotificationType.SPECIFIC_OUTDOOR_AIR_QUALITY_NOTIFICATION

        val notificationTitle = context.getString(R.string.app_ntf_specific_outdoor_aq_summary)
        val notificationDesp = context.getString(R.string.app_ntf_myair_cares_without_time)

        val template = NotificationCompat.BigTextStyle().also {
            it.setBigContentTitle(title)
            it.bigText(body)
            it.setSummaryText(notificationDesp)
        }
        /**
         * The two actions use request codes 0 and 1. Their intents differ only in extras, so with
         * a shared request code FLAG_UPDATE_CURRENT would make them one PendingIntent, and both
         * buttons would send the second one's isAllergic value.
         */
        val action1 = Notifier.Action(
            title = context.getString(R.string.i_am_allergic),
            intent = createActionIntent(
                context = context,
                notificationId = type.notificationId,
                value = value,
                lng = lng,
                site = targetDetail.site,
                isAllergic = true,
                requestCode = 0
            )
        )
        val action2 = Notifier.Action(
            title = context.getString(R.string.i_am_not_allergic),
            intent = createActionIntent(
                context = context,
                notificationId = type.notificationId,
                value = value,
                lng = lng,
                site = targetDetail.site,
                isAllergic = false,
                requestCode = 1
            )
        )

        /**
         * Content is empty because the visible title, body and summary come from the BigTextStyle
         * template.
         */
        val notification = notificationUtil.buildNotification(
            context,
            title = notificationTitle,
            content = "",
            type,
            template,
            action1,
            action2
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(type.notificationId, notification)
    }

    private fun showAllergicNotification(
        type: PlaceType,
        lng: LatLng,
        targetDetail: NearByStationDetail,
        result: AllergyPrediction?
    ) {
        // Parsed to Float for the formatted body and formatDisplay. A missing reading ends the
        // call before any text is built.
        val value = targetDetail.airData
            ?.firstOrNull { it.type == pollutantType }
            ?.value?.toFloat() ?: return

        val title = String.format(
            context.getString(R.string.app_ntf_specific_outdoor_aq_allergic_title),
            type.label
        )

        val displayValue = polluterLightUtil.formatDisplay(pollutantType, value)
        var body = String.format(
            context.getString(R.string.app_ntf_multi_outdoor_aq_body),
            targetDetail.county,
            targetDetail.site,
            value,
            displayValue
        )

        // The prediction line is appended only when a prediction came back, giving a body of the
        // station line, a newline, then the prediction line.
        if (result != null) {
            val extraNotes = String.format(
                context.getString(R.string.app_ntf_allergy_prediction),
                value,
                result.temperature,
                result.humidity
            )
            body = "$body\n$extraNotes"
        }

        showNotification(lng, targetDetail, title, body)
    }

    private fun showNonAllergicNotification(
        type: PlaceType,
        lng: LatLng,
        targetDetail: NearByStationDetail
    ) {
        val value = targetDetail.airData
            ?.firstOrNull { it.type == pollutantType }
            ?.value?.toFloat() ?: return

        val title = String.format(
            context.getString(R.string.app_ntf_specific_outdoor_aq_title),
            type.label
        )

        val displayValue = polluterLightUtil.formatDisplay(pollutantType, value)
        val body = String.format(
            context.getString(R.string.app_ntf_multi_outdoor_aq_body),
            targetDetail.county,
            targetDetail.site,
            value,
            displayValue
        )

        showNotification(lng, targetDetail, title, body)
    }


    /**
     * A null targetDetail posts nothing. Only predictedValue == true chooses the allergic variant;
     * false, a null prediction or a null field all fall to the non-allergic one. The launch is not
     * awaited, so the caller continues immediately.
     */
    private fun compareAllergyData(
        info: TempInfo,
        targetDetail: NearByStationDetail?,
        result: AllergyPrediction?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            targetDetail?.let {
                if (result?.predictedValue == true)
                    showAllergicNotification(info.locationType, info.latLng, it, result)
                else
                    showNonAllergicNotification(info.locationType, info.latLng, it)
            }
        }
    }

    /**
     * Each lookup that yields null ends the run quietly with no notification and no weather
     * refresh.
     */
    override suspend fun sendMeasurement(type: PlaceType) = withContext(Dispatchers.IO) {
        val location  = fetchPickedLocation(type) ?: return@withContext
        val info = TempInfo(type, location.latLng)
        val targetDetail = fetchNearbyStationDetail(location, pollutantType) ?: return@withContext
        val value = targetDetail.airData
            ?.firstOrNull { it.type == pollutantType }
            ?.value?.toFloat() ?: return@withContext
        // The weather refresh runs only after this, so the temperature passed is whatever the
        // location held before this run updated it.
        val result = fetchPredictedValue(location, value, location.temperature)

        compareAllergyData(info, targetDetail, result)
        // Runs after the notification launch is started, but does not wait for it to be posted.
        setSpecificLocationWeather(location)

    }

    suspend fun fetchNearbyStationDetail(
        location: PickedLocation,
        pollutantType: String
    ): NearByStationDetail? = withContext(Dispatchers.IO) {
        nearbyRepository.fetchFromApiWithoutSaving(
            latitude = location.latLng.latitude,
            longitude = location.latLng.longitude,
            type = pollutantType
        )
    }

    suspend fun fetchPickedLocation(type: PlaceType): PickedLocation? = withContext(Dispatchers.IO) {
        pickedLocationRepository.getPickedLocation(type)
    }

    suspend fun fetchPredictedValue(
        location: PickedLocation,
        value: Float?,
        temperature: Float?
    ): AllergyPrediction? = withContext(Dispatchers.IO) {
        allergyResultRepository.predictAllergy(memberGuid, location.latLng, value, temperature)
    }

    /**
     * A null location is ignored. The place type's label is stored as the location's name.
     */
    override suspend fun sendLocation(location: Location?, type: PlaceType) {
        location?.let {
            pickedLocationRepository.updateLocationWithName(
                LatLng(it.latitude, it.longitude),
                type.label,
                type
            )
        }
    }

    /**
     * Stops if no weather is returned. Missing temperature or humidity fields are passed through
     * as null rather than skipping the update.
     */
    suspend fun setSpecificLocationWeather(location: PickedLocation): Unit = withContext(Dispatchers.IO) {
        val weather = weatherRepository.getWeather(
            location.latLng.latitude, location.latLng.longitude
        ) ?: return@withContext

        val temp = weather.temperature?.toFloat()

        val humidity = weather.humidity?.toFloat()

        pickedLocationRepository.updateLocationDetails(
            location.latLng, location.type, temp, humidity
        )

    }


    /**
     * Returns null when context is null. The timestamp in AllergyResult is taken when the
     * notification is built, not when the button is tapped.
     */
    private fun createActionIntent(
        context: Context?,
        notificationId: Int,
        value: String,
        lng: LatLng,
        site: String?,
        isAllergic: Boolean,
        requestCode: Int
    ): PendingIntent? {
        if (context != null) {
            val actionIntent = Intent(context, NotificationActionReceiver::class.java).apply {
                val result = AllergyResult(
                    memberGuid, DateUtil.instance.formatNowCompact(), value, lng.latitude, lng.longitude, site, isAllergic
                )
                putExtra("com.ixvinix.myair.BROADCAST_NOTIFICATION_ID", notificationId)
                // The whole AllergyResult is serialized with the injected Gson so it travels as a
                // single string extra.
                putExtra("com.ixvinix.myair.BROADCAST_ALLERGY_RESULT", gson.toJson(result))
            }
            return PendingIntent.getBroadcast(
                context, requestCode, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return null
    }

}
