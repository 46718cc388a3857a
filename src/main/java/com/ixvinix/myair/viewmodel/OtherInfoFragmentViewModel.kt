/*
 * Backs a screen with a banner and a contact form. The banner LiveData comes straight from the
 * repository, and loadBannerInfoFromApi asks the repository to fetch the banner again.
 * sendContactUs builds one request from the form fields, device details and loaded BLE device
 * info. It then uploads logs, posts the request on the IO dispatcher and reports SUCCESS or FAIL
 * through an optional callback.
 */
package com.ixvinix.myair.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.DeviceInfo.INSTANCE as DeviceInfo
import com.ixvinix.myair.logging.AppLogger
import com.ixvinix.myair.network2.Session
import com.ixvinix.myair.repository.BannerRepository
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.BannerInfoDetail
import com.ixvinix.myair.service.model.ContactUsData
import com.ixvinix.myair.view.ContactUsView.FormData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtherInfoFragmentViewModel(
    private val bannerInfoRepository: BannerRepository,
    private val bleDeviceInfoService: BleDeviceInfoService,
    private val apiService: MyAirSuspendApiService
) : ViewModel() {
    private val tag = OtherInfoFragmentViewModel::class.java.simpleName
    /**
     * Exposes the repository's LiveData unchanged, so observers see whatever the repository posts
     * to it; this class never sets a value itself.
     */
    val bannerInfo: LiveData<BannerInfoDetail?> = bannerInfoRepository.getBannerLiveData()

    fun loadBannerInfoFromApi() {
        viewModelScope.launch {
            bannerInfoRepository.getBannerText()
        }
    }

    fun sendContactUs(
        formData: FormData,
        callback: ((Result) -> Unit)?
    ) {
        viewModelScope.launch {
            ContactUsData().apply {
                category = formData.category
                question = formData.question
                phone = formData.phone
                email = formData.email
                name = formData.username
                appVersion = DeviceInfo.versionName
                osType = "Android"
                osVersion = DeviceInfo.getAndroidVersionName()
                phoneModel = DeviceInfo.getDeviceModel()
                // Sent as null when Session holds no connect type.
                connectType = Session.connectType?.name

                // When no BLE info is loaded, model name, firmware version and product ID are set
                // to null rather than aborting the request.
                val bleDeviceInfo = bleDeviceInfoService.loadBleDeviceInfo()
                modelName = bleDeviceInfo?.modelName
                firmwareVersion = bleDeviceInfo?.softwareVersion
                productID = bleDeviceInfo?.productId
            }.also { data ->
                val result = withContext(Dispatchers.IO) {
                    try {
                        // Logs are uploaded first; if that throws, the contact request is never
                        // sent and the catch returns FAIL.
                        AppLogger.uploadLogs()
                        // A null response or any returnCode other than ResultCodes.successCode
                        // counts as FAIL.
                        if (apiService.contactUs(data)?.returnCode == ResultCodes.successCode) Result.SUCCESS() else Result.FAIL()
                    } catch (e: Exception) {
                        DebugLogger.logError(tag, e.message, e)
                        Result.FAIL()
                    }
                }
                // 回傳最終結果
                callback?.invoke(result)
            }
        }
    }

    /**
     * Each case carries only a fixed Boolean, so callers tell the outcomes apart by type.
     */
    sealed class Result {
        data class SUCCESS(val value: Boolean = true) : Result()
        data class FAIL(val value: Boolean = false) : Result()
    }
}
