/*
 * Uploads measurements to MyAirServer through the app's suspend REST client, then checks what the
 * last-upload-date and main-history repositories make of them on the app's Room database. Each
 * test sets a member GUID, starts the server, points AppInitializer at it and builds the client
 * before opening the database. The last upload date is a LiveData, so awaitValue observes it and
 * pumps the main looper until the expected value shows up. Server and database are stopped and
 * closed after every test.
 */
package com.ixvinix.myair.repository

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.chartdata.MeasurementUploadSerializer
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.LastUploadDateDetail
import com.ixvinix.myair.network.ApiCallAdapterFactory
import com.ixvinix.myair.network.ApiLogger
import com.ixvinix.myair.network.ApiLoggingInterceptor
import com.ixvinix.myair.network.GsonResponseConverterFactory
import com.ixvinix.myair.network.InputStreamConverterFactory
import com.ixvinix.myair.service.MyAirSuspendApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.MyAirServer

/**
 * The member's uploaded measurements as the app keeps them: the last-upload date (server row or
 * the newest measurement still on the phone, whichever is later) and the main history, through the
 * repositories the app's factories build on the real database and the REST client against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class MemberHistoryTest {
    private lateinit var app: Application
    private lateinit var server: MyAirServer
    private lateinit var api: MyAirSuspendApiService
    private lateinit var db: MyAirDataBase

    private val logger = object : ApiLogger {
        override fun startTrace(url: String, apiName: String, requestMethod: String) =
            ApiLogger.ApiTraceInfo(apiName, 0L, null, null)

        override fun stopTrace(info: ApiLogger.ApiTraceInfo, statusCode: Int?, responseSize: Long?) {}

        override fun logError(name: String?, statusCode: String?, returnCode: String?, desc: String?) {}
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppInitializer.init(app)
        // PreferenceStore has to be initialised before putAccountString can write the member GUID
        // into it.
        PreferenceStore.init(app)
        PreferenceStore.putAccountString("memberGuid", "member-1")
        server = MyAirServer.start()
        AppInitializer.putValue("myAir.API.URL", server.baseUrl())
        // UserAgentInterceptor needs CoreApplication (not yet in): a pass-through stands in its slot
        api = MyAirSuspendApiService(
            app, Interceptor { it.proceed(it.request()) }, ApiLoggingInterceptor(logger),
            ApiCallAdapterFactory(app, logger), GsonResponseConverterFactory(Gson()), InputStreamConverterFactory()
        )
        db = MyAirDataBase.getInstance(app)
    }

    @After
    fun tearDown() {
        server.stop()
        TestDatabase.close()
    }

    /**
     * Every measurement built here carries trigger 1 and the same latitude and longitude, so the
     * last-upload row can be checked for lat 25.03 whichever measurement it came from.
     */
    private fun measurement(utcTime: String, pm25: String, cover: Boolean = false) = BleMeasurementData().apply {
        this.utcTime = utcTime
        this.pM25 = pm25
        this.isCover = cover
        trigger = "1"
        latitude = 25.03
        longitude = 121.56
    }

    private fun upload(vararg measurements: BleMeasurementData) = runBlocking {
        // Serialises the measurements the way the app does and fails the test unless the upload
        // call gives a non-null, successful result.
        assertTrue(api.uploadData(MeasurementUploadSerializer.instance.toUploadJson(measurements.toList()))!!.isSuccess)
    }

    /** Observes on the main thread until the value passes the check (Room and liveData{} post there). */
    private fun <T> awaitValue(live: LiveData<T>, check: (T?) -> Boolean): T? {
        // An empty observer keeps the LiveData active; without an active observer a Room query or
        // liveData builder does not run and the value stays null.
        val observer = Observer<T> {}
        live.observeForever(observer)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds; on timeout it still returns the last value, so the caller's
        // assertion reports the mismatch.
        while (!check(live.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observer is removed so the LiveData goes inactive again before the next call
        // observes it afresh.
        live.removeObserver(observer)
        return live.value
    }

    @Test
    fun theLastUploadDateIsTheLaterOfTheServersAndTheNewestMeasurementOnThePhone() = runBlocking {
        val repository: LastUploadDateRepository =
            AirDataRepositoryFactory.newInstance(api, db.lastUploadDateDao(), db.bleMeasurementDao())
        upload(measurement("2026-12-11T08:00:00", "12"), measurement("2026-12-12T09:30:00", "21"))

        // Of the two uploads the later time wins, giving value 21; the date reads back with a Z
        // suffix that the uploaded time did not carry.
        repository.insertLastUploadDate()
        var last = awaitValue(repository.lastUploadDate) { it != null }
        assertEquals("2026-12-12T09:30:00Z", last!!.date)
        assertEquals("21", last.value)
        assertEquals(25.03, last.lat!!, 0.0)

        // a measurement taken after the last upload, not yet sent, is the newer one
        withContext(Dispatchers.IO) { db.bleMeasurementDao().insertAll(arrayListOf(measurement("2026-12-12T10:15:00", "33"))) }
        // The phone's unsent measurement at 10:15 is later than the server's 09:30, so the
        // LiveData switches to its value 33.
        last = awaitValue(repository.lastUploadDate) { it?.value == "33" }
        assertEquals("2026-12-12T10:15:00Z", last!!.date)

        // an older measurement on the phone leaves the server's date in place
        withContext(Dispatchers.IO) {
            // Phone rows are cleared first so that only the older measurement remains to compete
            // with the server's row.
            db.bleMeasurementDao().deleteAll()
            db.bleMeasurementDao().insertAll(arrayListOf(measurement("2026-12-01T10:00:00", "5")))
        }
        // The phone's measurement is earlier than the server's, so value 21 from the server comes
        // back.
        last = awaitValue(repository.lastUploadDate) { it?.value == "21" }
        assertEquals("2026-12-12T09:30:00Z", last!!.date)

        // without the server's row the phone's measurement is the last one
        repository.deleteLastUploadDate()
        // With the server's row deleted, the phone's measurement with value 5 is the only
        // candidate.
        last = awaitValue(repository.lastUploadDate) { it?.value == "5" }
        assertEquals("2026-12-01T10:00:00Z", last!!.date)
    }

    @Test
    fun theMainHistoryIsRefreshedFromTheServerAndReadBack() = runBlocking {
        val repository: MainHistoryRepository = RepositoryFactory.newInstance(api, db.historyDao())
        // Before any refresh the stored history is empty.
        assertEquals(emptyList<Any>(), repository.getMainHistory())

        upload(measurement("2026-12-12T09:00:00", "18", cover = true), measurement("2026-12-12T08:00:00", "11"))
        // After clearMainHistory, getMainHistory returns the server's list for this member.
        repository.clearMainHistory()
        var history = repository.getMainHistory()
        // The 09:00 measurement was uploaded first, yet history is ordered by time ascending, and
        // the cover flag of the 09:00 one shows up as isCovered true.
        assertEquals(listOf("2026-12-12T08:00:00Z", "2026-12-12T09:00:00Z"), history.map { it.publishTime })
        assertEquals(listOf("11", "18"), history.map { it.pm25 })
        assertEquals(listOf(false, true), history.map { it.isCovered })

        // a second refresh brings the server's list again: stored once, not twice
        upload(measurement("2026-12-12T10:00:00", "25"))
        repository.clearMainHistory()
        history = repository.getMainHistory()
        // Three entries and not five: the two rows from the first refresh are not stored again.
        assertEquals(listOf("11", "18", "25"), history.map { it.pm25 })
    }

    @Test
    fun withTheServerUnreachableTheStoredHistoryAndDateStay() = runBlocking {
        val history: MainHistoryRepository = RepositoryFactory.newInstance(api, db.historyDao())
        val lastUpload: LastUploadDateRepository =
            AirDataRepositoryFactory.newInstance(api, db.lastUploadDateDao(), db.bleMeasurementDao())
        upload(measurement("2026-12-12T09:00:00", "18"))
        history.clearMainHistory()
        lastUpload.insertLastUploadDate()

        // With the server stopped, both calls below fail to reach it, and the assertions show they
        // leave the stored history and date untouched.
        server.stop()
        history.clearMainHistory()
        lastUpload.insertLastUploadDate()

        assertEquals(listOf("18"), history.getMainHistory().map { it.pm25 })
        assertEquals("2026-12-12T09:00:00Z", awaitValue(lastUpload.lastUploadDate) { it != null }!!.date)
    }
}
