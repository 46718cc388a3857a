/*
 * Starts up the app process and prepares every shared service before any screen opens.
 * DaggerApplication injects the fields, and onCreate then sets up maps, analytics, session and
 * preference observers, grants slice access, resets the stored device state, fetches remote data
 * and schedules the background workers. The order of steps matters: WorkManager is initialized
 * with the injected factory and cleared before the periodic jobs are enqueued again. The companion
 * object keeps a weak reference to the application and a few static values that other code reads.
 */
package com.ixvinix.myair

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import android.service.voice.VoiceInteractionService
import android.util.Log
import androidx.lifecycle.Observer
import androidx.slice.SliceManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvinix.myair.activity.CameraActivity
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.di.AppComponentImpl
import com.ixvinix.myair.location.BooleanPreference
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PolluterLightUtil
import com.ixvinix.myair.location.RemoteConfigManager
import com.ixvinix.myair.location.StringPreferenceLiveData
import com.ixvinix.myair.location.WorkScheduler
import com.ixvinix.myair.logging.AppLogger
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.pollutant.MeasureStatus
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.action.SuspendAction
import com.ixvinix.myair.common.model.LocationPermission
import com.ixvinix.myair.network2.Session
import com.ixvinix.myair.ui.util2.AnalyticsTracker.INSTANCE as AnalyticsTracker
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.worker.MeasureDataSyncWorker
import com.ixvinix.myair.worker.MeasureRecordUploadWorker
import com.ixvinix.myair.worker.OutdoorAirQualityWorker
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements OnMapsSdkInitializedCallback so the instance itself can be passed to MapsInitializer
 * in onCreate.
 */
class CoreApplication : dagger.android.DaggerApplication(), OnMapsSdkInitializedCallback {
    lateinit var locationUtil: LocationService
    lateinit var workerUtil: WorkScheduler
    lateinit var systemParamsTask: SuspendAction
    lateinit var compatibleModelTask: SuspendAction

    /**
     * Set during Dagger injection in super.onCreate and handed to WorkManager in initWorkManager,
     * so workers are built with their injected dependencies.
     */
    @Inject
    lateinit var daggerWorkerFactory: WorkerFactory

