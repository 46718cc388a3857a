/*
 * Builds MyAirSuspendApiService through client(), which first writes the given base URL into the
 * API URL preference. This lets a test aim at a path where every request fails. The logger stores
 * each logError call's name, status code and return code in errors. Tests run in runBlocking and
 * call the suspend methods directly; in the 404 case the call returns null rather than throwing.
 */
package com.ixvinix.myair.service

import android.app.Application
import com.google.gson.Gson
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.network.ApiCallAdapterFactory
import com.ixvinix.myair.network.ApiLogger
import com.ixvinix.myair.network.ApiLoggingInterceptor
import com.ixvinix.myair.network.GsonResponseConverterFactory
import com.ixvinix.myair.network.InputStreamConverterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.MyAirServer
import java.security.MessageDigest

/**
 * The app's Retrofit client (MyAirSuspendApiService over network/ApiService, built as
 * di/provider/NetworkModule builds it) against the replacement server, reached through the stored
 * API URL preference.
 */
@RunWith(RobolectricTestRunner::class)
class RestClientTest {
    private lateinit var app: Application
    private lateinit var server: MyAirServer
    /**
     * Each entry is name, HTTP status and return code; the description is not kept.
     */
    private val errors = mutableListOf<List<String?>>()

    /** Records what LoggingCall reports; ApiLoggerImpl needs the perf tracker, not yet in. */
    private val logger = object : ApiLogger {
        // Zero start time: nothing here reads timings.
        override fun startTrace(url: String, apiName: String, requestMethod: String) =
            ApiLogger.ApiTraceInfo(apiName, 0L, null, null)

        override fun stopTrace(info: ApiLogger.ApiTraceInfo, statusCode: Int?, responseSize: Long?) {}

        override fun logError(name: String?, statusCode: String?, returnCode: String?, desc: String?) {
            errors.add(listOf(name, statusCode, returnCode))
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppInitializer.init(app)
        server = MyAirServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /** UserAgentInterceptor needs CoreApplication (not yet in): a pass-through stands in its slot. */
    private fun client(baseUrl: String): MyAirSuspendApiService {
        // Written before the service is constructed, so its requests use this base.
        AppInitializer.putValue("myAir.API.URL", baseUrl)
        return MyAirSuspendApiService(
            app, Interceptor { it.proceed(it.request()) }, ApiLoggingInterceptor(logger),
            ApiCallAdapterFactory(app, logger), GsonResponseConverterFactory(Gson()), InputStreamConverterFactory()
        )
    }

    @Test
    fun lightBandsAndCompatibleModelsComeFromTheServer() = runBlocking {
        val api = client(server.baseUrl())

        val groups = api.getAllPolluterLight()!!.data
        // Groups come back in server order, and the index below relies on PM2.5 being first.
        assertEquals(listOf("pm25", "pm10", "o3", "aqi"), groups.map { it.type })
        val pm25 = groups[0].data
        // Five PM2.5 bands with their upper limits as strings; the lowest band's colour is checked
        // as well.
        assertEquals(listOf("15.4", "35.4", "54.4", "150.4", "500.4"), pm25.map { it.upperLimit })
        assertEquals("#4CAF50", pm25[0].color)

        // MyAir-S3 needs app 2.0.0; the app is 1.2.4. S1's newest firmware is 0.210.
        val models = api.getModel("1.2.4")!!
        assertTrue(models.isSuccess)
        // S3 is left out, so the server filters models by the app version sent.
        assertEquals(listOf("MyAir-S1", "MyAir-S2"), models.data.map { it.modelName })
        assertEquals("0.210", models.data[0].maximumVersion)
        assertEquals("0.200", models.data[0].minimumVersion)
    }

    @Test
    fun firmwareCheckAnnouncesTheFileItsDownloadServes() = runBlocking {
        val api = client(server.baseUrl())

        val firmware = api.getFirmwareVersionData("MyAir-S1", "1.2.4", "Android")!!.data
        assertEquals("0.210", firmware.maximumVersion)
        // The download follows the URL given in the firmware answer. use() closes the stream after
        // the bytes are read.
        val bytes = api.downloadFileByUrl(firmware.updateUrl)!!.inputStream!!.use { it.readBytes() }
        // The announced size is a string, so it is compared with the byte count as text.
        assertEquals(firmware.size, bytes.size.toString())
        // Two lowercase hex digits per byte, the form the server's md5 field is compared in.
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        assertEquals(firmware.md5, md5)

        val unknown = api.getFirmwareVersionData("MyAir-X", "1.2.4", "Android")!!
        // An unknown model still gets a response, marked by return code "0001".
        assertEquals("0001", unknown.returnCode)
    }

    @Test
    fun aRequestAnsweredWithAnHttpErrorStillReturnsAndIsLogged() = runBlocking {
        // Every path under this base answers 404; before the mend the coroutine never resumed.
        val api = client(server.baseUrl() + "nowhere/")

        // withTimeout makes a call that never resumes fail after 10 seconds instead of hanging the
        // test.
        val models = withTimeout(10_000) { api.getModel("1.2.4") }

        assertNull(models)
        // single() also fails if more than one error was logged. The return code is null because
        // no body was parsed.
        assertEquals(listOf("system/getModel", "404", null), errors.single())
    }
}
