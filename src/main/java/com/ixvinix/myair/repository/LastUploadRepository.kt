/*
 * Merges two local sources into one stream of the most recent upload detail: the newest BLE
 * measurement, converted to a LastUploadDateDetail, and the stored server record. A
 * MediatorLiveData picks the later of the two whenever either source emits. insertLastUploadDate
 * refreshes the stored record from the API, and the change reaches callers through the same
 * mediator.
 */
package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.BleMeasurementDao
import com.ixvinix.myair.db.dao.LastUploadDateDao
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.LastUploadDateDetail
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.service.MyAirSuspendApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class LastUploadRepositoryImpl(
    private val mApiService: MyAirSuspendApiService,
    private val mLastUploadDateDao: LastUploadDateDao,
    private val mBleMeasurementDataDao: BleMeasurementDao
) : LastUploadDateRepository {

    private val mediator = MediatorLiveData<LastUploadDateDetail?>()

    init {

        // switchMap wraps each new measurement in a liveData builder so the conversion can emit a
        // nullable detail.
        val measuringLiveData = mBleMeasurementDataDao
            .observeLatest()
            .switchMap { liveData { emit(convertData(it)) } }

        val lastUploadLiveData = mLastUploadDateDao
            .getLastUploadDate()

        mediator.apply {

            // Each callback pairs its new value with the other source's current value, which is
            // null until that source has emitted.
            addSource(lastUploadLiveData) {
                value = pickLatest(measuringLiveData.value, it)
            }

            addSource(measuringLiveData) {
                value = pickLatest(lastUploadLiveData.value, it)
            }
        }
    }

    // Returns the detail with the later date; null if neither can be chosen.
    private fun pickLatest(
        detail1: LastUploadDateDetail?,
        detail2: LastUploadDateDetail?
    ): LastUploadDateDetail? {

        if (detail1 == null && detail2 != null) return detail2

        if (detail1 != null && detail2 == null) return detail1

        if (detail1 != null && detail2 != null) {

            // A missing date is parsed as an empty string, and a detail whose date yields null
            // loses to one that parses.
            val date1: Date? = DateUtil.instance.parseUtc(detail1.date ?: "")
            val date2: Date? = DateUtil.instance.parseUtc(detail2.date ?: "")

            if (date1 != null && date2 == null) return detail1

            if (date1 == null && date2 != null) return detail2

            if (date1 != null && date2 != null) {

                // Equal dates keep detail1, which is the other source's value, not the one that
                // just emitted.
                return if (date1.before(date2)) {
                    detail2
                } else {
                    detail1
                }
            }
        }

        // Reached when both details are null or neither date parses, which sets the mediator's
        // value to null.
        return null
    }

    private fun convertData(data: BleMeasurementData?): LastUploadDateDetail? {
        return if (data == null) {
            null
        } else data.let {
            LastUploadDateDetail().apply {
                // Appends Z to utcTime before the date is compared in pickLatest.
                date = "${it.utcTime}Z"
                trigger = it.trigger
                value = it.pM25
                lat = it.latitude
                lng = it.longitude
            }
        }
    }

    override suspend fun deleteLastUploadDate() {
        withContext(Dispatchers.IO) { mLastUploadDateDao.deleteAll() }
    }

    override suspend fun insertLastUploadDate() {
        withContext(Dispatchers.IO) {
            try {
                val response = mApiService.getLastUploadDate()
                response?.let { res ->
                    if (res.returnCode.equals(ResultCodes.INSTANCE.successCode, true)) {
                        res.data?.let {
                            // A record with a date first removes stored rows with that same date;
                            // a record without one clears the table. The new record is then
                            // inserted.
                            it.date?.let { date ->
                                mLastUploadDateDao.deleteByDate(date)
                            } ?: mLastUploadDateDao.deleteAll()

                            mLastUploadDateDao.insert(it)
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override val lastUploadDate: LiveData<LastUploadDateDetail?> get() {
        return mediator
    }
}
