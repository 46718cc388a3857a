/*
 * Backs a member-profile screen. It loads member info from the local database and then from the
 * server, posts each result to memberInfoLiveData, and stores the server copy locally. Edits go to
 * the database first and set the shared memberInfoUpdated flag; updateMemberInfoInternal pushes
 * the record to the server only while logged in, and clears the flag on success. Logout syncs
 * pending edits, asks AccountService to deactivate the SSO token, then wipes local data and posts
 * a LogoutResult whether the request succeeds or fails.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvinix.myair.account.api.AccountService
import com.ixvinix.myair.check.listener.CodeListener
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.AverageValueDao
import com.ixvinix.myair.db.dao.ExcessDaysDao
import com.ixvinix.myair.db.entity.MemberInfo
import com.ixvinix.myair.login.activity.LoginPageActivity
import com.ixvinix.myair.login.activity.ReSetPasswordActivity
import com.ixvinix.myair.repository.BannerRepository
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.MemberInfoService
import com.ixvinix.myair.service.MyAirSuspendApiService
import app.bluetooth.BluetoothLeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyProfileViewModel(
    private var myAirApiService: MyAirSuspendApiService,
    private var memberInfoService: MemberInfoService,
    private val bannerInfoRepository: BannerRepository,
    private val bluetoothLeHelper: BluetoothLeHelper,
    private var bleDeviceInfoService: BleDeviceInfoService,
    private val averageValueDao: AverageValueDao,
    private val excessDaysDao: ExcessDaysDao
) : ViewModel() {
    val TAG = MyProfileViewModel::class.simpleName
    /**
     * Set after each local write and cleared only when the server accepts an update; it decides
     * whether updateMemberInfoInternal calls the API at all.
     */
    private var memberInfoUpdated = false

    /**
     * Receives the database copy first and then the server copy, so observers may see two values
     * per load.
     */
    val memberInfoLiveData = MutableLiveData<MemberInfo>()
    val logoutResultLiveData = MutableLiveData<LogoutResult>()

    /**
     * isFailed is true only when token deactivation fails; msg then is null, otherwise it holds
     * the code from onSuccess.
     */
    class LogoutResult(val isFailed: Boolean, val msg: String?)

    /**
     * Both loads run in one coroutine, so the server value is always posted after the local one
     * and replaces it on screen.
     */
    fun loadData() {
        viewModelScope.launch {
            loadFromDb()

            // write data to live data again
            loadFromApi()
        }
    }

    /**
     * A null response, a non-success returnCode (compared case-insensitively) or null data posts
     * nothing, so the database value stays shown.
     */
    suspend fun loadFromApi() {
        withContext(Dispatchers.IO) {
            val memberInfo = myAirApiService.getMemberInfo()
            if (null != memberInfo) {
                if (memberInfo.returnCode.equals(ResultCodes.successCode, ignoreCase = true)) {
                    val data = memberInfo.data
                    if (null != data) {
                        memberInfoLiveData.postValue(data)
                        // Storing the server copy also sets memberInfoUpdated, which marks this
                        // record for the next server sync.
                        updateMemberInfoDb(data)
                    }
                }
            }
        }
    }

    suspend fun loadFromDb() {
        // A null result leaves the live data unchanged.
        val memberInfo = memberInfoService.queryMemberInfo()
        if (null != memberInfo) {
            memberInfoLiveData.postValue(memberInfo)
        }
    }

    fun logout(context: Context, memberInfo: MemberInfo) {
        viewModelScope.launch {
            // Awaited before the token call, so a pending edit is sent while memberGuid, authToken
            // and isLogin are still stored.
            updateMemberInfoInternal(memberInfo)
            AccountService(context).inactiveSsoToken(
                    ReadPreference("memberGuid"),
                    ReadPreference("authToken"),
                    object : CodeListener {
                        override fun onSuccess(requestId: Int, code: String?) {
                            clearAllData()
                            logoutResultLiveData.postValue(LogoutResult(false, code))
                        }

                        override fun onFailure(requestId: Int) {
                            clearAllData()
                            logoutResultLiveData.postValue(LogoutResult(true, null))
                        }

                        // Called from both callbacks, so local data is wiped even when the server
                        // could not deactivate the token.
                        private fun clearAllData() {
                            clearBannerCache()
                            clearAllMemberData()
                            clearBleData()
                        }
                    }
            )
        }
    }

    private fun clearLoginPrefs() {
        PreferenceStore.putAccountString("memberGuid", "")
        PreferenceStore.putAccountString("subId", "")
        PreferenceStore.putAccountString("uId", "")
        PreferenceStore.putAccountString("authToken", "")
        // isLogin becomes "false", so any later updateMemberInfoInternal returns without calling
        // the server.
        PreferenceStore.putAccountString("isLogin", "false")
        PreferenceStore.putAccountString("memberAccount", "")
        PreferenceStore.putAccountString("memberId", "")
        PreferenceStore.putAccountString("virtualGuid", "")
        PreferenceStore.putSysStatusBoolean("isVirtualGuidBinding", false)
    }

    private fun clearBannerCache() {
        bannerInfoRepository.clear()
    }

    private fun clearAllMemberData() {
        cleanMemberInfoInTable()
        clearAccountPrefs()
    }

    private fun clearAccountPrefs() {
        clearLoginPrefs()
    }

    /**
     * Runs in its own coroutine, so clearAllData returns and LogoutResult can be posted before
     * these tables are empty.
     */
    private fun cleanMemberInfoInTable() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                memberInfoService.cleanAllMemberInfoFromDB()
                averageValueDao.deleteAll()
                excessDaysDao.deleteAll()
            }
        }
    }

    /**
     * Stored device info is reset and the auto-detect record removed before the BLE link is
     * dropped.
     */
    private fun clearBleData() {
        bleDeviceInfoService.reset()
        bleDeviceInfoService.deleteAutoDetectInfo()
        bluetoothLeHelper.disconnect()
    }

    fun navigateToResetPassword(activity: Activity) {
        val intent = Intent(activity, ReSetPasswordActivity::class.java)
        // Request code 0; any result is delivered to the calling activity.
        activity.startActivityForResult(intent, 0)
    }

    fun navigateToLogin(activity: Activity) {
        activity.startActivity(Intent(activity, LoginPageActivity::class.java))
        // Finishing the current activity keeps it out of the back stack behind the login page.
        activity.finish()
    }

    private fun ReadPreference(key: String): String {
        return PreferenceStore.getAccountString(key)
    }

    fun updateMemberInfo(memberInfo: MemberInfo) {
        viewModelScope.launch {
            // the edit is stored locally first, so each edit (not only the first after loading) is synced
            memberInfoService.insertOrUpdate(memberInfo)
            memberInfoUpdated = true
            updateMemberInfoInternal(memberInfo)
        }
    }

    suspend fun updateMemberInfoInternal(memberInfo: MemberInfo) {
        withContext(Dispatchers.IO) {
            // Only the exact string "true" counts as logged in.
            if ("true" != ReadPreference("isLogin")) {
                return@withContext
            }

            // only sync to the server after a local DB update
            if (memberInfoUpdated) {
                try {
                    val result = myAirApiService.updateMemberInfo(memberInfo)
                    Log.d(TAG, result.toString())
                    // a failed call keeps the flag, so the edit is sent again on the next sync
                    if (result?.isSuccess == true) memberInfoUpdated = false
                } catch (e: Exception) {
                    // The exception is only printed; memberInfoUpdated stays true, so the next
                    // call retries.
                    e.printStackTrace()
                }
            }
        }
    }

    /** [updateMemberInfoDb] under the name the profile screen calls when it leaves the foreground. */
    fun saveMemberInfo(memberInfo: MemberInfo) = updateMemberInfoDb(memberInfo)

    /**
     * Unlike updateMemberInfo, this does not call the server; the write waits for the next
     * updateMemberInfoInternal.
     */
    fun updateMemberInfoDb(memberInfo: MemberInfo) {
        viewModelScope.launch {
            memberInfoService.insertOrUpdate(memberInfo)
            memberInfoUpdated = true
        }
    }
}
