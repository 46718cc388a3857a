/*
 * Builds the app's suspend REST client against MyAirServer and drives the banner repository
 * through fetch, refresh and clear. The server URL is written into AppInitializer before the
 * client is built, so every request goes to the local server. Remote Config defaults pick which
 * banner code counts as the cover, and the carousel is read back straight from the stored JSON to
 * see where each banner ended up.
 */
package com.ixvinix.myair.repository

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.network.ApiCallAdapterFactory
import com.ixvinix.myair.network.ApiLogger
import com.ixvinix.myair.network.ApiLoggingInterceptor
import com.ixvinix.myair.network.GsonResponseConverterFactory
import com.ixvinix.myair.network.InputStreamConverterFactory
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.BannerInfoDetail
import kotlinx.coroutines.runBlocking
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

/**
 * The start cover banner and the carousel banners, fetched from the replacement server and kept in
 * the app's preferences by the repository its factory builds; the cover is the banner whose code
 * Remote Config names.
 */
@RunWith(RobolectricTestRunner::class)
class BannersTest {
    private lateinit var app: Application
    private lateinit var server: MyAirServer
    private lateinit var repository: BannerRepository

    /**
     * A logger that records nothing: startTrace hands back a trace info with a zero start time and
     * null fields, and the stop and error calls are empty.
     */
    private val logger = object : ApiLogger {
        override fun startTrace(url: String, apiName: String, requestMethod: String) =
            ApiLogger.ApiTraceInfo(apiName, 0L, null, null)

        override fun stopTrace(info: ApiLogger.ApiTraceInfo, statusCode: Int?, responseSize: Long?) {}

        override fun logError(name: String?, statusCode: String?, returnCode: String?, desc: String?) {}
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // AppInitializer must be initialised before putValue writes the API URL, and the server
        // must already be running so baseUrl is known.
        AppInitializer.init(app)
        server = MyAirServer.start()
        AppInitializer.putValue("myAir.API.URL", server.baseUrl())
        // UserAgentInterceptor needs CoreApplication (not yet in): a pass-through stands in its slot
        val api = MyAirSuspendApiService(
            app, Interceptor { it.proceed(it.request()) }, ApiLoggingInterceptor(logger),
            ApiCallAdapterFactory(app, logger), GsonResponseConverterFactory(Gson()), InputStreamConverterFactory()
        )
        repository = AirMapRepositoryFactory.newInstance(api, Gson())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Reads the carousel JSON the repository stored and keeps only the banner ids; with nothing
     * stored, Gson returns null for a null string and orEmpty turns that into an empty list.
     */
    private fun carousel(): List<String?> =
        Gson().fromJson(AppInitializer.getString("carousel_banner_detail"), Array<BannerInfoDetail>::class.java)?.map { it.bannerId }.orEmpty()

    @Test
    fun theCoverIsTheBannerRemoteConfigNamesAndTheRestGoToTheCarousel() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(com.ixvinix.myair.R.xml.remote_config_defaults) // the app's defaults

        // getBannerText returns the fetch's result code, which must be the server's success code.
        assertEquals(MyAirServer.SUCCESS, repository.getBannerText())
        assertEquals("1", repository.getBanner()!!.bannerId)
        assertNull(repository.getBanner()!!.opened) // not opened yet (Gson leaves the flag unset)
        // Banner 1 is the cover, so it must be absent from a carousel that still holds the other
        // banners.
        assertTrue(carousel().isNotEmpty() && "1" !in carousel())

        // once opened, the cover stays opened when the server sends the same banner again
        repository.refresh()
        repository.getBannerText()
        assertEquals(true, repository.getBanner()!!.opened)

        // clear wipes both stores: the cover reads back null and the carousel JSON yields no ids.
        repository.clear()
        assertNull(repository.getBanner())
        assertEquals(emptyList<String>(), carousel())
    }

    @Test
    fun withoutABannerOfTheCoverCodeTheStoredCoverIsDropped() = runBlocking {
        // The first fetch runs with the cover code set to cover, so a cover is stored before the
        // code changes.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("appCoverBannerCode" to "cover"))
        repository.getBannerText()

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("appCoverBannerCode" to "spring-sale"))
        repository.getBannerText()
        // After the code changes to one no banner carries, the stored cover is gone and banner 1
        // is listed in the carousel with the rest.
        assertNull(repository.getBanner())
        assertTrue("1" in carousel())
    }
}
