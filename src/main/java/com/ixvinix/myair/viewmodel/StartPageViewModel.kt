/*
 * Gets the device location for the start page, fetches the nearby station for that position from
 * the API, and stores the result in the database. The UI reads nearByStationDetail, which the DAO
 * observes, so new data arrives through the database rather than as a return value. Location
 * failures are reported as string resource ids in failMessage, and noPermissionState is set when
 * permission is missing.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvinix.myair.R
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.NearByStationDao
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.service.MyAirSuspendApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartPageViewModel(
    private val mApiService: MyAirSuspendApiService,
    private val mNearByDao: NearByStationDao,
    private val locationUtil: LocationService
) : ViewModel() {
    val nearByStationDetail: LiveData<NearByStationDetail> = mNearByDao.observeNearByStation()
    val locationText = MutableLiveData<String>()
    /**
     * Set by the screen; while it is true, requestLocation reports the permission message without
     * asking for a location.
     */
    private var permissionDisabled = false

    fun setPermissionDisabled(disabled: Boolean) {
        permissionDisabled = disabled
    }

    val failMessage = MutableLiveData<Int>()

    var noPermissionState = MutableLiveData<Boolean>()

    fun requestLocation(activity: Activity) {
        if (permissionDisabled) {
            failMessage.postValue(R.string.location_permission_disabled)
            return
        }
        locationUtil.startLocationUpdates(activity, object : LocationListener {
            override fun onLocation(location: Location) {
                loadNearByStation(location.latitude.toString(), location.longitude.toString())
            }

            override fun onFailure(failType: LocationListener.FailType) {
                when(failType) {
                    // failMessage is assigned with setValue, which LiveData allows only on the
                    // main thread, so these callbacks are expected to arrive there.
                    LocationListener.FailType.UNKNOWN -> failMessage.value = R.string.can_not_get_device_location
                    LocationListener.FailType.NO_PERMISSION -> {
                        noPermissionState.postValue(true)
                        failMessage.value = R.string.location_permission_disabled
                    }
                    // A GPS provider failure reuses the permission-disabled message.
                    LocationListener.FailType.GPS_PROVIDER_NOT_WORK -> failMessage.value = R.string.location_permission_disabled
                }
            }
        })
    }

    fun loadNearByStation(lat: String, lng: String) {
        // Because of GlobalScope, the request keeps running after this ViewModel is cleared. A
        // null response is skipped, and only a success code, compared ignoring case, leads to an
        // insert.
        GlobalScope.launch(Dispatchers.IO) {
            mApiService.getNearByStation(lat, lng)?.run {
                if (returnCode.equals(ResultCodes.successCode, true)) {
                    mNearByDao.insertSuspend(data!!)
                }
            }
        }
    }
}
