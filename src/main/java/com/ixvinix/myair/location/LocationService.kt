package com.ixvinix.myair.location

import android.app.Activity
import android.content.Context
import android.location.Address
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.callback.Callback
import com.ixvinix.myair.callback.LocationListener
import java.util.Locale

/**
 * Location for the screens, view models and workers: single fixes, geocoding, runtime permissions,
 * the location settings check and the periodic background location job. Implemented by
 * LocationHelper. Request code 1005 is the one the screens' permission results handle.
 */
interface LocationService {
    /**
     * The default locale is read on each call, so a locale change applies to the next lookup.
     */
    suspend fun reverseGeocode(
        context: Context, latitude: Double, longitude: Double, locale: Locale = Locale.getDefault()
    ): Address?

    fun isGeocoderAvailable(context: Context): Boolean

    /** Distance in metres. */
    suspend fun computeDistance(pointA: LatLng, pointB: LatLng): Double

    suspend fun geocodeAddress(context: Context, address: String): Address?

    fun startLocationUpdates(context: Context, callback: LocationListener)

    fun enableLocation(activity: Activity)

    /**
     * The default 1005 is the code the screens' permission results handle. A different code
     * reaches no handler unless one is added for it.
     */
    fun requestPermission(activity: Activity, requestCode: Int = 1005)

    fun setLocationJobScheduler(context: Context, isActive: Boolean, startTime: Long? = null)

    fun requestLocationFragment(fragment: Fragment)

    fun checkLocationSettings(fragment: Fragment, requestCode: Int, callback: Callback?)

    /** The permission whose rationale the screens check. */
    val providerName: String

    fun isLocationEnabled(context: Context): Boolean

    fun cancelLocationFragment(fragment: Fragment)

    fun hasLocationPermission(context: Context): Boolean

    /**
     * Uses the same default request code as requestPermission, for permission results delivered to
     * a fragment.
     */
    fun requestFragmentPermission(fragment: Fragment, requestCode: Int = 1005)

    fun checkLocationSettingsForActivity(activity: Activity, requestCode: Int, callback: Callback?)
}
