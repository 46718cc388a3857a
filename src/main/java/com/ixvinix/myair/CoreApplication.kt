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
import androidx.lifecycle.d0
import androidx.slice.d_2
import androidx.work.f_2
import androidx.work.p
import androidx.work.v
import androidx.work.x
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
import com.ixvinix.myair.ui.util2.AnalyticsTracker
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.worker.MeasureRecordUploadWorker
import com.ixvinix.myair.worker.OutdoorAirQualityWorker
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreApplication : dagger.android.DaggerApplication(), OnMapsSdkInitializedCallback {
    lateinit var locationUtil: LocationService
    lateinit var workerUtil: WorkScheduler
    lateinit var systemParamsTask: SuspendAction
    lateinit var compatibleModelTask: SuspendAction

    @Inject
    lateinit var daggerWorkerFactory: x

    private val locationPref by lazy { StringPreferenceLiveData(AppInitializer.getPreferences(), "location_authorization", "") }
    private val macAddressPref by lazy { StringPreferenceLiveData(this.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0), "com.ixvinix.bluetooth.mac_address", "") }
    private val outdoorNotifyPref by lazy { BooleanPreference(this.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0), "OUTDOOR_AIR_NOTIFY", true) }
    @Inject lateinit var activityLifecycleCallback: Application.ActivityLifecycleCallbacks
    lateinit var callback: PolluterLightUtil

    override fun applicationInjector(): dagger.android.AndroidInjector<out dagger.android.DaggerApplication> = AppComponentImpl.builder().create(this)

    override fun onCreate() {
        // The shared preferences store is set up before super.onCreate(), so anything created
        // during component injection already finds it ready.
        AppInitializer.init(this)
        super.onCreate()

        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)
        // This is a weak reference, so getAppContext() can return null. Callers must handle that.
        appContextRef = WeakReference(this)
        PreferenceStore.init(this)
        AnalyticsTracker.setAccountProperties(this)
        FirebaseAnalytics.getInstance(this).b(30000)
        Session.LoginManager.init(this)
        saveLocationPermissionState(this)

        observeSettings()
        registerPm25Slice()

        loadApi()
        initBleDeviceInfo()
        initWorkManager()
        scheduleMeasureUpload()
        initLocationUtil()
        scheduleOutdoorWorkers()
        createCameraShortcut()

        AppLogger.setEnabled(true)

        // Registered last, so these callbacks only see activities created after the rest of
        // startup has run.
        registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }
    private fun createCameraShortcut() {
        // ShortcutManager exists only from API 25, so on older devices no camera shortcut is
        // created.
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

                // Assigning the list replaces all dynamic shortcuts, so this camera shortcut
                // becomes the only one.
                shortcutManager.dynamicShortcuts = listOf(cameraShortcut)
            }
        }
    }

    private fun findVoiceInteractionPackage(context: Context): String? {
        val pm = context.packageManager
        val services = pm.queryIntentServices(Intent(VoiceInteractionService.SERVICE_INTERFACE), 0)
        // When several services match, the first result returned is used.
        return if (services.isEmpty()) null else services[0].serviceInfo.packageName
    }

    private fun registerPm25Slice() {
        // A failure here is logged and reported to Crashlytics but never stops app startup.
        try {
            val context = applicationContext
            val sliceUri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.ixvinix.myair.Pm25SliceProvider").build()
            // Without an installed voice interaction service, no permission is granted and the
            // slice stays unregistered.
            val packageName = findVoiceInteractionPackage(context) ?: return
            d_2.a(context).d(packageName, sliceUri)
        } catch (e: Exception) {
            DebugLogger.logError(CoreApplication::class.java.simpleName, e.message, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun initBleDeviceInfo() {
        // Resets the stored device state on every process start, so a measurement or connection
        // left over from a killed process is not shown as still active.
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

    private fun loadApi() {
        // These run one after the other on a background coroutine, so compatibleModelTask starts
        // only after systemParamsTask.execute() returns.
        GlobalScope.launch {
            systemParamsTask.execute()
            compatibleModelTask.execute()
        }
    }

    private fun observeSettings() {
        locationPref.h(object : d0<String?> {
            override fun a(locationPermission: String?) {
                DebugLogger.logDebug(this@CoreApplication.javaClass.simpleName, "locationPermission= $locationPermission")
                // Both null and "" are reported as Denied, so a fresh install with no stored value
                // counts as denied.
                var userProperty = locationPermission?.takeIf { it.isNotEmpty() } ?: LocationPermission.Denied.value
                AnalyticsTracker.setStringProperty(this@CoreApplication, userProperty)
            }
        })


        macAddressPref.h(object : d0<String> {
            override fun a(macAddress: String?) {
                // The device counts as paired whenever a non-empty MAC address is stored.
                AnalyticsTracker.setPairedState(this@CoreApplication, (!macAddress.isNullOrEmpty()))
            }
        })

        outdoorNotifyPref.h(object : d0<Boolean?> {
            override fun a(notify: Boolean?) {
                // A missing value is treated as enabled, which matches the preference default of
                // true.
                AnalyticsTracker.setFeatureEnabled(this@CoreApplication, notify ?: true)
            }
        })
    }

    private fun initLocationUtil() {
        locationUtil.setLocationJobScheduler(this, true)
    }

    private fun scheduleOutdoorWorkers() {
        // Every outdoor worker shares this tag, so cancelling by tag first drops schedules for
        // times the remote config no longer lists before the current ones are added.
        workerUtil.cancelWorkByTag(this, "outdoorAirQualityWorker")
        val dailyNotifyTimes: List<String>? = RemoteConfigManager.getDailyNotifyTimes()
        // A null list leaves no outdoor workers scheduled, since all were just cancelled.
        dailyNotifyTimes?.forEach {
            // Each entry must look like "HH:MM". An entry without a colon throws IndexOutOfBounds
            // here, and a non-numeric part throws NumberFormatException, which aborts onCreate.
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
        // Runs MeasureRecordUploadWorker once every hour. Its period has no initial delay, so the
        // first run may start as soon as WorkManager allows.
        val request = p.a(MeasureRecordUploadWorker::class.java, 1, TimeUnit.HOURS).b()
        // Enqueued as unique work "measureRecordUploadWorker" with REPLACE, so each app start
        // swaps the pending request for a new one instead of stacking duplicate periodic jobs.
        v.g(this).f(
            "measureRecordUploadWorker",
            f_2.REPLACE,
            request
        )
    }

    /**
     * This must run before scheduleMeasureUpload and scheduleOutdoorWorkers, because WorkManager
     * has to be configured with the injected worker factory before any work is enqueued.
     */
    private fun initWorkManager() {
        val builder = androidx.work.b.a()
        builder.b(daggerWorkerFactory)
        v.h(this, builder.a())
        v.g(this).a()
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("myAir", "The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Log.d("myAir", "The legacy version of the renderer is used.")
        }
    }

    companion object {
        private var appContextRef: WeakReference<Context>? = null

        fun getAppContext(): Context? = appContextRef?.get()

        var appTag: String = ""
    }
}
