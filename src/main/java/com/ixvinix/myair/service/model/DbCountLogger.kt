/*
 * Shows a measurement count as a toast and also writes it to the debug log under the service's
 * TAG.
 */
package com.ixvinix.myair.service.model

import android.content.Context
import android.util.Log
import com.ixvinix.myair.db.dao.BleMeasurementDao
import com.ixvinix.myair.util.showToastText
import kotlinx.coroutines.CoroutineScope

internal class DbCountLogger(
    private val dataSize: Int,
    private val service: BleMeasurementDataService,
    private val dao: BleMeasurementDao,
    private val scope: CoroutineScope,
    private val context: Context
) {

    /**
     * The count shown is the dataSize given to the constructor; this method runs no query of its
     * own.
     */
    fun log() {
        val stringBuilder = StringBuilder().also {
            it.append("DB量測資料筆數")
            it.append(" = ")
            it.append(dataSize)
        }.toString()
        showToastText(context, stringBuilder, 0)
        Log.d(service.TAG, "=== DB量測資料筆數 = $dataSize")
    }
}
