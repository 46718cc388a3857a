/*
 * Keeps the user's picked map locations and turns each change of that list into air-quality map
 * markers, fetching PM2.5 for every location concurrently through a station source. It also offers
 * address search, reverse-geocoded names and a detail view (name, PM2.5, temperature, humidity)
 * for one location, kept in an in-memory cache keyed by LatLng. Changes to locations go through
 * the repository inside viewModelScope coroutines, and the marker list refreshes from the
 * repository's LiveData. Scheduling the hourly worker reads the latest marker list, so it only
 * schedules after airQualityLiveData has emitted a non-empty list.
 */
package com.ixvinix.myair.viewmodel

import android.content.Context
import android.location.Address
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.bean.PickedLocation
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.WorkScheduler
import com.ixvinix.myair.map.MarkerItem
import com.ixvinix.myair.repository.PickedLocationRepository2
import com.ixvinix.myair.repository.StationDataSource
import com.ixvinix.myair.repository.WeatherRepository
import com.ixvinix.myair.worker.UpdatePickedLocAQWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LocationPickerViewModel(
    private val pickedLocationRepository: PickedLocationRepository2,
    private val nearByStationRepository: StationDataSource,
    private val weatherRepository: WeatherRepository,
    private val locationUtil: LocationService,
    private val workerUtil: WorkScheduler,
) : ViewModel() {

    /**
     * Values stay as the repositories' strings; a null field means that source gave no value.
     */
    data class LocationInfo(
        val latLng: LatLng,
        val name: String?,
        val pm25: String?,
        val temperature: String?,
        val humidity: String?,
    )

    // In-memory cache for fetched location info
    private val locationCache = mutableMapOf<LatLng, LocationInfo?>()

    // LiveData for all picked locations
    // 採用 switchMap 來觀察 pickedLocations 的變化，並在變化時觸發 AQI 的重新載入的協程
    private val airQualityList = pickedLocationRepository
        .getPickedLocationsLiveData()
        .switchMap { locations ->
            liveData {
                // On each new location list, switchMap detaches the previous inner LiveData, so a
                // slower result for an older list no longer reaches observers.
                emit(fetchAirQuality(locations))
            }
        }

    val airQualityLiveData: LiveData<List<MarkerItem>> get() = airQualityList

    private val addressData = MutableLiveData<Address?>()
    val addressLiveData: LiveData<Address?> get() = addressData

    /**
     * Picks a display name by fallback: a non-numeric featureName, then locality, then adminArea,
     * else null; it is also null when reverse geocoding returns no address.
     */
    private suspend fun getProximateName(context: Context, mapPosition: LatLng): String? =
        withContext(Dispatchers.Default) {
            val address = locationUtil.reverseGeocode(
                context,
                mapPosition.latitude,
                mapPosition.longitude
            )

            return@withContext address?.let {
                when {
                    // A purely numeric featureName, such as a house number "12", is not useful as
                    // a name, so locality is tried instead.
                    address.featureName != null && !TextUtils.isDigitsOnly(address.featureName) -> {
                        address.featureName
                    }
                    address.locality != null -> {
                        address.locality
                    }
                    address.adminArea != null -> {
                        address.adminArea
                    }
                    else -> {
                        null
                    }
                }
            }
        }

    fun removeLocation(mapPosition: LatLng) {
        viewModelScope.launch {
            pickedLocationRepository.removeLocation(mapPosition)
        }
    }

    fun searchCoordinator(context: Context, address: String) {
        viewModelScope.launch {
            // The geocoding result replaces the previous value even when it is null.
            addressData.value = locationUtil.geocodeAddress(context, address)
        }
    }

    fun updateLocation(latLng: LatLng, name: String?) {
        viewModelScope.launch {
            pickedLocationRepository.updateLocation(latLng, name)

            // Only an existing cache entry gets the new name; with no entry, null is stored, which
            // fetchLocationInfo treats as a cache miss.
            locationCache[latLng] = locationCache[latLng]?.copy(name = name)

        }
    }

    fun scheduleAirQualityWorker(context: Context) {

        // A null value (nothing emitted yet) or an empty list cancels the same unique work that is
        // scheduled below.
        if (airQualityList.value.isNullOrEmpty()) {
            workerUtil.cancelWork(context, "updatePickedLocAirQualityWorker")
            return
        }

        val amountToAdd = 1

        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        val updateHour = currentHour + amountToAdd

        // Example: at 14:20 currentHour is 14, updateHour is 15, and the first run is delayed by
        // DateUtil's milliseconds until hour 15.
        val timeWaitingUntilStart = DateUtil.getMillisUntil(updateHour)

        workerUtil.schedulePeriodic(
            context = context,
            classObject = UpdatePickedLocAQWorker::class,
            uniqueWorkName = "updatePickedLocAirQualityWorker",
            tag = "updatePickedLocAirQualityWorker",
            repeatInterval = 1,
            repeatIntervalTimeUnit = TimeUnit.HOURS,
            initialDelay = timeWaitingUntilStart
        )
    }

    fun addLocation(context: Context, latLng: LatLng) {
        viewModelScope.launch {
            pickedLocationRepository.addLocation(latLng)
            // Runs after addLocation in the same coroutine, so the lookup in fetchLocationInfo can
            // find the new location.
            fetchLocationInfo(context, latLng)
        }
    }

    private suspend fun fetchAirQuality(locations: List<PickedLocation>): List<MarkerItem> {
        return withContext(Dispatchers.Default) {
            locations.map { location ->
                async {
                    val lat = location.latLng.latitude
                    val lon = location.latLng.longitude
                    // Locations with no station result, a non-numeric pm25 or no publishTime
                    // become null and are dropped, so the marker list can be shorter than the
                    // location list.
                    nearByStationRepository.fetchFromApiWithoutSaving(lat, lon)?.run {
                        if (pm25?.toDoubleOrNull() != null && publishTime != null) {
                            MarkerItem(
                                lat,
                                lon,
                                location.name,
                                DateUtil.reformatUtc(publishTime ?: ""),
                                pm25?.toDoubleOrNull() ?: 0.0
                            )
                        } else null
                    }
                }
            }
                .awaitAll()
                .filterNotNull()
        }
    }

    // Fetch detailed location info
    fun fetchLocationInfo(context: Context, latLng: LatLng) {
        viewModelScope.launch {
            //  查快取
            locationCache[latLng]?.let {
                // A cached entry is shown directly, without new requests.
                locationInfoData.value = it
                return@launch
            }

            // 查已選的地點
            val selectedLocation =
                pickedLocationRepository.getPickedLocations().find { it.latLng == latLng }
            if (selectedLocation == null) {
                // Locations that are not picked get no details; this emits null and clears the
                // previous detail view.
                locationInfoData.value = locationCache[latLng]
                return@launch
            }

            // 發起取得空氣品質與天氣的異步請求
            val airQualityDeferred = async {
                nearByStationRepository.fetchFromApiWithoutSaving(latLng.latitude, latLng.longitude)
            }
            val weatherDeferred = async {
                weatherRepository.getWeather(latLng.latitude, latLng.longitude)
            }

            // 有原本存的名字就沿用，沒有才反查地址
            val locationName = selectedLocation.name ?: getProximateName(context, latLng)

            // 等待兩個請求完成
            val airQuality = airQualityDeferred.await()
            val weatherData = weatherDeferred.await()

            // 組裝 LocationInfo
            val info = LocationInfo(
                latLng = latLng,
                name = locationName,
                pm25 = airQuality?.pm25,
                temperature = weatherData?.temperature,
                humidity = weatherData?.humidity
            )

            // 結果寫回快取與 LiveData
            locationCache[latLng] = info
            // The cache is written only after both requests finish, so later calls for this LatLng
            // reuse these values until updateLocation changes the name.
            locationInfoData.value = info
        }
    }

    private val locationInfoData = MutableLiveData<LocationInfo?>()
    val locationInfoLiveData: LiveData<LocationInfo?> get() = locationInfoData

}
