package com.ixvinix.myair.task

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.action.LoadCompatibleModelTask
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.data.airquality.LevelState
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.location.PollutantRepository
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.MyAirServer

/**
 * The start's API preload as CoreApplication.loadApi runs it: the system-parameter task, then the
 * compatible-model task, against the replacement server, stored into the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class ApiPreloadTest {
    private lateinit var app: Application
    private lateinit var server: MyAirServer
    /**
     * Incremented only by preloadInMemory; checked after each pair of runs.
     */
    private var reloads = 0

    /** PolluterLightUtil (the app's PollutantRepository) waits for data/airquality: counts reloads. */
    private val pollutants = object : PollutantRepository {
        override suspend fun preloadInMemory() { reloads++ }
        override fun formatDisplay(type: String, value: Float) = TODO()
        override fun formatAxis(type: String, value: Float) = TODO()
        override fun getSysParameters(type: String): List<SysParameterLight>? = TODO()
        override fun getLevelIndex(type: String, value: Float): Int? = TODO()
        override fun formatLevelText(type: String, value: Float, isForecast: Boolean, context: Context) = TODO()
        override suspend fun getAllPolluters(): List<Polluter> = TODO()
        override fun getLevelRange(type: String, level: Int, value: Float): LevelState? = TODO()
    }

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
        server = MyAirServer.start()
        AppInitializer.putValue("myAir.API.URL", server.baseUrl())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The active network now reports Wi-Fi transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun preloadStoresLightBandsParametersAndModels() = runBlocking {
        val api = MyAirSuspendApiService(
            app, Interceptor { it.proceed(it.request()) }, ApiLoggingInterceptor(logger),
            ApiCallAdapterFactory(app, logger), GsonResponseConverterFactory(Gson()), InputStreamConverterFactory()
        )
        val db = MyAirDataBase.getInstance(app)

        // execute suspends until the task finishes, so the order here holds: parameters first,
        // then models.
        LoadSysParameterTask(api, db.sysParameterLightDao(), Dispatchers.IO, pollutants).execute()
        LoadCompatibleModelTask(app, api, db.modelDetailDao(), Dispatchers.IO).execute()

        val lights = withContext(Dispatchers.IO) { db.sysParameterLightDao().getAll() }
        // 20 light rows across all types, five of them for O3.
        assertEquals(20, lights.size)
        val o3 = lights.filter { it.type == "o3" }
        assertEquals(listOf("54", "70", "85", "105", "200"), o3.map { it.upperLimit })
        // The display name is upper case while the type key is lower case.
        assertTrue(o3.all { it.name == "O3" })
        // One reload, after the successful store.
        assertEquals(1, reloads)
        // The server's own address comes back as myAir.API.URL; the device light string holds the
        // PM2.5 upper limits x10 as byte-swapped hex: 154, 354, 544, 1504, 5004.
        assertEquals(server.baseUrl(), AppInitializer.getString("myAir.API.URL"))
        assertEquals("9A0062012002E0058C13", AppInitializer.getString("com.ixvinix.myair.sys_params_lights_info"))
        // This value comes from the parameters the server returned.
        assertEquals("myair-android", AppInitializer.getString("myAir.API.MC.CallerId"))

        // Keyed by model name; a duplicate name would keep only the last row.
        val models = withContext(Dispatchers.IO) { db.modelDetailDao().getAll() }.associateBy { it.modelName }
        assertTrue(models.keys.containsAll(listOf("MyAir-S1", "MyAir-S2")))
        // As in the client's model check, S3 is filtered out for this app version and never
        // stored.
        assertFalse("MyAir-S3" in models)
        assertEquals("0.210", models.getValue("MyAir-S1").maximumVersion)

        // With the server gone both tasks return and what was stored stays.
        server.stop()
        // Second run with the server stopped: the calls fail and the task returns without
        // throwing.
        LoadSysParameterTask(api, db.sysParameterLightDao(), Dispatchers.IO, pollutants).execute()
        LoadCompatibleModelTask(app, api, db.modelDetailDao(), Dispatchers.IO).execute()
        // Same row counts as before, so a failed load does not clear the tables.
        assertEquals(20, withContext(Dispatchers.IO) { db.sysParameterLightDao().getAll() }.size)
        assertEquals(models.size, withContext(Dispatchers.IO) { db.modelDetailDao().getAll() }.size)
        // Still one: a failed load does not trigger a reload.
        assertEquals(1, reloads)
    }
}
