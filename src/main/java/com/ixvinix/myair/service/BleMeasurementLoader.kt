package com.ixvinix.myair.service

import com.ixvinix.myair.callback.UploadCallback
import java.lang.ref.WeakReference

/**
 * Kotlin form of BleMeasurementLoader.java (which stays out of the build): the Java copy is the
 * decompiled interface, whose DefaultImpls stands for the default null argument.
 */
interface BleMeasurementLoader {
    /**
     * This is not suspending. Callers may omit the callback, which then arrives as null.
     */
    fun loadBleMeasurementDataFromDB(weakReference: WeakReference<UploadCallback>? = null)
}
