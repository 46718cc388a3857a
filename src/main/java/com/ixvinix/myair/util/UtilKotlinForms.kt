@file:JvmName("UtilKotlinForms")

package com.ixvinix.myair.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/*
 * The Kotlin forms Kotlin callers use for the helpers of the Java "...Kt" files in this package
 * (FragmentExtKt, DialogExtKt, DrawableExtKt, DensityExtKt, IntExtKt, LatLngExtKt, ViewExtKt) and of
 * ContextExtKt.kt: as extensions, or with the receiver as first argument. Each calls the helper.
 */

fun Fragment.logScreenView(@StringRes screenViewResId: Int) = FragmentExtKt.logScreenView(this, screenViewResId)

/**
 * Without JvmName, this plain form and the extension above would compile to the same JVM signature
 * and clash. The same holds for each "Of" form below.
 */
@JvmName("logScreenViewOf")
fun logScreenView(fragment: Fragment, @StringRes screenViewResId: Int) = FragmentExtKt.logScreenView(fragment, screenViewResId)

fun Fragment.logEvent(@StringRes eventNameResId: Int, data: Map<String, Any?>?) = FragmentExtKt.logEvent(this, eventNameResId, data)

@JvmName("logEventOf")
fun logEvent(fragment: Fragment, @StringRes eventNameResId: Int, data: Map<String, Any?>?) = FragmentExtKt.logEvent(fragment, eventNameResId, data)

fun Fragment.gotoBleDeviceActivity() = FragmentExtKt.gotoBleDeviceActivity(this)

@JvmName("gotoBleDeviceActivityOf")
fun gotoBleDeviceActivity(fragment: Fragment) = FragmentExtKt.gotoBleDeviceActivity(fragment)

fun Fragment.gotoLoginPageActivity() = FragmentExtKt.gotoLoginPageActivity(this)

@JvmName("gotoLoginPageActivityOf")
fun gotoLoginPageActivity(fragment: Fragment) = FragmentExtKt.gotoLoginPageActivity(fragment)

fun Fragment.isOverOSLimitation(sdkInt: Int): Boolean = FragmentExtKt.isOverOSLimitation(this, sdkInt)

/**
 * Both callbacks default to null, as in the Activity form below. Java callers see this one as
 * showDialogOf.
 */
@JvmName("showDialogOf")
fun showDialog(fragment: Fragment, message: String, confirm: (() -> Unit)? = null, cancel: (() -> Unit)? = null) =
    FragmentExtKt.showDialog(fragment, message, confirm, cancel)

fun Activity.showDialog(message: String, confirm: (() -> Unit)? = null, cancel: (() -> Unit)? = null) =
    DialogExtKt.showDialog(this, message, confirm, cancel)

/** [FragmentExtKt.waitToDoOverTimeAction]: runs [action] after [delayMillis] unless another run replaces it. */
fun Fragment.runWithDelay(delayMillis: Long = 300, action: () -> Unit) =
    FragmentExtKt.waitToDoOverTimeAction(this, delayMillis, action)

/** [FragmentExtKt.stopOverTimeAction]: drops the pending [runWithDelay] action. */
fun Fragment.cancelDelayedRuns() = FragmentExtKt.stopOverTimeAction(this)

fun Drawable.tintColor(color: Int): Drawable = DrawableExtKt.tintColor(this, color)

fun Float.dpToPx(): Float = DensityExtKt.dpToPx(this)

fun Int.dpToPxInt(): Int = IntExtKt.dpToPxInt(this)

/**
 * Being infix allows "a equalPosition b". What counts as equal is decided by
 * LatLngExtKt.equalPosition.
 */
infix fun LatLng.equalPosition(other: LatLng): Boolean = LatLngExtKt.equalPosition(this, other)

@JvmName("equalPositionOf")
fun equalPosition(first: LatLng, second: LatLng): Boolean = LatLngExtKt.equalPosition(first, second)

fun View.expandTouchArea(extra: Float) = ViewExtKt.expandTouchArea(this, extra)

@JvmName("expandTouchAreaOf")
fun expandTouchArea(view: View, extra: Float) = ViewExtKt.expandTouchArea(view, extra)

/** [goToLocationSettings] with the context as argument. */
fun navigateToLocationSettings(context: Context) = context.goToLocationSettings()

/** [readJson]: the raw resource's text. */
fun Context.readRawResourceText(@RawRes resId: Int): String = readJson(resId)

/**
 * The type token keeps T's generic arguments at runtime, which a plain class argument would lose
 * for types such as lists.
 */
@JvmName("fromJsonTypeTokenOf")
fun <T> fromJsonTypeToken(context: Context, @RawRes resource: Int, gson: Gson, typeToken: TypeToken<T>): T =
    context.fromJson(resource, gson, typeToken)
