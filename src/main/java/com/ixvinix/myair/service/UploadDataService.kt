/*
 * Uploads locally stored BLE measurements on request, one upload at a time.
 * loadBleMeasurementDataFromDB sends the caller's weakly held callback into a channel shared by
 * all instances. Each instance's init starts a consumer that locks the shared mutex, reads every
 * record, and then either reports NoMoreData or hands the records to doUploadData. That upload
 * sends the records in batches, records the last-upload date and reports Success or Fail. The
 * mutex is released when the upload coroutine completes.
 */
package com.ixvinix.myair.service

import android.util.Log
import com.ixvinix.myair.bean.UploadDataResult
import com.ixvinix.myair.callback.UploadCallback
import com.ixvinix.myair.chartdata.MeasurementUploadSerializer
import com.ixvinix.myair.db.dao.BleMeasurementDao
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.repository.LastUploadDateRepository
import com.ixvinix.myair.service.model.ResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.lang.ref.WeakReference

class UploadDataService(
    private val mMyAirApiService: MyAirSuspendApiService,
    private val bleMeasurementDataDao: BleMeasurementDao,
    private val lastUploadRepository: LastUploadDateRepository
) : BleMeasurementLoader {

    companion object {
        private val job = SupervisorJob()
        private val scope = CoroutineScope(job + Dispatchers.Default)
        /**
         * A Channel with default capacity makes send suspend until a consumer receives the
         * request.
         */
        private val listenerFlow = Channel<WeakReference<UploadCallback>?>()
        /**
         * Held from reading the records until the upload finishes, so requests run one at a time
         * across all consumers.
         */
        private val uploadMutex = Mutex()
    }

    init {
        startConsumer()
    }

    override fun loadBleMeasurementDataFromDB(listener: WeakReference<UploadCallback>?) {
        scope.launch {
            listenerFlow.send(listener)
        }
    }

    // Handles upload requests one at a time as they arrive on the channel
    private fun startConsumer() {
        scope.launch {
            var listener = listenerFlow.receive()
            while (true) {
                uploadMutex.lock()
                val bleMeasurementDataList = try {
                    bleMeasurementDataDao.getAll()
                } catch (e: Throwable) {
                    uploadMutex.unlock()
                    throw e
                }
                if (bleMeasurementDataList.isNotEmpty())
                    // doUploadData launches its own coroutine and returns at once; the lock is
                    // released only when that upload completes, so the next request waits for it.
                    doUploadData(bleMeasurementDataList, listener)
                else {
                    uploadMutex.unlock()
                    // The callback runs on a Dispatchers.Default thread and is skipped if its
                    // referent has been collected.
                    listener?.get()?.onUploadResult(UploadDataResult.NoMoreData.INSTANCE)
                }
                listener = listenerFlow.receive()
            }
        }
    }

    private fun doUploadData(bleMeasurementDataList: List<BleMeasurementData>, listener: WeakReference<UploadCallback>?) {
        // invokeOnCompletion unlocks the mutex once this coroutine finishes, fails or is
        // cancelled.
        scope.launch(Dispatchers.IO) {
            val pendingList = bleMeasurementDataList.toMutableList()
            var uploadResult: UploadDataResult = UploadDataResult.Success.INSTANCE
            // Upload in batches of at most 300 records
            while (pendingList.isNotEmpty()) {
                // useList is a view of pendingList, so clearing it after a successful batch
                // removes those records from pendingList; 650 records go up as 300, 300 and 50.
                val useList = pendingList.subList(0, kotlin.math.min(pendingList.size, 300))
                val uploadJson = MeasurementUploadSerializer.instance.toUploadJson(useList)
                val responseData = uploadDataFromAPI(uploadJson)
                if (responseData?.isSuccess == true) {
                    bleMeasurementDataDao.replaceAll(useList)
                    useList.clear()
                } else {
                    val errorDesc = responseData?.run { description } ?: ""
                    Log.d(this::class.java.simpleName, errorDesc)
                    // The first failed batch stops the loop. Earlier batches have already been
                    // written by replaceAll, and later ones are not sent.
                    uploadResult = UploadDataResult.Fail.INSTANCE
                    break
                }
            }
            // This runs whether the loop finished or stopped on a failed batch.
            lastUploadRepository.insertLastUploadDate()
            listener?.get()?.onUploadResult(uploadResult)
        }.invokeOnCompletion { uploadMutex.unlock() }
    }

    private suspend fun uploadDataFromAPI(jsonStr: String?): ResponseData? {
        return try {
            // Any Exception, including one from jsonStr!! on null, becomes null, which
            // doUploadData treats as a failed batch.
            mMyAirApiService.uploadData(jsonStr!!)
        } catch (e: Exception) {
            null
        }
    }
}
