/*
 * A single Robolectric test that lets the real application start against a local MyAirServer and
 * checks what the start left behind. It looks at the API base URL, the scheduled workers, the data
 * preloaded into the database, the dynamic shortcut and the analytics user properties. setUp
 * closes any old database, starts the server and sets the remote-config defaults before the test
 * body first reads the application. tearDown stops the server and closes the database so the next
 * test begins with neither.
 */
package com.ixvinix.myair

import android.content.pm.ShortcutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvinix.myair.activity.CameraActivity
import com.ixvinix.myair.common.model.LocationPermission
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import server.MyAirServer

/**
 * The program's start: Robolectric starts the real CoreApplication (named in the manifest) on a
 * device whose settings already hold the API server's address and the remote config's daily
 * notification times.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {
    private lateinit var server: MyAirServer

    @Before
    fun setUp() {
        // Closes a database an earlier test may have left open before this app creates its own.
        TestDatabase.close()
        server = TestApp.startServer()
        // The default lists two times, which is why exactly two outdoor workers are expected
        // below.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("dailyAQNotificationTimes" to """{"times":["08:00","18:30"]}"""))
    }

    @After
    fun tearDown() {
        server.stop()
        TestDatabase.close()
    }

    @Test
    fun theAppStartsItsSchedulesPreloadShortcutAndAnalytics() {
        // Under lazy loading this first access is where CoreApplication starts, after the server's
        // address is already in the stored settings.
        val app = RuntimeEnvironment.getApplication() as CoreApplication
        assertSame(app, CoreApplication.getAppContext())
        // With an empty argument getApiUrl returns the local server's address, showing the stored
        // setting took effect at start.
        assertEquals(server.baseUrl(), AppInitializer.getApiUrl(""))

        // hourly measurement upload, one daily outdoor worker per remote-config time
        val work = WorkManager.getInstance(app)
        // single() fails if the unique name holds no entry or more than one.
        val upload = work.getWorkInfosForUniqueWork("measureRecordUploadWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)
        assertEquals(TimeUnit.HOURS.toMillis(1), upload.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(2, work.getWorkInfosByTag("outdoorAirQualityWorker").get().size)
        for (time in listOf("08:00", "18:30")) {
            // Each time gets its own unique name made by appending the time, for example
            // "outdoorAirQualityWorker08:00", while all share the tag counted above.
            val outdoor = work.getWorkInfosForUniqueWork("outdoorAirQualityWorker$time").get().single()
            assertEquals(TimeUnit.DAYS.toMillis(1), outdoor.periodicityInfo!!.repeatIntervalMillis)
        }

        // the API preload stores the server's light bands
        val dao = MyAirDataBase.getInstance(app).sysParameterLightDao()
        // The preload runs in the background, so this polls the DAO every 50 ms until at least 20
        // rows exist or 10 s pass. On timeout it returns whatever rows are there, and the
        // assertion below fails.
        val lights = runBlocking(Dispatchers.IO) {
            val deadline = System.currentTimeMillis() + 10_000
            while (dao.getAll().size < 20 && System.currentTimeMillis() < deadline) delay(50)
            dao.getAll()
        }
        // Upper limits are stored as strings, and the o3 bands must come back in ascending order.
        assertEquals(listOf("54", "70", "85", "105", "200"), lights.filter { it.type == "o3" }.map { it.upperLimit })

        // Exactly one dynamic shortcut must exist, and its intent must open CameraActivity.
        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        assertEquals(app.getString(R.string.camera_shortcut_id), shortcut.id)
        assertEquals(CameraActivity::class.java.name, shortcut.intent!!.component!!.className)

        // analytics user properties from the stored settings: nothing granted, paired or switched off yet
        val properties = FirebaseAnalytics.getInstance(app).userProperties
        // With no permission stored yet, the permission property reads as Denied.
        assertEquals(LocationPermission.Denied.value, properties[app.getString(R.string.property_value)])
        assertEquals("not_paired", properties[app.getString(R.string.property_pairing_state)])
        assertEquals("enable", properties[app.getString(R.string.property_feature_state)])
    }
}
