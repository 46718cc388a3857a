package com.ixvinix.myair.location

import android.content.Context
import androidx.work.ListenableWorker
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Schedules and cancels the app's periodic background work. Implemented by WorkManagerScheduler.
 */
interface WorkScheduler {
    /** initialDelay is in milliseconds. */
    fun schedulePeriodic(
        context: Context,
        classObject: KClass<out ListenableWorker>,
        uniqueWorkName: String,
        tag: String,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
        initialDelay: Long
    )

    /**
     * Cancels only the work under this unique name.
     */
    fun cancelWork(context: Context, uniqueWorkName: String)

    /**
     * Cancels all work that carries the tag, whatever its unique name.
     */
    fun cancelWorkByTag(context: Context, tag: String)
}
