/*
 * Builds the data behind a record screen: a bar chart merged from stored history and Bluetooth
 * measurements, the nearest station, and one-shot flags for toasts, login, permission and upload.
 * API calls write into DAOs, and the DAOs' LiveData feeds the chart mediator, which merges both
 * lists on bgDispatcher and maps the result to chart data. setLocationPermissionDenied must run
 * before checkPermissionAndLoadNearByStation for the flag to take effect. loadAllFromApi starts
 * the location lookup and both fetches together.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothLeHelper
import ble.prefs.PreferencesWrapper
import com.ixvinix.myair.R
import com.ixvinix.myair.bean.UploadDataResult
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.callback.UploadCallback
import com.ixvinix.myair.chart.model.MainHistoryBarData
import com.ixvinix.myair.chartdata.Mapper
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.BleMeasurementDao
import com.ixvinix.myair.db.dao.HistoryDao
import com.ixvinix.myair.db.dao.NearByStationDao
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.LastUploadDateDetail
import com.ixvinix.myair.db.entity.MainHistoryDetail
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.location.DataStore
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.network2.Session.LoginManager
import com.ixvinix.myair.repository.LastUploadDateRepository
import com.ixvinix.myair.service.BleMeasurementLoader
import com.ixvinix.myair.service.MeasurementMerger
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.MainHistory
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used only to read the stored Bluetooth preferences for networkStatus.
 */
