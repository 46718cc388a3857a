/*
 * Builds history rows from local BLE measurements, adds the given history rows, and returns both
 * together as a new list sorted by publish time, working on the default dispatcher.
 */
package com.ixvinix.myair.service

import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.MainHistoryDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BleMeasureToMainHistoryService: MeasurementMerger {
    override suspend fun mergeMeasurements (measurements: List<BleMeasurementData>, histories: List<MainHistoryDetail>) = withContext(Dispatchers.Default) {
        val details = measurements.map { measurement ->
            MainHistoryDetail().apply {
                pm25 = measurement.pM25
                // Appends Z to the UTC time so that local rows can be string-sorted against
                // history publish times.
                publishTime = "${measurement.utcTime}Z"
                covered = if (measurement.isCover) "Y" else "N"
                isLocalData = true
            }
        }.toMutableList()

        details.addAll(histories)

        details.sortedWith(compareBy { it.publishTime })
    }
}
