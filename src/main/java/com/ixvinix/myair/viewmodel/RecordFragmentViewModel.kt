/*
 * Turns stored run-chart and excess-map rows into chart points and map markers, and fetches fresh
 * copies from the API on demand. Each DAO emission is re-mapped off the main thread. When the
 * stored list is empty and no device MAC address is saved, bundled mock data from raw resources is
 * shown instead. loadAllFromApi runs both fetches in parallel and writes successful responses to
 * the DAOs, which makes the observers emit again. Separately, it merges the saved login flag and
 * device MAC address into one status LiveData.
 */
package com.ixvinix.myair.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothLeHelper
import com.google.gson.reflect.TypeToken
import com.ixvinix.myair.R
import com.ixvinix.myair.bean.LoginAndDeviceStatus
import com.ixvinix.myair.chart.model.CombinedHistoryData
import com.ixvinix.myair.chartdata.Mapper
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.AverageValueDao2
import com.ixvinix.myair.db.dao.RunChartDao
import com.ixvinix.myair.db.entity.ExcessMapDetail
import com.ixvinix.myair.db.entity.RunChartDetail
import com.ixvinix.myair.location.DataStore
import com.ixvinix.myair.location.StringPreferenceLiveData
import com.ixvinix.myair.map.MarkerItem
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.RunChart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordFragmentViewModel(
    context: Context,
    mSuspendApiService: MyAirSuspendApiService,
    mRunChartDao: RunChartDao,
    mExcessMapDao: AverageValueDao2,
    mockDataReader: DataStore,
    runChartDBDataWrapper: Mapper<List<RunChartDetail>, RunChart>,
    runChartTransformer: Mapper<RunChart, List<CombinedHistoryData>>,
    mapTransformer: Mapper<List<ExcessMapDetail>, List<MarkerItem>>,
    private val bgDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val apiService: MyAirSuspendApiService = mSuspendApiService
    private val runChartDao: RunChartDao = mRunChartDao
    private val excessMapDao: AverageValueDao2 = mExcessMapDao
    private val mockDataReader: DataStore = mockDataReader
    private val runChartDbWrapper: Mapper<List<RunChartDetail>, RunChart> = runChartDBDataWrapper
    private val runChartTransformer: Mapper<RunChart, List<CombinedHistoryData>> = runChartTransformer
    private val excessMapTransformer: Mapper<List<ExcessMapDetail>, List<MarkerItem>> = mapTransformer

    // cache
    private val excessMapCache: List<ExcessMapDetail> by lazy {
        // Parsed only on the first fallback access and then reused, so the raw file is read at
        // most once per ViewModel.
        readMockExcessMap()
    }

    //cache
    private val runChartCache: List<CombinedHistoryData> by lazy {
        runChartTransformer.map(readMockRunChart())
    }

    /**
     * switchMap discards the previous mapping block whenever the DAO emits again, so only the
     * newest row list reaches observers.
     */
    private val trendLineLiveData: LiveData<List<CombinedHistoryData>> =
        runChartDao.observeRunCharts().switchMap { runChartDetails ->
            liveData { emit(transformRunChart(runChartDetails)) }
        }
    val runChartData: LiveData<List<CombinedHistoryData>>
        get() = trendLineLiveData

    /**
     * Unlike the run-chart pipeline, this mapping also drives loadingState as a side effect.
     */
    private val excessMapLiveData: LiveData<List<MarkerItem>> =
        excessMapDao.observeExcessMaps().switchMap { excessMapDetails ->
            liveData { emit(transformExcessMap(excessMapDetails)) }
        }
    val excessMapData: LiveData<List<MarkerItem>>
        get() = excessMapLiveData

    /**
     * transformExcessMap sets this to true while the map shows mock markers and to false once it
     * maps stored rows.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Posted true after both API loads finish, even when both fail, because each load swallows its
     * exceptions and returns true.
     */
    var refreshedState: MutableLiveData<Boolean> = MutableLiveData()
        private set

    /**
     * "false" is used when the key is absent, so the user reads as logged out until the key is
     * written.
     */
    private val loginStatePreferenceLiveData: StringPreferenceLiveData? by lazy {
        context.getSharedPreferences(
            "account_preference",
            Context.MODE_PRIVATE
        )?.let {
            StringPreferenceLiveData(
                it,
                "isLogin",
                "false"
            )
        }
    }

    /**
     * An empty default means no paired device: isConnectedToDevice and isDeviceMatched both treat
     * null or empty as unpaired.
     */
    private val macAddressPreferenceLiveData: StringPreferenceLiveData by lazy {
        StringPreferenceLiveData(
            BluetoothLeHelper.getSharedPreferences(context),
            "com.ixvinix.bluetooth.mac_address",
            ""
        )
    }

    /**
     * Whichever preference emits first creates the status object and leaves the other field null.
     * Later emissions mutate that instance and reassign it so observers are notified. For example,
     * isLogin "true" gives (true, null), and a later MAC value sets isDeviceMatched to true.
     */
    private val _loginAndDeviceStatusLiveData =
        MediatorLiveData<LoginAndDeviceStatus?>().apply {
            addSource(loginStatePreferenceLiveData as LiveData<String>) { isLogin ->
                value = value?.apply {
                    // String.toBoolean is true only for "true", ignoring case, so any other text
                    // counts as logged out.
                    this.isLogin = isLogin?.toBoolean()
                } ?: LoginAndDeviceStatus(isLogin?.toBoolean(), null)
            }

            addSource(macAddressPreferenceLiveData as LiveData<String>) { macAddress ->
                value = value?.apply {
                    this.isDeviceMatched = macAddress.isNullOrEmpty().not()
                } ?: LoginAndDeviceStatus(null, macAddress.isNullOrEmpty().not())
            }
        }
    val loginStatus: MediatorLiveData<LoginAndDeviceStatus?>
        get() = _loginAndDeviceStatusLiveData

    private val isConnectedToDevice: Boolean
        get() = macAddressPreferenceLiveData.value.isNullOrEmpty().not()

    /**
     * Uses setValue, so it must be called on the main thread. If neither preference has emitted
     * yet, the value stays null and nothing changes.
     */
    fun clearLoginStatus() {
        _loginAndDeviceStatusLiveData.value = _loginAndDeviceStatusLiveData.value?.apply {
            isLogin = null
            isDeviceMatched = null
        }
    }

    /**
     * Sorts the list in place, ascending by date, so rows are inserted in chronological order.
     */
    private fun sortByDate(list: ArrayList<RunChartDetail>) {
        // data time comparator
        list.sortWith(Comparator { data1: RunChartDetail, data2: RunChartDetail ->
            if (data1.date != null && data2.date != null) {
                data1.date!!.compareTo(data2.date!!)
            } else -1
        })
    }

    enum class Granularity {
        DAY,
        WEEK,
        MONTH
    }

    private fun readMockRunChart(): RunChart {
        return mockDataReader.getObject(R.raw.mock_runchart_data, RunChart::class.java)
    }

    private fun readMockExcessMap(): List<ExcessMapDetail> {
        // The anonymous TypeToken subclass keeps the generic List element type at runtime, so Gson
        // can build ExcessMapDetail items rather than untyped maps.
        val excessMapTypeToken = object : TypeToken<List<ExcessMapDetail>>() {}
        return mockDataReader.getObjectByType(R.raw.mock_excssmap_data, excessMapTypeToken)
    }

    /**
     * Flattens every cycle's data list into one row per point, tagging each with its cycle type,
     * then sorts by date before a single bulk insert. A cycle whose dataList is null adds no rows.
     */
    private suspend fun insertRunChartData(runChart: RunChart) {
        withContext(Dispatchers.IO) {
            val detailList = ArrayList<RunChartDetail>()
            runChart.data?.forEach { data ->
                data.dataList?.forEach {
                    detailList.add(
                        RunChartDetail().apply {
                            cycleType = data.cycleType
                            average = it.average
                            lower = it.lower
                            upper = it.upper
                            date = it.date
                        }
                    )
                }
            }

            sortByDate(detailList)
            runChartDao.insertAllSuspend(detailList)
        }
    }

    fun loadAllFromApi() {
        // The two async blocks run concurrently, and awaitAll delays the refresh signal until both
        // have finished.
        viewModelScope.launch {
            listOf(
                async { loadRunChartData() },
                async { loadExcessMap() }
            ).awaitAll()
            refreshedState.postValue(true)
        }
    }

    private suspend fun loadRunChartData(): Boolean = withContext(Dispatchers.IO) {
        val response = try {
            apiService.getRunChart()
        } catch (e: Exception) {
            null
        }

        // The return code is compared case-insensitively. A thrown call, a null response or
        // another code leaves the DAO untouched, so observers keep showing the earlier data.
        if (response != null && response.returnCode.equals(ResultCodes.successCode, true)) {
            insertRunChartData(response)
        }
        true
    }

    private suspend fun loadExcessMap(): Boolean = withContext(Dispatchers.IO) {
        val result = try {
            apiService.getExcessMap()
        } catch (e: Exception) {
            null
        }

        // insert into db
        if (result != null && result.returnCode.equals(ResultCodes.successCode, true)) {
            // A successful response with null data inserts nothing.
            result.data?.let {
                excessMapDao.insertAllSuspend(it)
            }
        }
        true
    }

    private suspend fun transformExcessMap(list: List<ExcessMapDetail>?): List<MarkerItem> =
        withContext(bgDispatcher) {
            // Fallback needs both an empty list and no saved MAC. For example, an empty list with
            // a saved MAC maps to no markers and sets loadingState to false. The check against the
            // current value avoids redundant posts, but it can miss a post still pending.
            if (list.isNullOrEmpty() && !isConnectedToDevice) {
                if (loadingState.value != true)
                    loadingState.postValue(true)
                excessMapTransformer.map(excessMapCache)
            } else {
                if (loadingState.value != false)
                    loadingState.postValue(false)
                excessMapTransformer.map(list)
            }
        }

    private suspend fun transformRunChart(list: List<RunChartDetail>?): List<CombinedHistoryData> =
        withContext(bgDispatcher) {
            // Uses the same fallback rule as the map but leaves loadingState alone. A null list is
            // mapped as an empty one through the DB wrapper.
            if (list.isNullOrEmpty() && !isConnectedToDevice) {
                runChartCache
            } else {
                runChartTransformer.map(runChartDbWrapper.map(list ?: emptyList()))
            }
        }
}
