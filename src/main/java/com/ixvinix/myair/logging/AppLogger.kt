/*
 * Records tracking events in a local log store and uploads stored logs to a server in gzipped JSON
 * batches. log builds an entry on an IO coroutine scope, adds the decrypted member ids and the
 * device model, and sends it into a bounded channel. One consumer loop, started when the object
 * initializes, drains that channel into LogRepository. upload deletes each batch from the store
 * only after the server returns the success code.
 */
package com.ixvinix.myair.logging

import com.ixvinix.myair.CoreApplication
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.config.TrackingEvent
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.network.ApiCallAdapterFactory
import com.ixvinix.myair.network.ApiLoggerImpl
import com.ixvinix.myair.network.ApiLoggingInterceptor
import com.ixvinix.myair.network.GsonResponseConverterFactory
import com.ixvinix.myair.network.InputStreamConverterFactory
import com.ixvinix.myair.network.UserAgentInterceptor
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.ui.util2.AesCrypto.CryptoHelper
import com.ixvinix.myair.util.toGzip
import app.logging.db.LogRepository
import app.logging.model.Action
import app.logging.model.LogEntry
import app.logging.model.User
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppLogger {

    private val TAG = this::class.java.simpleName

    /**
     * Starts as false, so log drops every event until a caller turns it on.
     */
    var enabled = false

    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.IO)

    /**
     * Holds up to 50 entries; when it is full, send suspends the producing coroutine instead of
     * dropping the entry.
     */
    private val logFlow = Channel<LogEntry>(50)

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val deviceService: BleDeviceInfoService by lazy {
        BleDeviceInfoService(CoreApplication.appContext!!)
    }
    private val service: MyAirSuspendApiService by lazy {
        MyAirSuspendApiService(
            CoreApplication.appContext!!,
            UserAgentInterceptor(),
            ApiLoggingInterceptor(logStore),
            ApiCallAdapterFactory(CoreApplication.appContext!!, logStore),
            GsonResponseConverterFactory(Gson()),
            InputStreamConverterFactory()
        )
    }
    /**
     * service reads this inside its lazy block, so it is already set by the time service is first
     * used.
     */
    private val logStore = ApiLoggerImpl()

    /**
     * Runs after the field initializers above it, so the store limit is set and the channel and
     * scope exist before the consumer starts.
     */
    init {
        configureStore(1000)
        startConsumer()
    }

    /**
     * Each entry becomes a map through toMap, and serializeNulls keeps null fields as JSON nulls.
     */
    private fun serializeLogs(list: List<LogEntry>) = list
        .toMutableList()
        .map { it.toMap() }
        .run { gson.toJson(this) }
        .also {
            DebugLogger.logDebug(TAG, "logToJson => json= $it")
        }

    /**
     * When no device info loads, both values are null; they become the entry's "model" extra.
     */
    private suspend fun getModel(): Map<String, String?> {
        val deviceInfo = deviceService.loadBleDeviceInfo()
        return mapOf(
            "name" to deviceInfo?.modelName,
            "version" to deviceInfo?.softwareVersion
        )
    }

    /**
     * The account preferences hold both ids encrypted, so they are decrypted here for each event.
     */
    private fun getMemberInfo(): User {
        val memberId = PreferenceStore.getAccountString("memberId")
        val memberGuid = PreferenceStore.getAccountString("memberGuid")
        return User(
            CryptoHelper.decrypt(memberId),
            CryptoHelper.decrypt(memberGuid)
        )
    }

    fun log(logAction: TrackingEvent) {
        if (!enabled) return

        scope.launch {
            val action = Action(logAction.category.categoryName, logAction.category.actionName, logAction.params)

            (LogRepository.createLog(action) ?: return@launch).also {
                it.userInfo = getMemberInfo()
                val model = getModel()
                it.addExtra("model", model)

                logFlow.send(it)
            }
        }
    }

    /** Names the callers use for [log]. */
    fun logEvent(logAction: TrackingEvent) = log(logAction)

    fun dispatch(logAction: TrackingEvent) = log(logAction)

    fun configureStore(maxNumber: Int?) {
        LogRepository.Setting(maxNumber).also {
            LogRepository.setSetting(it)
        }
    }

    private fun startConsumer() {
        scope.launch {
            // Runs for the life of scope and inserts entries one at a time, in the order received.
            while (true) {
                logFlow.receive().also {
                    LogRepository.insertLogs(listOf(it))
                }
            }
        }
    }

    // Sends stored logs in batches; each accepted batch is dropped from the store before the next one goes out.
    suspend fun upload(number: Int? = 1000) = withContext(Dispatchers.IO) {
        // A null or empty result ends the upload without any request.
        val logs = LogRepository.queryLogs(number) ?: return@withContext
        val logList = logs.toMutableList()
        if (logList.isEmpty()) return@withContext

        val maxBatchSize = 1000

        // For example, upload(2500) with 2500 stored entries sends batches of 1000, 1000 and 500.
        var batchSize = minOf(logList.size, maxBatchSize)
        // subList is a view on logList, so clearing it also removes those entries from logList.
        var sublist = logList.subList(0, batchSize)

        var response = service.addLog(serializeLogs(sublist).toGzip())
        // A null response or any other code stops the loop and leaves the current and later
        // batches stored for a later upload.
        while (response?.returnCode == ResultCodes.successCode) {
            LogRepository.deleteLogs(sublist)

            sublist.clear()
            DebugLogger.logDebug(TAG, "removed size= $batchSize, rest size= ${logList.size}")

            // Success on the last batch returns here, so the final log line is reached only after
            // a failed batch.
            if (logList.isEmpty()) return@withContext

            batchSize = minOf(logList.size, maxBatchSize)
            sublist = logList.subList(0, batchSize)
            response = service.addLog(serializeLogs(sublist).toGzip())
        }

        DebugLogger.logDebug(TAG, "uploadAppLogs fail")
    }

    /** Name the callers use for [upload] with its default batch size. */
    suspend fun uploadLogs() = upload()
}
