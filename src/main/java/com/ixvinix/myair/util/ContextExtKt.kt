/*
 * Extension helpers on Context that load raw JSON resources into objects, open system settings
 * screens, store the current location permission level in shared preferences, show toasts and give
 * a short vibration. The JSON loaders read the resource into one string with readJson and pass it
 * to the supplied Gson. Plain top-level wrappers take the context as an argument so Java code can
 * call the same behaviour.
 */
@file:JvmName("ContextExtKt")

package com.ixvinix.myair.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import androidx.annotation.RawRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.common.model.LocationPermission
import com.ixvinix.myair.ui.util.hasBackgroundLocPermission
import com.ixvinix.myair.ui.util.hasForegroundLocPermission
import com.ixvinix.myair.ui.util2.MessageUtils

/**
 * Use this overload for generic targets such as lists, whose element type a Class cannot carry;
 * the distinct JVM names keep both overloads callable from Java.
 */
@JvmName("fromJsonTypeToken")
fun <T> Context.fromJson(@RawRes resource: Int, gson: Gson, typeToken: TypeToken<T>): T {
     readJson(resource).let { jsonText ->
         return gson.fromJson(jsonText, typeToken.type)
     }
}

@JvmName("fromJsonClass")
fun <T> Context.fromJson(@RawRes resource: Int, gson: Gson, clazz: Class<T>): T {
     readJson(resource).let { jsonText ->
        return gson.fromJson(jsonText, clazz)
    }
}

fun Context.goToLocationSettings() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

/**
 * A null or empty channelId opens the app-wide notification screen on API 26 and above, while
 * below 26 the app details screen opens instead.
 */
fun Context.goToNotificationSetting(channelId: String? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        openAppOrChannelNotificationSettings(channelId)
    } else {
        openAppDetailsSettings()
    }
}

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.openAppOrChannelNotificationSettings(channelId: String?) {
    var key = Settings.EXTRA_APP_PACKAGE
    var value: String? = packageName
    // With a channel, the intent carries both the package and the channel id; without one, only
    // the package is added at the final putExtra.
    val intent = if (!channelId.isNullOrEmpty()) {
        key = Settings.EXTRA_CHANNEL_ID
        value = channelId
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
    } else {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    }
    intent.putExtra(key, value)
    startActivity(intent)
}

private fun Context.openAppDetailsSettings() {
    val uri: Uri = Uri.fromParts("package", packageName, null)
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
}

/**
 * Lines are joined with no separator, so line breaks vanish from the text; use closes the reader
 * even if reading fails.
 */
fun Context.readJson(@RawRes resId: Int): String {
    return resources.openRawResource(resId)
        .bufferedReader()
        .use { it.lineSequence().joinToString("") }
}

fun Context.saveLocPermissionPref() {
    val isForeground = hasForegroundLocPermission()
    // Background permission is checked first, so a user holding both permissions is stored as
    // Always, not WhenInUse.
    val lastLocPermission = when {
         hasBackgroundLocPermission() -> LocationPermission.Always
        isForeground -> LocationPermission.WhenInUse
        else -> LocationPermission.Denied
    }
    AppInitializer.getPreferences().edit().putString(
        "location_authorization",
        lastLocPermission.value
    ).apply()
}

/** The names callers use for [saveLocPermissionPref]: as an extension, or with the context as argument. */
fun Context.saveLocationPermissionState() = saveLocPermissionPref()

@JvmName("saveLocationPermissionStateOf")
fun saveLocationPermissionState(context: Context) = context.saveLocPermissionPref()

fun Context.showToast(@StringRes id: Int, duration: Int) {
    MessageUtils.makeToast(this, id, duration)
}

/** The form Java callers and activities use: the context passed as the first argument. */
fun showToastResId(context: Context, @StringRes textResId: Int, duration: Int) {
    context.showToast(textResId, duration)
}

fun Context.showToast(text: String, duration: Int) {
    MessageUtils.showToast(this, text, duration)
}

fun showToastText(context: Context, text: String, duration: Int) {
    context.showToast(text, duration)
}

fun Context.vibrate() {
    val vibrator = ContextCompat.getSystemService(this, Vibrator::class.java) as Vibrator
    // Devices without a vibrator do nothing. Q and above play the system tick effect, O to P play
    // a 10 ms one-shot at default amplitude, and older versions use the millisecond call.
    if (vibrator.hasVibrator()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(10)
        }
    }
}

/** The form Java callers use for [vibrate]. */
fun vibrateDevice(context: Context) {
    context.vibrate()
}
