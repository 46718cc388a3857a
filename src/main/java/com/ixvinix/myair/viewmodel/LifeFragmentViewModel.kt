/*
 * ViewModel for the life screen: it shows excess-day, average-value and comparison-line data
 * observed from DAOs, refreshes them from a suspend API service, and merges two preference strings
 * into one login/device status. loadAllFromApi fetches the three endpoints in parallel on the IO
 * dispatcher and writes the results into the DAOs, whose LiveData then re-emit to the UI.
 * Comparison data also passes through transformCompare, which may swap in a chart mapped from a
 * raw mock resource. loadedLiveData turns true when loading finishes, or at once when the user is
 * not logged in.
 */
package com.ixvinix.myair.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothLeHelper
import com.ixvinix.myair.R
import com.ixvinix.myair.bean.LoginAndDeviceStatus
import com.ixvinix.myair.chart.model.CompareLineData
import com.ixvinix.myair.chartdata.Mapper
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.AverageValueDao
import com.ixvinix.myair.db.dao.CompareDao
import com.ixvinix.myair.db.dao.ExcessDaysDao
import com.ixvinix.myair.db.entity.AverageValueDetail
import com.ixvinix.myair.db.entity.Compare
import com.ixvinix.myair.db.entity.ExcessDaysDetail
import com.ixvinix.myair.location.DataStore
import com.ixvinix.myair.location.StringPreferenceLiveData
import com.ixvinix.myair.network2.Session
import com.ixvinix.myair.service.MyAirSuspendApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LifeFragmentViewModel(
    context: Context,
    private val mSuspendApiService: MyAirSuspendApiService,
    private val mAverageDao: AverageValueDao,
    private val mExcessDaysDao: ExcessDaysDao,
    private val mCompareDao: CompareDao,
    private val mMockDataReader: DataStore,
    private val mCompareTransformer: Mapper<Compare,CompareLineData>,
    private val bgDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Mapped once on first use, then reused for every mock fallback in transformCompare.
     */
    private val compareLineValue by lazy {
        mCompareTransformer.map(loadMockCompare())
    }

    val excessDaysLiveData: LiveData<ExcessDaysDetail> = mExcessDaysDao.observeExcessDays()
    val averageValueLiveData: LiveData<AverageValueDetail> = mAverageDao.observeAverageValue()
    /**
     * switchMap drops the previous inner liveData, so only the transform for the latest Compare
     * reaches observers.
     */
    val compareLineLiveData: LiveData<CompareLineData?> = mCompareDao.observe().switchMap {
            liveData {
                val transformedResult = transformCompare(it)
                emit(transformedResult)
            }
        }

    val loginMessage = MutableLiveData<String>()
    val loadedLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    // source of login status
    private val loginPreferences: StringPreferenceLiveData? by lazy {
        // The login flag is stored as a string, with "false" as its default.
        context.getSharedPreferences("account_preference", Context.MODE_PRIVATE)
            ?.run { StringPreferenceLiveData(this,
                "isLogin",
                "false") }
    }

    // source of device status
    private val macPreferences: StringPreferenceLiveData by lazy {
        StringPreferenceLiveData(BluetoothLeHelper.getSharedPreferences(context),
            "com.ixvinix.bluetooth.mac_address",
            "")
    }

    // destination of login/dev status
    val loginStatus = MediatorLiveData<LoginAndDeviceStatus>()

    // init with two sources: login and dev preferences
    init {
        // case 1: src 1 changed
        loginStatus.addSource(loginPreferences!!) {
            // toBoolean gives true only for "true", ignoring case; a null preference leaves
            // isLogin null.
            val isLogin = it?.toBoolean()
            val status = loginStatus.value
            // Whichever source fires first creates the status with the other flag null. Later
            // updates mutate that same instance and reassign it so observers are notified.
            if (null != status)  {
                status.isLogin = isLogin
                loginStatus.value = status
            } else {
                loginStatus.value = LoginAndDeviceStatus (
                    isLogin, null
                )
            }
        }
        // case 2: src 2 changed
        loginStatus.addSource(macPreferences) {
            // Any non-empty stored MAC address counts as a matched device.
            val isDeviceMatched = !it.isNullOrEmpty()
            val status = loginStatus.value
            if (null != status)  {
                status.isDeviceMatched = isDeviceMatched
                loginStatus.value = status
            } else {
                loginStatus.value = LoginAndDeviceStatus (
                    null, isDeviceMatched
                )
            }
        }
    }

    /**
     * Resets both flags of [[loginStatus]] and re-emits it.
     */
    fun clearLoginStatus() {
        loginStatus.value?.run {
            isLogin = null
            isDeviceMatched = null
        }
        // Reassigning the same object forces an emission, because the in-place mutation above
        // notifies no one; if the value was null, null is emitted again.
        loginStatus.value = loginStatus.value
    }

    fun loadAllFromApi(){
        // Any result other than true is treated as logged out.
        if (Session.LoginManager.isLoggedIn() == true) {
            viewModelScope.launch {
                listOf(
                    async { loadExcessDays() },
                    async { loadAverageValue() },
                    async { loadCompareData() }
                ).run { awaitAll() }
                // Reached only after all three loads complete; awaitAll rethrows the first failure
                // instead.
                loadedLiveData.postValue(true)
            }
        } else {
            // setValue is used because this branch runs synchronously on the caller's thread.
            loadedLiveData.value = true
        }
    }

    // not only load from api, also save it back
    suspend fun loadAverageValue() {
        return withContext(Dispatchers.IO) {
            // A missing response or missing data returns early, leaving the stored value
            // unchanged.
            val result = mSuspendApiService.getAverageValue() ?: return@withContext
            val detail = result.data ?: return@withContext
            mAverageDao.insertSuspend(detail)
        }

    }

    //get compareData
    suspend fun loadCompareData() {
        return withContext(Dispatchers.IO){
            val result = mSuspendApiService.compare()
            result?.run {
                // The return code is compared to the success code ignoring case; only then is the
                // stored comparison replaced, together with its data list.
                if (returnCode.equals(ResultCodes.successCode, true)){
                    mCompareDao.replace(compareDetail, compareDetail?.dataList)
                }
            }
        }
    }

    suspend fun loadExcessDays() {
        return withContext(Dispatchers.IO) {
            val result = mSuspendApiService.getExcessDays()?: return@withContext
            val detail = result.data?:return@withContext
            mExcessDaysDao.insertSuspend(detail)
        }
    }
    private fun loadMockCompare() = mMockDataReader.getObject(R.raw.mock_compare_data, Compare::class.java)

    suspend fun transformCompare(compare:Compare?) = withContext(bgDispatcher) {
        // Mock fallback: an empty pr with a stored MAC gives the mock chart, while an empty pr
        // with no MAC maps the given compare as it is, which may be null.
        if (compare?.compareDetail?.pr.isNullOrEmpty() && !macPreferences.value.isNullOrEmpty()) compareLineValue
        else{
            // Copies compareInfos into the detail's dataList before mapping, which mutates the
            // passed Compare.
            compare?.compareDetail?.apply { dataList=compare?.compareInfos }
            mCompareTransformer.map(compare)
        }
    }
}
