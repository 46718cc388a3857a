package com.ixvinix.myair.service

import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.MainHistoryDetail

/**
 * Suspending merge that resumes with the merged MainHistoryDetail list. Kotlin form of
 * MeasurementMerger.java (which stays out of the build), so Kotlin implements and calls it as
 * suspend.
 */
interface MeasurementMerger {
    /**
     * Unlike most data sources here, the result is non-null: implementations return a list,
     * possibly empty.
     */
    suspend fun mergeMeasurements(measurements: List<BleMeasurementData>, historyDetails: List<MainHistoryDetail>): List<MainHistoryDetail>
}
