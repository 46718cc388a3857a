/*
 * Context helpers for system services, window size, starting activities and location permission
 * checks. SdkVersionKt checks choose between newer and older platform APIs, and each permission
 * check passes on versions where that permission is not requested at runtime.
 */
@file:JvmName("ContextExtensionsKt")

package com.ixvinix.myair.ui.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.ixvinix.myair.ui.util.SdkVersionKt.*

fun Context.getConnectivityManager() = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?

fun Context.getWindowManager() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * From Android R the bounds come from the current window metrics. Earlier versions use the default
 * display's metrics as a rectangle at 0,0, which stays 0×0 if there is no display.
 */
fun Context.getWindowBounds(): Rect {
    return if (isAtLeastR()) {
        getWindowManager().currentWindowMetrics.bounds
    } else {
        val displayMetrics = DisplayMetrics()
        val display = getWindowManager().defaultDisplay
        display?.getMetrics(displayMetrics)
        Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}

fun Context.safeStartActivity(intent: Intent) {
    // Checking resolveActivity first means an intent nobody handles is logged instead of
    // startActivity throwing ActivityNotFoundException.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        Log.d("ContextExtension", "No Intent available to handle action")
    }
}

fun Context.hasForegroundLocPermission(): Boolean {
    // Before Android M, permissions are granted at install, so the check returns true; only fine
    // location counts.
    return !isAtLeastM() || ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasBackgroundLocPermission(): Boolean {
    // Before Android Q, background location is not a separate permission, so the check returns
    // true.
    return !isAtLeastQ() || ContextCompat.checkSelfPermission(
        this, Manifest.permission.ACCESS_BACKGROUND_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}
