/*
 * Keeps device-binding and virtual-guid state in sync with the server as activities move through
 * their lifecycle. When MainActivity is created or stopped, the stored BLE device info is uploaded
 * through bindDevice unless it is already flagged as uploaded, and the flag is then updated from
 * the server's return code. On each resume, a logged-out user gets a virtual guid fetched and
 * stored, with any earlier fetch cancelled first. A logged-in user gets that virtual guid bound to
 * the member guid, and a stored flag stops later resumes from binding again. All work runs in
 * GlobalScope on the IO dispatcher, so it is not tied to the activity's life.
 */
package com.ixvinix.myair

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.MainActivity
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.location.DeviceInfo.INSTANCE as DeviceInfo
import com.ixvinix.myair.location.accountId
import com.ixvinix.myair.location.isLoggedIn
import com.ixvinix.myair.location.virtualGuid
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.ResponseData
import com.ixvinix.myair.ui.util2.AnalyticsTracker.INSTANCE as AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.support.common.cleanup.ResourceCleaner

class ActivityLifecycleCallback(
    private val context: Context,
    private val myAirApiService: MyAirSuspendApiService
) : Application.ActivityLifecycleCallbacks {

    @OptIn(DelicateCoroutinesApi::class)
    override fun onActivityCreated(activity: Activity, p1: Bundle?) {
        // Runs for every created activity, but checkBindingInfoUploadStatus only acts when it is
        // given a MainActivity.
        checkBindingInfoUploadStatus(activity)
    }

    override fun onActivityDestroyed(p0: Activity) {
        if (p0 is MainActivity) {
            // Resources are released only when MainActivity is destroyed, not when any other
            // activity is.
            ResourceCleaner.release()
        }
    }

    override fun onActivityPaused(p0: Activity) {

    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onActivityResumed(p0: Activity) {
        // Runs on every resume, so bindVirtualGuid depends on its stored flag to skip work once a
        // binding has succeeded.
        when (isLoggedIn) {
            false -> {
                runGetVirtualGuidJob()
            }
            true -> {
                GlobalScope.launch {
                    bindVirtualGuid()
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onActivityStarted(p0: Activity) {
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onActivityStopped(activity: Activity) {
        // check binding info
        checkBindingInfoUploadStatus(activity)
    }

    // <------------------------------ [Binding info] ------------------------------>
    @OptIn(DelicateCoroutinesApi::class)
    private fun checkBindingInfoUploadStatus(activity: Activity) {
        if (activity is MainActivity) {
            GlobalScope.launch {
                val bleDeviceInfoService = BleDeviceInfoService(activity)
                // With no stored device info, the coroutine ends and nothing is uploaded.
                val bleDeviceInfo = bleDeviceInfoService.loadBleDeviceInfo() ?: return@launch
                // A null flag counts the same as false, so the upload is attempted; a true flag
                // leaves everything unchanged.
                bleDeviceInfo.isBindingInfoUploaded.let { isUploaded ->
                    if (isUploaded == null || !isUploaded) {
                        uploadBindingInfo(bleDeviceInfo, bleDeviceInfoService)
                    } else {
                        isUploaded
                    }
                }
            }
        }
    }

    private suspend fun uploadBindingInfo(bleDeviceInfo: BleDeviceInfo, bleDeviceInfoService: BleDeviceInfoService) {
        withContext(Dispatchers.IO) {
            // Sends the phone's manufacturer, model, app version and Android version together with
            // the BLE device's model name, product id and software version.
            val data = myAirApiService.bindDevice(
                DeviceInfo.manufacturer,
                DeviceInfo.deviceModel,
                bleDeviceInfo.modelName,
                bleDeviceInfo.productId,
                bleDeviceInfo.softwareVersion,
                DeviceInfo.versionName,
                DeviceInfo.androidVersionName
            )
            // A null response writes no flag, so the upload is tried again on the next
            // MainActivity create or stop.
            updateBindingInfoUploadStatus(bleDeviceInfoService, data)
        }
    }

    private fun updateBindingInfoUploadStatus(bleDeviceInfoService: BleDeviceInfoService, data: ResponseData?) {
        data?.let {
            // Runs in its own NonCancellable IO scope, so the flag write does not depend on the
            // calling coroutine.
            CoroutineScope(Dispatchers.IO).launch(NonCancellable) {
                val returnCode = it.returnCode
                // Any code other than the success code stores false, which makes the next check
                // upload again.
                if (returnCode == ResultCodes.successCode) {
                    bleDeviceInfoService.updateBindingInfoUploadStatus(true)
                } else {
                    bleDeviceInfoService.updateBindingInfoUploadStatus(false)
                }
            }
        }
    }
    // <------------------------------ [Binding info] ------------------------------>

    // <------------------------------ [Binding virtual guid] ------------------------------>
    private var guidJob: Job? = null
    @OptIn(DelicateCoroutinesApi::class)
    private fun runGetVirtualGuidJob() {
        // Cancelling the previous job keeps at most one fetch running when resumes happen quickly.
        guidJob?.cancel()
        guidJob = GlobalScope.launch {
            // The returned string is discarded here; fetchVirtualGuid has already persisted it.
            fetchVirtualGuid()
        }
    }

    private suspend fun fetchVirtualGuid(): String {
        return withContext(Dispatchers.IO) {
            // 取得virtualGuid，並儲存
            var vGuidStr = PreferenceStore.getAccountString(
                "virtualGuid"
            )
            // The server is asked only while no virtualGuid is stored; once one is saved, later
            // resumes reuse it.
            if (vGuidStr.isEmpty()) {
                myAirApiService.getVirtualMemberInfo()?.let { vGuidData ->
                    vGuidData.virtualGuid?.let { vGuid ->
                        // 儲存vGuid，and update analytics user properties
                        PreferenceStore.putAccountString(
                            "virtualGuid", vGuid
                        )
                        // Account analytics properties are refreshed right after the new guid is
                        // saved.
                        AnalyticsTracker.setAccountProperties(context)
                        vGuidStr = vGuid
                    }
                }
            }
            // Yields the stored guid, the newly fetched one, or an empty string if the server
            // returned no guid.
            vGuidStr
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    private suspend fun bindVirtualGuid() {
        withContext(Dispatchers.IO) {
            // 如果已經成功綁定，就return
            var vGuidBindFlag =
                PreferenceStore.getSysStatusBoolean("isVirtualGuidBinding")
            // Each early return leaves the flag false, so a later resume tries the binding again.
            if (vGuidBindFlag) {
                return@withContext
            }
            // 如果virtualGuid取不到，就return
            if (virtualGuid.isEmpty()) {
                return@withContext
            }
            val memberGuid = PreferenceStore.getAccountString("memberGuid")
            // 如果會員guid取不到，就return
            if (memberGuid.isEmpty()) {
                return@withContext
            }
            // 執行binding vGuid and memberGuid
            val response = myAirApiService.bindVirtualGuid(memberGuid, virtualGuid)
            response?.let {
                // Only the return code "0000" sets and saves the flag; any other code or a null
                // response leaves it unset for a retry.
                if (it.returnCode == "0000") {
                    vGuidBindFlag = true
                    PreferenceStore.putSysStatusBoolean(
                        "isVirtualGuidBinding", vGuidBindFlag
                    )
                    logAccountBinding(context)
                }
            }
        }
    }

    private fun logAccountBinding(context: Context){
        val vgid = virtualGuid
        val memberId = accountId
        AnalyticsTracker.logEvent(
            context,
            R.string.firebase_event_account_binding,
            mapOf(
                context.getString(R.string.firebase_event_account_binding_virtual_id) to vgid,
                context.getString(R.string.firebase_event_account_binding_member_account) to memberId,
                context.getString(R.string.firebase_event_account_binding_binding) to vgid + "_" + memberId
            )
        )

    }
    // <------------------------------ [Binding virtual guid] ------------------------------>
}
