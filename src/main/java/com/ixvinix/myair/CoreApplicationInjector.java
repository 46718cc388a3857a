/*
 * Static setters that place dependencies into fields of a CoreApplication: a worker factory, two
 * SuspendAction tasks, a WorkScheduler, a LocationService, a PolluterLightUtil and an activity
 * lifecycle callback. Each method writes exactly one field, so a field stays unset until its
 * method runs, and calling a method again replaces the earlier value.
 */
package com.ixvinix.myair;

import android.app.Application;

import androidx.work.WorkerFactory;

import com.ixvinix.myair.action.SuspendAction;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.location.WorkScheduler;

/**
 * 用於注入 CoreApplication 中所需的依賴。
 */
public final class CoreApplicationInjector {

    /**
     * 注入 WorkManager 相關元件。
     */
    public static void injectWorkManager(CoreApplication instance, WorkerFactory daggerWorkerFactory) {
        instance.daggerWorkerFactory = daggerWorkerFactory;
    }

    /**
     * 注入第一個 SuspendAction。
     */
    public static void injectPrimaryComponent(CoreApplication instance, SuspendAction compatibleModelTask) {
        // Both SuspendAction setters take the same type, so only the method called decides whether
        // the task lands in compatibleModelTask or in systemParamsTask.
        instance.compatibleModelTask = compatibleModelTask;
    }

    /**
     * 注入第二個 SuspendAction。
     */
    public static void injectSecondaryComponent(CoreApplication instance, SuspendAction systemParamsTask) {
        instance.systemParamsTask = systemParamsTask;
    }

    /**
     * 注入 WorkScheduler。
     */
    public static void injectPreferenceStore(CoreApplication instance, WorkScheduler workerUtil) {
        instance.workerUtil = workerUtil;
    }

    /**
     * 注入 LocationService。
     */
    public static void injectAppRepository(CoreApplication instance, LocationService locationUtil) {
        instance.locationUtil = locationUtil;
    }

    /**
     * 注入 PolluterLightUtil。
     */
    public static void injectUserSession(CoreApplication instance, PolluterLightUtil unusedCallback) {
        instance.callback = unusedCallback;
    }

    /**
     * 注入 Activity 生命週期回呼。
     */
    public static void injectLifecycleCallbacks(CoreApplication instance, Application.ActivityLifecycleCallbacks activityLifecycleCallback) {
        instance.activityLifecycleCallback = activityLifecycleCallback;
    }
}
