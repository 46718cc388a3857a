/*
 * Wraps the Android and Play services location APIs behind LocationService: it asks for
 * permissions with rationale and background-location dialogs, checks location settings, gets
 * single location fixes, geocodes, measures distance and schedules a periodic WorkManager job.
 * enableLocation and cancelLocationFragment pick the background-location dialog on API 30 and
 * above, and otherwise fall back to requestPermission or requestFragmentPermission. Those two show
 * a rationale dialog only when the system says one is due. Settings checks and location updates
 * both build their request with createLocationRequest, so the settings that are checked match the
 * updates that are requested. Turning the job off also overwrites the saved coordinates with "0".
 */
package com.ixvinix.myair.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.ixvinix.myair.R
import com.ixvinix.myair.AppInitializer as SharedPrefs
import com.ixvinix.myair.callback.Callback
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.util.GmsResolutionKt
import com.ixvinix.myair.worker.LocationUpdateWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.TimeUnit

class LocationHelper : LocationService {
    private val tag = LocationHelper::class.java.simpleName
    /**
     * On API 29 exactly, fine and background location are requested together. On every other level
     * only fine location is in this array, and on API 30 and above background location is asked
     * for by the separate background dialogs.
     */
    private val permissions: Array<String> = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
        arrayOf(
            ACCESS_FINE_LOCATION,
            ACCESS_BACKGROUND_LOCATION
        )
    } else {
        arrayOf(ACCESS_FINE_LOCATION)
    }
    /**
     * The rationale check in requestPermission and requestFragmentPermission uses this permission,
     * exposed as providerName. It is fine location below API 29 and background location from API
     * 29 on, so it can differ from what the permissions array requests.
     */
    private val rationalePermission: String =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ACCESS_FINE_LOCATION
        } else {
            ACCESS_BACKGROUND_LOCATION
        }

    /**
     * Writes the string "0" to both keys rather than removing them. It runs when the periodic job
     * is cancelled.
     */
    private fun clearSavedLocation() {
        SharedPrefs.apply {
            putString("LOCATION_LATITUDE", "0")
            putString("LOCATION_LONGITUDE", "0")
        }
    }

    /**
     * Checks device settings against createLocationRequest. On success it calls
     * callback.onSuccess. On any failure, a ResolvableApiException is first handed to onResolvable
     * so the caller can show the system dialog, and a SendIntentException from that is logged and
     * swallowed. callback.onError then runs for every failure, even while a resolution dialog is
     * showing.
     */
    private fun requestLocationSettings(
        context: Context,
        callback: Callback?,
        onResolvable: (ResolvableApiException) -> Unit
    ) {
        LocationServices.getSettingsClient(context).checkLocationSettings(
            LocationSettingsRequest.Builder().apply {
                addAllLocationRequests(listOf(createLocationRequest()))
            }.build()
        ).addOnSuccessListener { callback?.onSuccess() }.addOnFailureListener { ex ->
            DebugLogger.logDebug(javaClass.simpleName, "checkLocationSettings fail: " + ex.message)
            try {
                ((ex as? ResolvableApiException)?.let(onResolvable))
            } catch (e: IntentSender.SendIntentException) {
                DebugLogger.logError(
                    javaClass.simpleName, "startResolutionForResult fail: " + e.message, e
                )
            }
            callback?.onError(ex)
        }
    }

    /**
     * The same request serves both the settings check and startLocationUpdates, so a change here
     * changes both.
     */
    private fun createLocationRequest(): LocationRequest =
        LocationRequest().apply {
            setInterval(6000L)
            setFastestInterval(6000L)
            setPriority(100)
        }

    override suspend fun reverseGeocode(
        context: Context, lat: Double, lng: Double, locale: Locale
    ): Address? = withContext(Dispatchers.IO) {
        // Starts empty so that any exception from the Geocoder (for example no network or no
        // backend) ends in a null result. A null list from the platform would also throw inside
        // the try, because list is declared non-null.
        var list: List<Address> = emptyList()
        try {
            list = Geocoder(context, locale).getFromLocation(lat, lng, 1)
        } catch (e: Exception) {
            DebugLogger.logError(tag, e.message, e)
        }
        if (!list.isNullOrEmpty()) list[0] else null
    }

    /**
     * Returns whether the GPS provider is enabled in LocationManager; no Geocoder is consulted.
     * startLocationUpdates uses it to decide whether unavailability is fatal.
     */
    override fun isGeocoderAvailable(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )

    /**
     * SphericalUtil returns the great-circle distance in meters, computed off the main thread on
     * the Default dispatcher.
     */
    override suspend fun computeDistance(pointA: LatLng, pointB: LatLng): Double =
        withContext(Dispatchers.Default) {
            SphericalUtil.computeDistanceBetween(pointA, pointB)
        }

    /**
     * Up to 5 candidates are requested but only the first is returned. A null list, an empty list
     * or an exception all give null, and return@withContext leaves the lambda early on a hit.
     */
    override suspend fun geocodeAddress(context: Context, address: String): Address? =
        withContext(Dispatchers.IO) {
            try {
                Geocoder(context).getFromLocationName(address, 5)?.let {
                    if (it.isNotEmpty()) {
                        return@withContext it[0]
                    }
                }
            } catch (e: Exception) {
                DebugLogger.logError(tag, e.message, e)
            }
            null
        }

    /**
     * Requests fused updates, but both callbacks remove themselves after their first event, so
     * this behaves as a single fix. Without fine-location permission it reports NO_PERMISSION and
     * never touches the provider.
     */
    override fun startLocationUpdates(context: Context, callback: LocationListener) {
        if (isLocationEnabled(context)) {
            LocationServices.getFusedLocationProviderClient(context).let {
                it.requestLocationUpdates(
                    createLocationRequest(),
                    object : LocationCallback() {

                        override fun onLocationAvailability(availability: LocationAvailability?) {
                            // Unavailability ends the request only when the GPS provider is also
                            // disabled. Otherwise the callback stays registered and waits for a
                            // result.
                            if (null != availability && !availability.isLocationAvailable) {
                                //if no provider is available
                                if (!isGeocoderAvailable(context)) {
                                    callback.onFailure(LocationListener.FailType.GPS_PROVIDER_NOT_WORK)
                                    it.removeLocationUpdates(this)
                                }
                            }
                        }

                        // Every result ends the request, even an empty or null one, so the
                        // listener gets exactly one onLocation or onFailure from here. From a
                        // batch, the first location is used.
                        override fun onLocationResult(result: LocationResult?) {
                            if (null != result) {
                                if (result.locations.isNotEmpty()) {
                                    callback.onLocation(result.locations[0])
                                } else {
                                    callback.onFailure(LocationListener.FailType.UNKNOWN)
                                }
                            } else {
                                DebugLogger.logDebug(tag, "onLocationResult, result= null")
                                callback.onFailure(LocationListener.FailType.UNKNOWN)
                            }
                            it.removeLocationUpdates(this)
                        }
                    }, null
                )
            }
        } else {
            callback.onFailure(LocationListener.FailType.NO_PERMISSION)
        }
    }

    /**
     * On API 30 and above this goes straight to the background dialog with request code 1010.
     * Lower levels call requestPermission with the request code default declared in
     * LocationService.
     */
    override fun enableLocation(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showBackgroundPermissionDialog(activity, 1010)
        } else {
            requestPermission(activity)
        }
    }

    /**
     * When a rationale is due, the permission request runs only after OK, and Cancel dismisses
     * with no request and no callback.
     */
    override fun requestPermission(activity: Activity, requestCode: Int) {
        val shouldShow = activity.shouldShowRequestPermissionRationale(providerName)
        if (shouldShow) {
            AlertDialog.Builder(activity).apply {
                setTitle(R.string.app_name)
                setMessage(R.string.permission_rationale_location)
                setPositiveButton(R.string.ok) { _, _ ->
                    ActivityCompat.requestPermissions(activity, permissions, requestCode)
                }
                setNegativeButton(R.string.cancel, NoOpDialogListenerA)
                show()
            }
        } else {
            activity.requestPermissions(permissions, requestCode)
        }
    }

    /**
     * With KEEP, an already queued job keeps its schedule, so calling again with isActive true
     * does not restart it. Fifteen minutes is the shortest period WorkManager accepts. Cancelling
     * uses the same unique name as enqueueing.
     */
    override fun setLocationJobScheduler(context: Context, isActive: Boolean, startTime: Long?) {
        if (isActive) {
            PeriodicWorkRequest.Builder(LocationUpdateWorker::class.java, 15L, TimeUnit.MINUTES).build().let {
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "locationUpdateWorker", ExistingPeriodicWorkPolicy.KEEP, it
                )
            }
        } else {
            WorkManager.getInstance(context).cancelUniqueWork("locationUpdateWorker")
            clearSavedLocation()
        }
    }

    /**
     * Example: fine location granted, background denied once on API 30. The first test fails
     * because fine is granted. The second matches, so the background dialog shows. When no
     * rationale is due for either permission, nothing happens.
     */
    override fun requestLocationFragment(fragment: Fragment) {
        if (!isLocationEnabled(fragment.requireContext()) &&
            fragment.shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)
        ) {
            requestFragmentPermission(fragment)
        } else if (!hasLocationPermission(fragment.requireContext()) &&
            fragment.shouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION)
        ) {
            cancelLocationFragment(fragment)
        }
    }

    override fun checkLocationSettings(
        fragment: Fragment, requestCode: Int, callback: Callback?
    ) {
        requestLocationSettings(
            fragment.requireContext(),
            callback
        ) { exception ->
            if (fragment.isAdded && !fragment.isRemoving && !fragment.isDetached && fragment.view != null) {
                try {
                    GmsResolutionKt.startResolutionForResult(exception, fragment, requestCode)
                } catch (e: Exception) {
                    Log.e(fragment::class.java.simpleName, e.message, e)
                }
            }
        }
    }

    override val providerName: String get() = rationalePermission

    /**
     * Checks fine location only. Below API 23, runtime permissions are granted at install.
     */
    override fun isLocationEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //always true for api level below M
            return true
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context, ACCESS_FINE_LOCATION
        )
    }

    override fun cancelLocationFragment(fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showFragmentBackgroundPermissionDialog(fragment, 1010)
        } else {
            requestFragmentPermission(fragment)
        }
    }

    /**
     * Below API 29 background access has no separate permission, so it is treated as granted.
     */
    override fun hasLocationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context, ACCESS_BACKGROUND_LOCATION
        )
    }

    /**
     * Mirrors requestPermission for fragments, so the permission result is delivered to the
     * fragment.
     */
    override fun requestFragmentPermission(fragment: Fragment, requestCode: Int) {
        val shouldShow = fragment.shouldShowRequestPermissionRationale(providerName)
        if (shouldShow) {
            AlertDialog.Builder(fragment.requireActivity()).apply {
                setTitle(R.string.app_name)
                setMessage(R.string.permission_rationale_location)
                setPositiveButton(R.string.ok) { _, _ ->
                    fragment.requestPermissions(permissions, requestCode)
                }
                setNegativeButton(R.string.cancel, NoOpDialogListenerB)
                show()
            }
        } else {
            fragment.requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Unlike the fragment variant, this starts resolution with no lifecycle check. A
     * SendIntentException here is caught inside requestLocationSettings.
     */
    override fun checkLocationSettingsForActivity(
        activity: Activity, requestCode: Int, callback: Callback?
    ) {
        requestLocationSettings(
            activity, callback
        ) { exception -> exception.startResolutionForResult(activity, requestCode) }
    }

    /**
     * Fills the rationale string with the system's label for the background option via
     * String.format, so the resource must contain a format specifier. Only background location is
     * requested, and below API 30 the method does nothing.
     */
    fun showBackgroundPermissionDialog(activity: Activity, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val backgroundPermissionOptionLabel =
                activity.getString(R.string.permission_rationale_background_location).let { text ->
                    String.format(text, activity.packageManager.backgroundPermissionOptionLabel)
                }

            AlertDialog.Builder(activity).apply {
                setTitle(R.string.app_name)
                setMessage(backgroundPermissionOptionLabel)
                setPositiveButton(R.string.ok) { _, _ ->
                    activity.requestPermissions(arrayOf(ACCESS_BACKGROUND_LOCATION), requestCode)
                }
                setNegativeButton(R.string.cancel, NoOpDialogListenerC)
                show()
            }
        }
    }

    /**
     * Fragment counterpart of showBackgroundPermissionDialog. requireContext and requireActivity
     * throw if the fragment is detached.
     */
    fun showFragmentBackgroundPermissionDialog(fragment: Fragment, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val backgroundPermissionOptionLabel =
                fragment.requireContext().getString(R.string.permission_rationale_background_location)
                    .let { text ->
                        String.format(
                            text, fragment.requireContext().packageManager.backgroundPermissionOptionLabel
                        )
                    }

            AlertDialog.Builder(fragment.requireActivity()).apply {
                setTitle(R.string.app_name)
                setMessage(backgroundPermissionOptionLabel)
                setPositiveButton(R.string.ok) { _, _ ->
                    fragment.requestPermissions(arrayOf(ACCESS_BACKGROUND_LOCATION), requestCode)
                }
                setNegativeButton(R.string.cancel, NoOpDialogListenerD)
                show()
            }
        }
    }
}
