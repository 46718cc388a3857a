/*
 * Builds the history bar chart by merging two LiveData sources, stored history and BLE
 * measurements, through the merger and mapper on the background dispatcher, and publishes the
 * result in chartData. Either source emitting recomputes the chart from its new value and the
 * other source's latest value. Each BLE emission also asks for a server refresh, which replaces
 * the stored history. loadState follows that refresh, and registerUploadCallback sends stored BLE
 * data, reporting through uploadState and refreshing from the server once no data remains.
 */
package com.ixvinix.myair.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvinix.myair.bean.UploadDataResult
import com.ixvinix.myair.callback.UploadCallback
import com.ixvinix.myair.chart.model.MainHistoryBarData
import com.ixvinix.myair.chartdata.Mapper
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.BleMeasurementDao
import com.ixvinix.myair.db.dao.HistoryDao
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.MainHistoryDetail
import com.ixvinix.myair.network2.Session.LoginManager
import com.ixvinix.myair.service.BleMeasurementLoader
import com.ixvinix.myair.service.MeasurementMerger
import com.ixvinix.myair.service.MyAirSuspendApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class BarChartFragmentViewModel(

    private val apiService: MyAirSuspendApiService,
    private val historyDao: HistoryDao,
    bleMeasurementDao: BleMeasurementDao,
    private val measurementService: MeasurementMerger,
    private val historyTransformer: Mapper<List<MainHistoryDetail>, MainHistoryBarData>,
    private val uploadDataService: BleMeasurementLoader,

    // 背景 Dispatcher
    private val bgDispatcher: CoroutineDispatcher
) : ViewModel() {

    // —— 資料來源 ——
    private val historyLiveData = historyDao.getHistoryDataByCountryAndMacOnChange()
    private val bleLiveData = bleMeasurementDao.getBleMeasurementDataLiveData()

    // —— 輸出用 LiveData ——
    private val _chartData = MediatorLiveData<MainHistoryBarData>()
    /**
     * MediatorLiveData only listens to its sources while it has an active observer, so no merging
     * happens until chartData is observed.
     */
    val chartData: LiveData<MainHistoryBarData> = _chartData
    private val _uploadState = MutableLiveData<UploadState>()
    private var uploadCallback: UploadCallback? = null

    val loadState: LiveData<LoadState> get() = loadStateMutable
    /**
     * Stays null until the first refresh starts, so the Loading check in loadAllFromApi passes the
     * first time.
     */
    private val loadStateMutable = MutableLiveData<LoadState>()

    sealed class LoadState {
        object Loading : LoadState()
        object Loaded  : LoadState()
    }

    val uploadState: LiveData<UploadState> get() = _uploadState

    sealed class UploadState {
        object Pending : UploadState()
        object Done    : UploadState()
        object Failed  : UploadState()
    }

    init {
        // 監聽本地 History 與 BLE 資料，合併後更新 chartData
        _chartData.addSource(historyLiveData) { history ->
            viewModelScope.launch {
                // bleLiveData.value is null until BLE data first arrives, and the merge then
                // treats it as an empty list.
                val merged = mergeBleMeasurementData(bleLiveData.value, history)
                val transformed = transformMainHistoryData(merged)
                _chartData.value = transformed
            }
        }

        _chartData.addSource(bleLiveData) { ble ->
            viewModelScope.launch {
                val merged = mergeBleMeasurementData(ble, historyLiveData.value)
                val transformed = transformMainHistoryData(merged)
                _chartData.value = transformed
                // Runs after every BLE emission, not just the first. The guard in loadAllFromApi
                // decides whether a request is actually made.
                loadAllFromApi()
            }
        }
    }

    /** 1) 從 API 取回所有資料，再更新本地並重算 chartData */
    fun loadAllFromApi() {
        // Skipped when logged out or when a refresh is already marked Loading.
        if (LoginManager.isLoggedIn()&&loadStateMutable.value != LoadState.Loading) {
            viewModelScope.launch {
                loadStateMutable.postValue(LoadState.Loading)
                loadMainHistory()
                // Posted once loadMainHistory returns, whether or not the server reported success.
                loadStateMutable.postValue(LoadState.Loaded)
            }
        }
    }

    private suspend fun loadMainHistory() = withContext(Dispatchers.IO) {
        // A null response ends the refresh quietly and leaves the stored history unchanged.
        val result = apiService.getMainHistory() ?: return@withContext
        // The code is compared without regard to case. A null code counts as a failure, so nothing
        // is written.
        if (result.returnCode?.equals(ResultCodes.successCode, true) == true) {
            // Null data keeps the local rows. Otherwise the whole stored history is replaced by
            // the server list.
            result.data?.let { list ->
                historyDao.replaceAllHistoryDetailData(list)
            }
        }
    }

    /** 2) 在背景執行緒合併 BLE 與 History 資料 */
    private suspend fun mergeBleMeasurementData(
        bleData: List<BleMeasurementData>?,
        historyData: List<MainHistoryDetail>?
    ): List<MainHistoryDetail> = withContext(bgDispatcher) {
            // Null sources become empty lists, so the merger always receives two lists.
            measurementService.mergeMeasurements(bleData.orEmpty(), historyData.orEmpty())
    }

    /** 3) 在背景執行緒將合併好的資料轉成圖表所需格式 */
    private suspend fun transformMainHistoryData(
        data: List<MainHistoryDetail>
    ): MainHistoryBarData = withContext(bgDispatcher) {
            historyTransformer.map(data)
    }

    /** 4) 上傳本地 BLE 資料到後端 */
    fun registerUploadCallback() {
        // Set with value, on the calling thread. The callback uses postValue because its results
        // may arrive from another thread.
        _uploadState.value = UploadState.Pending
        // The callback is held only weakly by the loader, so the view model keeps a strong
        // reference to it until the next registration.
        val callback = object : UploadCallback {
            override fun onUploadResult(result: UploadDataResult) {
                // Results are matched against their INSTANCE singletons. Any other result leaves
                // uploadState unchanged.
                when (result) {
                    UploadDataResult.Fail.INSTANCE -> _uploadState.postValue(UploadState.Failed)
                    UploadDataResult.Success.INSTANCE -> _uploadState.postValue(UploadState.Done)
                    // When nothing is left to upload, the state becomes Done and the chart data is
                    // refreshed from the server.
                    UploadDataResult.NoMoreData.INSTANCE -> {
                        _uploadState.postValue(UploadState.Done)
                        loadAllFromApi()
                    }
                    else -> {}
                }
            }
        }
        // Replacing the field drops the previous callback, which the loader then no longer keeps
        // alive.
        uploadCallback = callback
        uploadDataService.loadBleMeasurementDataFromDB(WeakReference(callback))
    }
}
