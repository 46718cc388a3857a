package com.ixvinix.myair.repository

import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.bean.AllergyPrediction
import com.ixvinix.myair.bean.AllergyResult

/**
 * Source of allergy predictions and sink for allergy results (Kotlin form of
 * AllergyDataSource.java, so predictAllergy is a suspend function).
 */
interface AllergyDataSource {
    /**
     * The pm25 and temperature values may be null.
     */
    suspend fun predictAllergy(memberGuid: String?, location: LatLng, currentPm25: Float?, pastTemp: Float?): AllergyPrediction?

    /**
     * Returns at once and gives no completion signal.
     */
    fun saveAllergyResult(result: AllergyResult)
}