    /**
     * Lazy, so the LiveData is first built when observeSettings attaches its observer; the default
     * empty string is later reported as the denied permission value.
     */
    private val locationPref by lazy { StringPreferenceLiveData(AppInitializer.getPreferences(), "location_authorization", "") }
    /**
     * An empty stored address is treated as "no paired device" by the observer in observeSettings.
     */
    private val macAddressPref by lazy { StringPreferenceLiveData(this.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0), "com.ixvinix.bluetooth.mac_address", "") }
    /**
     * Defaults to true, matching the fallback the observer uses when it receives null.
     */
    private val outdoorNotifyPref by lazy { BooleanPreference(this.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0), "OUTDOOR_AIR_NOTIFY", true) }
    /**
     * Injected like the factory above and registered only at the very end of onCreate.
     */
    @Inject lateinit var activityLifecycleCallback: Application.ActivityLifecycleCallbacks
    lateinit var callback: PolluterLightUtil

    override fun applicationInjector(): dagger.android.AndroidInjector<out dagger.android.DaggerApplication> = AppComponentImpl.builder().create(this)

    override fun onCreate() {
        // Runs before super.onCreate, and so before field injection; locationPref reads its
        // preferences through AppInitializer.
        AppInitializer.init(this)
        super.onCreate()

        // Requests the latest renderer; the outcome arrives asynchronously in
        // onMapsSdkInitialized.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)
        // Until this line runs, getAppContext and appContext return null.
        appContextRef = WeakReference(this)
        PreferenceStore.init(this)
        AnalyticsTracker.setAccountProperties(this)
        // The session timeout is in milliseconds, so 30000 is 30 seconds.
        FirebaseAnalytics.getInstance(this).setSessionTimeoutDuration(30000)
        Session.register(this)
        saveLocationPermissionState(this)

        observeSettings()
        registerPm25Slice()

        loadApi()
        initBleDeviceInfo()
        // Must come before the two schedule calls below, which call WorkManager.getInstance and
        // rely on the custom configuration; this step also cancels all earlier work.
        initWorkManager()
        scheduleMeasureUpload()
        scheduleMeasureDataSync()
        initLocationUtil()
        scheduleOutdoorWorkers()
        createCameraShortcut()

        AppLogger.enabled = true

        registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }
    /**
     * Works only on API 25 and above, where ShortcutManager exists; on older devices nothing
     * happens.
     */
    private fun createCameraShortcut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)

            if (null != shortcutManager) {
                val cameraIntent = Intent(this, CameraActivity::class.java)
                cameraIntent.action = Intent.ACTION_VIEW

                val cameraShortcut = ShortcutInfo.Builder(this, getString(R.string.camera_shortcut_id))
                    .setIntent(cameraIntent)
                    .setShortLabel(getString(R.string.camera_shortcut_short_label))
                    .setLongLabel(getString(R.string.camera_shortcut_long_label))
                    .setDisabledMessage(getString(R.string.camera_shortcut_disabled_message))
                    .setIcon(android.graphics.drawable.Icon.createWithResource(applicationContext, R.drawable.ic_photo_camera))
                    .build()

                // Assigning the list replaces the whole set of dynamic shortcuts, so after each
                // launch only the camera shortcut is published.
                shortcutManager.dynamicShortcuts = listOf(cameraShortcut)
            }
        }
    }

    /**
     * Takes the first service that handles the voice interaction intent and returns its package;
     * it returns null when no such service is installed.
     */
    private fun findVoiceInteractionPackage(context: Context): String? {
        val pm = context.packageManager
        val services = pm.queryIntentServices(Intent(VoiceInteractionService.SERVICE_INTERFACE), 0)
        return if (services.isEmpty()) null else services[0].serviceInfo.packageName
    }

    /**
     * Grants the found voice interaction package access to slices under the Pm25SliceProvider
     * authority. Without such a package it returns early, and any exception is logged and sent to
     * Crashlytics, so startup continues.
     */
    private fun registerPm25Slice() {
        try {
            val context = applicationContext
            val sliceUri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.ixvinix.myair.Pm25SliceProvider").build()
            val packageName = findVoiceInteractionPackage(context) ?: return
            SliceManager.getInstance(context).grantSlicePermission(packageName, sliceUri)
        } catch (e: Exception) {
            DebugLogger.logError(CoreApplication::class.java.simpleName, e.message, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Resets the stored device state at every launch: standby status, empty measuring value,
     * disconnected GATT state and sync parameters marked UNDO. It runs in a GlobalScope coroutine
     * that nobody awaits, so later startup steps can run before the reset finishes.
     */
    private fun initBleDeviceInfo() {
        GlobalScope.launch {
            BleDeviceInfoService(applicationContext).apply {
                // 初始化儀器狀態
                val measureStatus = MeasureStatus.OnStandby.statusId
                setMeasureStatus(measureStatus)
                setMeasuringValue("")

                // 初始化藍芽連線狀態
                val connectionState = ConnectionState.DISCONNECT.name
                updateGattConnectingStatus(connectionState)

                // 初始化同步參數的工作狀態
                val syncParamsUndo = BleDeviceInfo.SyncParamsStatus.UNDO.name
                updateSyncParamsStatus(syncParamsUndo)
            }
        }
    }

    /**
     * Both tasks run one after the other in a single detached coroutine, so compatibleModelTask
     * starts only after systemParamsTask.execute returns.
     */
    private fun loadApi() {
        GlobalScope.launch {
            systemParamsTask.execute()
            compatibleModelTask.execute()
        }
    }

    private fun observeSettings() {
        locationPref.observeForever(object : Observer<String?> {
            override fun onChanged(locationPermission: String?) {
                DebugLogger.logDebug(this@CoreApplication.javaClass.simpleName, "locationPermission= $locationPermission")
                // Both null and "" fall back to LocationPermission.Denied.value; any other string,
                // for example a stored "always", is sent unchanged.
                var userProperty = locationPermission?.takeIf { it.isNotEmpty() } ?: LocationPermission.Denied.value
                AnalyticsTracker.setStringProperty(this@CoreApplication, userProperty)
            }
        })


        macAddressPref.observeForever(object : Observer<String?> {
            override fun onChanged(macAddress: String?) {
                // Paired is true exactly when the stored MAC address is non-null and non-empty.
                AnalyticsTracker.setPairedState(this@CoreApplication, (!macAddress.isNullOrEmpty()))
            }
        })

        outdoorNotifyPref.observeForever(object : Observer<Boolean?> {
            override fun onChanged(notify: Boolean?) {
                // A null value counts as enabled, the same as the preference default.
                AnalyticsTracker.setFeatureEnabled(this@CoreApplication, notify ?: true)
            }
        })
    }

    private fun initLocationUtil() {
        locationUtil.setLocationJobScheduler(this, true)
    }

    /**
     * First cancels every job carrying the shared tag, then enqueues one daily job for each
     * "HH:mm" time from remote config. For "08:30" the string splits into 8 and 30, the delay is
     * the milliseconds until that time, and the unique name is "outdoorAirQualityWorker08:30". A
     * null list schedules nothing.
     */
    private fun scheduleOutdoorWorkers() {
        workerUtil.cancelWorkByTag(this, "outdoorAirQualityWorker")
        val dailyNotifyTimes: List<String>? = RemoteConfigManager.INSTANCE.dailyNotifyTimes
        dailyNotifyTimes?.forEach {
            val hhmm = it.split(":")
            val delay = DateUtil.getMillisUntil(hhmm[0].toInt(), hhmm[1].toInt())
            workerUtil.schedulePeriodic(
                context = this,
                classObject = OutdoorAirQualityWorker::class,
                uniqueWorkName = "outdoorAirQualityWorker$it",
                tag = "outdoorAirQualityWorker",
                repeatInterval = 1,
                repeatIntervalTimeUnit = TimeUnit.DAYS,
                initialDelay = delay
            )
        }
    }

    // 定期回報
    private fun scheduleMeasureUpload() {
        // REPLACE cancels any existing unique work with this name and starts a new hourly period
        // on each launch.
        val request = PeriodicWorkRequest.Builder(MeasureRecordUploadWorker::class.java, 1, TimeUnit.HOURS).build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "measureRecordUploadWorker",
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )
    }

    // Pulls the records kept on the paired device every hour (the worker skips a run without a
    // saved device); BleDeviceInfoService.reset cancels this unique work when the device is
    // forgotten.
    private fun scheduleMeasureDataSync() {
        // Same hourly REPLACE pattern as the upload job, under its own unique name.
        val request = PeriodicWorkRequest.Builder(MeasureDataSyncWorker::class.java, 1, TimeUnit.HOURS).build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "measureDataSyncWorker",
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )
    }

    private fun initWorkManager() {
        val builder = androidx.work.Configuration.Builder()
        builder.setWorkerFactory(daggerWorkerFactory)
        // Manual initialization with the injected worker factory; WorkManager allows initialize
        // only once per process.
        WorkManager.initialize(this, builder.build())
        // Cancels all enqueued work, which is why onCreate enqueues the periodic jobs again right
        // after this call.
        WorkManager.getInstance(this).cancelAllWork()
    }

    /**
     * Only logs which renderer the Maps SDK picked; nothing else depends on it.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("myAir", "The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Log.d("myAir", "The legacy version of the renderer is used.")
        }
    }

    companion object {
        /**
         * Weak, so the static field does not itself keep the Application alive; readers must
         * handle null.
         */
        private var appContextRef: WeakReference<Context>? = null

        fun getAppContext(): Context? = appContextRef?.get()

        var appTag: String = ""

        /** The same weak reference as [getAppContext], read as a property (AppLogger). */
        @get:JvmName("appContext")
        val appContext: Context? get() = appContextRef?.get()

        /** The member's access token (the store's "authToken"), sent in the User-Agent. */
        fun getAccessToken(): String = PreferenceStore.getAccountString("authToken")

        /** "<model> <firmware>" of the paired device, set once its info is stored. */
        private var deviceVersion: String = ""

        fun setDeviceVersion(version: String) {
            deviceVersion = version
        }
    }
}
