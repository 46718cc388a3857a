/*
 * Checks the member report endpoints of MyAirSuspendApiService against MyAirServer. setUp sets up
 * AppInitializer and PreferenceStore, stores memberGuid, starts the server and writes its address
 * as the API URL before building the client. Requests follow whatever memberGuid is stored when
 * they are made, which the second test relies on when it switches guids between calls. upload
 * serialises readings with MeasurementUploadSerializer and fails the test unless the server
 * reports success.
 */
package com.ixvinix.myair.service

import com.google.gson.Gson
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.chartdata.MeasurementUploadSerializer
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.network.ApiCallAdapterFactory
import com.ixvinix.myair.network.ApiLogger
import com.ixvinix.myair.network.ApiLoggingInterceptor
import com.ixvinix.myair.network.GsonResponseConverterFactory
import com.ixvinix.myair.network.InputStreamConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.MyAirServer

/**
 * The member's reports as the app's REST client reads them from the replacement server: the
 * average and the days over the limit computed from what was uploaded, and a virtual guid's
 * measurements passing to the member it is bound to.
 */
@RunWith(RobolectricTestRunner::class)
class MemberReportsTest {
    private lateinit var server: MyAirServer
    private lateinit var api: MyAirSuspendApiService

    private val logger = object : ApiLogger {
        override fun startTrace(url: String, apiName: String, requestMethod: String) =
            ApiLogger.ApiTraceInfo(apiName, 0L, null, null)

        override fun stopTrace(info: ApiLogger.ApiTraceInfo, statusCode: Int?, responseSize: Long?) {}

        override fun logError(name: String?, statusCode: String?, returnCode: String?, desc: String?) {}
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.init(app)
        PreferenceStore.init(app)
        // The default member; the virtual-guid test switches away from it and back.
        PreferenceStore.putAccountString("memberGuid", "member-1")
        server = MyAirServer.start()
        AppInitializer.putValue("myAir.API.URL", server.baseUrl())
        // UserAgentInterceptor needs CoreApplication (not yet in): a pass-through stands in its slot
        api = MyAirSuspendApiService(
            app, Interceptor { it.proceed(it.request()) }, ApiLoggingInterceptor(logger),
            ApiCallAdapterFactory(app, logger), GsonResponseConverterFactory(Gson()), InputStreamConverterFactory()
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Trigger and position are fixed, so tests vary only time, PM2.5 and the cover flag. Covered
     * readings are left out of the reports.
     */
    private fun measurement(utcTime: String, pm25: String, cover: Boolean = false) = BleMeasurementData().apply {
        this.utcTime = utcTime
        this.pM25 = pm25
        this.isCover = cover
        trigger = "1"
        latitude = 25.03
        longitude = 121.56
    }

    /**
     * The !! turns a null response into a NullPointerException, so a failed upload also fails the
     * test.
     */
    private fun upload(vararg measurements: BleMeasurementData) = runBlocking {
        assertTrue(api.uploadData(MeasurementUploadSerializer.instance.toUploadJson(measurements.toList()))!!.isSuccess)
    }

    @Test
    fun theAverageAndTheExcessDaysAreComputedFromTheUploadedMeasurements() = runBlocking {
        upload(
            measurement("2026-12-10T08:00:00", "12"), measurement("2026-12-10T18:00:00", "21"),
            measurement("2026-12-11T08:00:00", "40"), measurement("2026-12-11T18:00:00", "50"),
            measurement("2026-12-12T08:00:00", "90", cover = true), measurement("2026-12-12T18:00:00", "10")
        )

        // the covered 90 is left out: (12 + 21 + 40 + 50 + 10) / 5
        val average = api.getAverageValue()!!.data!!
        // 133 / 5 = 26.6.
        assertEquals("26.6", average.averageValue)
        assertEquals("pm25", average.polluterType)
        assertEquals("Sensitive people should limit long outdoor exertion.", average.suggestion)

        // only 2026-12-11 (average 45) is over the 35.4 limit, one day of three
        val excess = api.getExcessDays()!!.data!!
        assertEquals("1", excess.days)
        // The ratio is one day of three as a whole percent, 33. The third day counts as 10, not
        // (90 + 10) / 2 = 50, so the covered reading is left out of the excess days as well.
        assertEquals("33", excess.ratio)
    }

    @Test
    fun aVirtualGuidsMeasurementsPassToTheMemberItIsBoundTo() = runBlocking {
        // The server issues the virtual guid; readings are then uploaded under it as if it were
        // the member.
        val virtualGuid = api.getVirtualMemberInfo()!!.virtualGuid!!
        PreferenceStore.putAccountString("memberGuid", virtualGuid)
        upload(measurement("2026-12-12T08:00:00", "30"))

        PreferenceStore.putAccountString("memberGuid", "member-1")
        // member-1 has uploaded nothing itself, so before binding the average data is null.
        assertEquals(null, api.getAverageValue()!!.data)
        assertTrue(api.bindVirtualGuid("member-1", virtualGuid)!!.isSuccess)
        // After binding, the virtual guid's single reading of 30 becomes member-1's average.
        assertEquals("30", api.getAverageValue()!!.data!!.averageValue)

        // a bound (or never issued) virtual guid is not bound again
        assertNotEquals(true, api.bindVirtualGuid("member-2", virtualGuid)?.isSuccess)
    }
}