class MyRecordViewModel(
    context: Context,
    private val mSuspendApiService: MyAirSuspendApiService,
    private val mNearByDao: NearByStationDao,
    private val mHistoryDao: HistoryDao,
    private val mBleMeasurementDataDao: BleMeasurementDao,
    private val mMockDataReader: DataStore,
    private val mHistoryTransformer: Mapper<List<MainHistoryDetail>, MainHistoryBarData>,
    private val mMeasurementToHistoryService: MeasurementMerger,
    private val locationUtil: LocationService,
    private val lastUploadRepository: LastUploadDateRepository,
    private val uploadDataService: BleMeasurementLoader,
    private val bgDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Rebuilt whenever either source emits, and may receive null when the mapper gives no chart.
     */
    val chartData: MediatorLiveData<MainHistoryBarData> = MediatorLiveData<MainHistoryBarData>()
    private val mainHistory: LiveData<List<MainHistoryDetail>> = mHistoryDao.observeMainHistory()
    private val bleMeasurementData: LiveData<List<BleMeasurementData>> = mBleMeasurementDataDao.observeAll()
    val nearByStation: LiveData<NearByStationDetail> = mNearByDao.observeNearByStation()
    /**
     * Holds string resource ids, not message text.
     */
    val toastMessage = MutableLiveData<Int>()
    val loginRequired = MutableLiveData<Boolean>()
    val uploadCompleted = MutableLiveData<Boolean>()
    val permissionDenied = MutableLiveData<Boolean>()
    val lastUploadDate: LiveData<LastUploadDateDetail?> = lastUploadRepository.lastUploadDate
    // Chart built from the bundled mock history
    private val defaultChartData: MainHistoryBarData by lazy { mHistoryTransformer.map(loadMockHistory()) }
    private val networkStatus: PreferencesWrapper = BluetoothLeHelper.getPreferences(context)
    private var locationPermissionDenied: Boolean = false

    init {
        // Each emission launches its own coroutine and reads the other source's current value,
        // which stays null until that source first emits; the merge treats null as an empty list.
        chartData.addSource(mainHistory) {
            viewModelScope.launch {
                val mergedData = mergeBleMeasurementData(bleMeasurementData.value, it)
                chartData.postValue(transformMainHistoryData(mergedData))
            }
        }

        chartData.addSource(bleMeasurementData) {
            viewModelScope.launch {
                val mergedData = mergeBleMeasurementData(it, mainHistory.value)
                chartData.postValue(transformMainHistoryData(mergedData))
            }
        }
    }

    /**
     * Called only through the lazy defaultChartData, so the bundled file is read at most once, and
     * only after the first empty chart while a MAC address is stored.
     */
    private fun loadMockHistory() = mMockDataReader.getObject(R.raw.mock_mainhistory_data, MainHistory::class.java)?.data

    fun setLocationPermissionDenied(locationPermissionDenied: Boolean) {
        this.locationPermissionDenied = locationPermissionDenied
    }

    /**
     * While the denied flag is set, the screen only gets a toast and no location updates start;
     * otherwise each location fix launches its own nearby-station fetch, with latitude and
     * longitude passed as strings.
     */
    fun checkPermissionAndLoadNearByStation(activity: Activity) {
        if (locationPermissionDenied) {
            toastMessage.value = R.string.location_permission_disabled
            return
        }
        locationUtil.startLocationUpdates(
            activity,
            object : LocationListener {
                override fun onLocation(location: Location) {
                    viewModelScope.launch {
                        loadNearByStation(location.latitude.toString(), location.longitude.toString())
                    }
                }

                // NO_PERMISSION raises permissionDenied and still shows the default disabled
                // message; only UNKNOWN switches to the can-not-get-location text.
                override fun onFailure(failType: LocationListener.FailType) {
                    var messageRes = R.string.location_permission_disabled
                    when (failType) {
                        LocationListener.FailType.NO_PERMISSION -> permissionDenied.value = true
                        LocationListener.FailType.GPS_PROVIDER_NOT_WORK -> messageRes = R.string.location_permission_disabled
                        LocationListener.FailType.UNKNOWN -> messageRes = R.string.can_not_get_device_location
                    }
                    toastMessage.value = messageRes
                }
            }
        )
    }

    /**
     * This checks only whether a MAC address is stored in preferences, not network reachability.
     */
    fun getIsOffline(): Boolean {
        return !networkStatus.hasMacAddress()
    }

    /**
     * A logged-out user only gets loginRequired and nothing loads; otherwise the location lookup
     * starts, and the last-upload insert runs alongside the history fetch, with both awaited
     * before loginRequired is set.
     */
    fun loadAllFromApi(activity: Activity) {
        if (!LoginManager.isLoggedIn()) {
            loginRequired.postValue(true)
            return
        }

        checkPermissionAndLoadNearByStation(activity)

        viewModelScope.launch {
            val lastUploadDate = async { lastUploadRepository.insertLastUploadDate() }
            val mainHistory = async { loadMainHistory() }

            lastUploadDate.await()
            mainHistory.await()

            loginRequired.value = true
        }
    }

    /**
     * A null response or a non-success code leaves the table untouched; returnCode null counts as
     * a failure. On success, replaceAll makes mainHistory emit, which rebuilds the chart through
     * the mediator.
     */
    suspend fun loadMainHistory() {
        withContext(Dispatchers.IO) {
            val result = mSuspendApiService.getMainHistory() ?: return@withContext
            if (result.returnCode?.equals(other = ResultCodes.successCode, ignoreCase = true) == true) {
                result.data?.let {
                    mHistoryDao.replaceAll(it)
                }
            }
        }
    }

    /**
     * A successful insert reaches the UI through the nearByStation LiveData rather than a return
     * value.
     */
    suspend fun loadNearByStation(latitude: String, longitude: String) {
        withContext(Dispatchers.IO) {
            val result = mSuspendApiService.getNearByStation(latitude, longitude) ?: return@withContext
            if (result.returnCode.equals(ResultCodes.successCode, ignoreCase = true)) {
                result.data?.let { mNearByDao.insertSuspend(it) }
            }
        }
    }

    /**
     * Null inputs become empty lists, so the mediator can pass values from sources that have not
     * emitted yet.
     */
    suspend fun mergeBleMeasurementData(
        bleMeasurementData: List<BleMeasurementData>?,
        historyDetails: List<MainHistoryDetail>?
    ): List<MainHistoryDetail> {
        return withContext(bgDispatcher) {
            mMeasurementToHistoryService.mergeMeasurements(
                bleMeasurementData ?: emptyList(),
                historyDetails ?: emptyList()
            )
        }
    }

    /**
     * For example, with an empty list and a stored MAC address the result is the mock chart, while
     * a non-empty list is always mapped directly; getIsOffline reads preferences on bgDispatcher.
     */
    suspend fun transformMainHistoryData(data: List<MainHistoryDetail>?): MainHistoryBarData? {
        return withContext(bgDispatcher) {
            // An empty or null list falls back to the mock-history chart only while a MAC address
            // is stored; with no address an empty list goes to the mapper, which gives null (the
            // page's empty chart).
            if (data.isNullOrEmpty() && !getIsOffline()) {
                defaultChartData
            } else {
                mHistoryTransformer.map(data.orEmpty())
            }
        }
    }

    // Strong reference so the callback outlives the weak reference handed to the loader
    private var uploadCallback: UploadCallback? = null

    /**
     * Calling this again replaces the field, so only the newest callback stays strongly held. The
     * upload result itself is ignored, since any reply only posts true.
     */
    fun registerUploadCallback() {
        uploadCallback = object : UploadCallback {
            override fun onUploadResult(uploadDataResult: UploadDataResult) {
                // The loader calls back on a background thread, so the flag is posted.
                uploadCompleted.postValue(true)
            }
        }
        uploadDataService.loadBleMeasurementDataFromDB(
            WeakReference(uploadCallback)
        )
    }
}
