package com.ixvinix.myair.repository

import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.db.entity.NearByStationDetail

/**
 * Station data source, as suspend functions (Kotlin form of StationDataSource.java, whose
 * StationDataSourceDefaults held these default arguments and bodies).
 */
interface StationDataSource {
    /**
     * Kotlin forbids overrides from restating default values, so the null type and the
     * null-returning bodies below apply to every implementation called through this interface.
     */
    suspend fun fetchFromApi(latitude: String, longitude: String, type: String? = null): String?

    suspend fun getNearestStation(): NearByStationDetail?

    /**
     * Default fetchPm25 body returns null, not a list.
     */
    suspend fun fetchPm25(latLngs: List<LatLng>): List<NearByStationDetail?>? = null

    /**
     * Default body returns null without suspending. NearbyStationRepository relies on this.
     */
    suspend fun fetchFromApiWithoutSaving(latitude: Double, longitude: Double, type: String? = null): NearByStationDetail? = null
}
