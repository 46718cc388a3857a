package com.ixvinix.myair.location

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * WorkScheduler on WorkManager. A new schedule under a unique name replaces the old one, so the
 * caller's initial delay (the time until the next run) always applies.
 */
class WorkManagerScheduler : WorkScheduler {
    override fun schedulePeriodic(
        context: Context,
        classObject: KClass<out ListenableWorker>,
        uniqueWorkName: String,
        tag: String,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
        initialDelay: Long
    ) {
        // WorkManager clamps a repeat interval below its 15-minute minimum up to 15 minutes.
        val request = PeriodicWorkRequest.Builder(classObject.java, repeatInterval, repeatIntervalTimeUnit)
            .addTag(tag)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE cancels any existing work under this name, including a run in progress, and
        // starts over with the new delay.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.REPLACE, request)
    }

    override fun cancelWork(context: Context, uniqueWorkName: String) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }

    override fun cancelWorkByTag(context: Context, tag: String) {
        // Cancels every request carrying the tag, not only the one scheduled under a single unique
        // name.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)
    }
}
