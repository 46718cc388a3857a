package com.ixvinix.myair.service.model

import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.db.entity.NearByStationDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class AirMapInfo(
    val lat: String?,
    val lng: String?,
    val value: String?,
    val type: String?, // place id: indoor, outdoor or unknown
    val kind: String?, // source id: user, station or weather
    val deviceId: String?,
    val district: String?,
    val detectTime: String?,
    val airType: String?,
    var isAttentive: Boolean = false,
    val stationId: String? = null
) {

    /**
     * The same reading under the field names the route generators use: state is the place id,
     * unit the source id, quality the device id, site the district, publishTime the detect time
     * and isFake the attentive flag.
     */
    constructor(
        latitude: String?,
        longitude: String?,
        value: String?,
        state: String?,
        unit: String?,
        quality: String?,
        site: String?,
        publishTime: String?,
        airType: String?,
        isFake: Boolean
    ) : this(latitude, longitude, value, state, unit, quality, site, publishTime, airType, isFake, null)

    val latLng: LatLng?
        get() {
            if (lat.isNullOrEmpty() || lng.isNullOrEmpty()) {
                return null
            }
            return LatLng(lat.toDouble(), lng.toDouble())
        }

    val place: Place?
        get() {
            return when (type) {
                // Maps the stored one-letter id back to its enum; any other type, null included,
                // yields null.
                Place.INDOOR.id -> Place.INDOOR
                Place.OUTDOOR.id -> Place.OUTDOOR
                Place.UNKNOWN.id -> Place.UNKNOWN
                else -> null
            }
        }

    val source: Source?
        get() {
            // WEATHER has no branch here, so a "W" kind resolves to null just like an unknown id.
            return when (kind) {
                Source.STATION.id -> Source.STATION
                Source.USER.id -> Source.USER
                else -> null
            }
        }

    enum class Place(val id: String) {
        INDOOR("I"),
        OUTDOOR("O"),
        UNKNOWN("U")
    }

    enum class Source(val id: String) {
        USER("U"),
        STATION("S"),
        WEATHER("W")
    }

    companion object {

        /**
         * create station data from nearby station datas.
         */
        suspend fun fromNearByStation(lat: String?, lng: String?, detail: NearByStationDetail, polluterType: String?): AirMapInfo = withContext(Dispatchers.IO) {
            // Station entries are always outdoor and station-sourced, with an empty deviceId and
            // isAttentive off.
            return@withContext AirMapInfo(
                lat = lat,
                lng = lng,
                value = detail.airData?.firstOrNull { it.type == polluterType }?.value,
                type = Place.OUTDOOR.id,
                kind = Source.STATION.id,
                deviceId = "",
                district = detail.county + " " + detail.site,
                detectTime = detail.publishTime,
                airType = polluterType,
                isAttentive = false
            )
        }
    }
}
