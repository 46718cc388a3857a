/*
 * Saves BLE measurement records to the Room database and reports success to an EnabledCallback.
 * Both public entry points build a list and pass it to process, which starts a coroutine on the
 * main thread. That coroutine awaits insertDB, which does the work on the IO dispatcher. The
 * callback then receives the boolean result on the main thread.
 */
package com.ixvinix.myair.service.model

import android.content.Context
import android.location.Location
import android.os.Build
import android.text.TextUtils
import com.ixvinix.myair.callback2.EnabledCallback
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.dao.BleMeasurementDao
import com.ixvinix.myair.db.entity.BleMeasurementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BleMeasurementDataService {

    internal val TAG = BleMeasurementDataService::class.java.name

    /**
     * Runs insertAll and then checkDbData in the caller's scope. Any exception is printed and
     * makes the Deferred yield false, so true means both calls finished without throwing.
     */
    private fun insertDB(scope: CoroutineScope, context: Context, dataList: ArrayList<BleMeasurementData>): Deferred<Boolean> = scope.async(Dispatchers.IO) {
        var isError = false
        try {
            val bleMeasurementDao = MyAirDataBase
                .getInstance(context).bleMeasurementDao()
            bleMeasurementDao.insertAll(dataList)
            checkDbData(this, context, bleMeasurementDao)
        } catch (e: Exception) {
            e.printStackTrace()
            isError = true
        }
        !isError
    }

    /**
     * Each call creates a new main-dispatcher scope that no lifecycle owns, and the listener is
     * called from the main thread once the insert finishes.
     */
    private fun process(context: Context, dataList: ArrayList<BleMeasurementData>, listener: EnabledCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            // The insert runs in the launched coroutine's scope, on the IO dispatcher (Room
            // refuses the main thread).
            val def = insertDB(this, context, dataList)
            listener.onEnabledChanged(def.await())
        }
    }

    fun save(context: Context, location: Location?, data: BleMeasurementData, listener: EnabledCallback) {
        // TextUtils.isEmpty is true for null or "", so a record without a PM2.5 value is dropped
        // and the listener is never called.
        if (!TextUtils.isEmpty(data.pM25)) {
            // With a null location, the record keeps whatever position fields it already had.
            location?.let {
                data.latitude = it.latitude
                data.longitude = it.longitude
                data.accuracy = it.accuracy
                data.altitude = it.altitude
                // verticalAccuracyMeters needs API 26 (O), so older devices store null instead.
                data.altitudeAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.verticalAccuracyMeters
                } else {
                    null
                }
                data.accuracyType = it.provider
            }

            val dataList = ArrayList<BleMeasurementData>().also {
                it.add(data)
            }
            process(context, dataList, listener)
        }
    }

    /**
     * Unlike save, this applies no PM2.5 check and adds no location, so the list is inserted
     * exactly as given.
     */
    fun saveAll(context: Context, dataList: ArrayList<BleMeasurementData>, listener: EnabledCallback) {
        process(context, dataList, listener)
    }

    // Resumes right away; the stored data is not inspected here.
    internal suspend fun checkDbData(scope: CoroutineScope, context: Context, dataDao: BleMeasurementDao) {
        suspendCoroutine<Unit> { continuation ->
            continuation.resume(Unit)
        }
    }
}
