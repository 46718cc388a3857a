/*
 * Wraps a Retrofit ApiService that is built on first use, and adds suspend methods that each
 * forward to one ApiService call. Every call runs inside execute, so any exception yields null or
 * the failure handler's result instead of reaching the caller; only uploadData supplies a handler.
 * Calls tied to the account read the GUID and auth token from PreferenceStore at request time, so
 * a change to stored account values affects the next call without rebuilding anything. The base
 * URL is resolved once, when the first request touches api.
 */
package com.ixvinix.myair.service

import android.content.Context
import com.ixvinix.myair.check.validation.PreferenceStore
import com.ixvinix.myair.db.entity.Compare
import com.ixvinix.myair.db.entity.MemberInfo
import com.ixvinix.myair.location.DebugLogger
import com.ixvinix.myair.location.DeviceInfo
import com.ixvinix.myair.network.ApiService
import com.ixvinix.myair.config.ApiUrlProvider
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.service.model.AirMap
import com.ixvinix.myair.service.model.AllSysParameter
import com.ixvinix.myair.service.model.AverageValue
import com.ixvinix.myair.service.model.BannerInfo
import com.ixvinix.myair.service.model.ContactUsData
import com.ixvinix.myair.service.model.ExcessDays
import com.ixvinix.myair.service.model.ExcessMap
import com.ixvinix.myair.service.model.FirmwareVersionData
import com.ixvinix.myair.service.model.GetMemberInfo
import com.ixvinix.myair.service.model.InputStreamFile
import com.ixvinix.myair.service.model.LastUploadDate
import com.ixvinix.myair.service.model.MainHistory
import com.ixvinix.myair.service.model.ModelResponseData
import com.ixvinix.myair.service.model.NearByStation
import com.ixvinix.myair.service.model.ResponseData
import com.ixvinix.myair.service.model.RunChart
import com.ixvinix.myair.service.model.StationHistory
import com.ixvinix.myair.service.model.StationInfo
import com.ixvinix.myair.service.model.SysParameter
import com.ixvinix.myair.service.model.VirtualMemberInfo
import com.ixvinix.myair.util.NumberFormatKt
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 以協程呼叫 Retrofit 的 API client，錯誤會記錄後回傳 null（或交由傳入的錯誤轉換器產生結果）。
 * 亦負責 BaseUrl 與 OkHttp client 設定。
 */
class MyAirSuspendApiService(
    context: Context,
    userAgentInterceptor: Interceptor,
    apiPerformanceLoggingInterceptor: Interceptor,
    callAdapter: CallAdapter.Factory,
    aesDecryptConverter: Converter.Factory,
    streamConverter: Converter.Factory
) {

    /**
     * Used as the log tag when execute reports a failure.
     */
    private val tagName = MyAirSuspendApiService::class.java.simpleName

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build only one Retrofit
     * instance, and construction work such as resolving the base URL waits until the first
     * request.
     */
    private val apiLazy = lazy {
        // Interceptors run in the order they are added, so the user-agent interceptor runs before
        // the performance-logging one; only the connect timeout is changed from OkHttp's defaults.
        val trustedClient = OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(apiPerformanceLoggingInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
        // Retrofit asks converter factories in the order they were added and uses the first one
        // that returns a converter, so streamConverter and aesDecryptConverter get the first
        // chance before Gson and Scalars.
        Retrofit.Builder()
            .baseUrl(ApiUrlProvider.INSTANCE.resolveBaseUrl(context))
            .client(trustedClient)
            .addCallAdapterFactory(callAdapter)
            .addConverterFactory(streamConverter)
            .addConverterFactory(aesDecryptConverter)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Every access goes through the lazy, so the first request triggers the build.
     */
    private val api: ApiService
        get() = apiLazy.value

    /**
     * 讀出 Preference 裡的授權 token。
     */
    private fun readAuthToken(): String {
        // Read on every call rather than cached, so a token stored after login is picked up by the
        // next request.
        return PreferenceStore.getAccountString(
            "authToken"
        )
    }

    /**
     * 讀出目前使用的帳號 GUID，優先使用會員 GUID，為空才拿虛擬 GUID。
     */
    private fun readUserGuid(): String {
        val memberGuid = PreferenceStore.getAccountString(
            "memberGuid"
        )
        // An empty member GUID falls back to the virtual GUID, which may itself be empty if
        // neither was stored.
        return if (memberGuid.isNotEmpty()) {
            memberGuid
        } else {
            PreferenceStore.getAccountString(
                "virtualGuid"
            )
        }
    }

    /**
     * The platform argument is fixed to "Android"; only the model string varies.
     */
    suspend fun getModel(model: String): ModelResponseData? {
        return execute {
            api.getModel("Android", model)
        }
    }

    suspend fun getNearByStation(
        latitude: String,
        lng: String,
        station: String? = null
    ): NearByStation? {
        return execute {
            api.getNearByStation(latitude, lng, station)
        }
    }

    suspend fun getRunChart(): RunChart? {
        return execute {
            // GUID and token are read inside the block, so an exception while reading them is also
            // logged and turned into null.
            api.getRunChart(readUserGuid(), readAuthToken())
        }
    }

    suspend fun getStationHistory(
        first: String,
        second: String
    ): StationHistory? {
        return execute {
            api.getStationHistory(first, second)
        }
    }

    suspend fun getStationInfo(stationId: String): StationInfo? {
        return execute {
            api.getStationInfo(stationId)
        }
    }

    suspend fun getVirtualMemberInfo(): VirtualMemberInfo? {
        return execute {
            api.getVirtual()
        }
    }

    suspend fun updateMemberInfo(memberInfo: MemberInfo): ResponseData? {
        return execute {
            // MemberInfo fields are passed positionally, so their order must match the ApiService
            // parameter order.
            api.updateMemberInfo(
                readUserGuid(),
                readAuthToken(),
                memberInfo.gender,
                memberInfo.birthYear,
                memberInfo.county,
                memberInfo.site,
                memberInfo.allergy,
                memberInfo.lowStorey,
                memberInfo.motorcycle,
                memberInfo.email,
                memberInfo.nickName
            )
        }
    }

    suspend fun uploadData(data: String): ResponseData? {
        // With ErrorResponseFactory as the failure handler, a failed upload returns a ResponseData
        // with errorCode "9999" instead of null, so callers can tell a failure from an empty
        // reply.
        return execute(ErrorResponseFactory) {
            api.uploadData(readUserGuid(), readAuthToken(), data)
        }
    }

    suspend fun addLog(file: ByteArrayOutputStream): ResponseData? {
        // Copies the whole buffer, so bytes written to the stream after this line are not sent.
        val bytes: ByteArray = file.toByteArray()
        // The body covers the full array, from offset 0 for bytes.size bytes, with the multipart
        // form media type.
        val body: RequestBody =
            RequestBody.create(MultipartBody.FORM, bytes, 0, bytes.size)
        // Sent as the form field "upload" with the file name "log.gz"; the bytes themselves are
        // not changed here.
        val multipartBody: MultipartBody.Part = MultipartBody.Part.createFormData(
            "upload",
            "log.gz",
            body
        )
        // Only the multipart part is sent; no GUID or token is attached to this request.
        return execute {
            api.addLog(multipartBody)
        }
    }

    suspend fun bindDevice(
        value1: String,
        value2: String,
        value3: String,
        value4: String,
        value5: String,
        value6: String,
        value7: String
    ): ResponseData? {
        return execute {
            // "Android" is inserted after the GUID and token, and value1 to value7 follow it in
            // order, so callers must match the ApiService parameter positions.
            api.bindDevice(
                readUserGuid(),
                readAuthToken(),
                "Android",
                value1,
                value2,
                value3,
                value4,
                value5,
                value6,
                value7
            )
        }
    }

    suspend fun bindVirtualGuid(
        guid: String,
        value: String
    ): ResponseData? {
        return execute {
            // Uses the GUID the caller passes instead of readUserGuid, and sends no auth token.
            api.bindVirtual(guid, value)
        }
    }

    suspend fun compare(): Compare? {
        return execute {
            api.getCompare(readUserGuid(), readAuthToken())
        }
    }

    suspend fun contactUs(data: ContactUsData): ResponseData? {
        return execute {
            api.contactUs(
                readUserGuid(),
                readAuthToken(),
                data.email,
                data.phone,
                data.osType,
                data.osVersion,
                data.appVersion,
                data.phoneModel,
                data.modelName,
                data.firmwareVersion,
                data.category,
                data.question,
                data.connectType,
                data.productID,
                data.name
            )
        }
    }

    suspend fun downloadFileByUrl(url: String): InputStreamFile? {
        return execute {
            // The URL is handed to ApiService unchanged; the InputStreamFile result comes from
            // whichever converter factory accepts that type.
            api.downloadFile(url)
        }
    }

    /**
     * Runs block and returns its value. If block throws anything, the error is logged, then
     * onFailure's result is returned, or null when no handler is given. The exception is never
     * rethrown.
     */
    private suspend fun <T> execute(
        onFailure: ((Throwable) -> T?)? = null,
        block: suspend () -> T?
    ): T? {
        return try {
            block()
        } catch (throwable: Throwable) {
            DebugLogger.logError(tagName, throwable.message, throwable)
            // With no handler, the safe call yields null, which becomes the result of execute.
            onFailure?.invoke(throwable)
        }
    }

    suspend fun getAirMap(
        long_start: Double,
        lat_start: Double,
        long_end: Double,
        lat_end: Double,
        zoom_level: Int,
        item: String
    ): AirMap? {
        return execute {
            // Each coordinate is turned into a string by NumberFormatKt.formatDecimal with 6 as
            // its second argument, and the zoom is sent as its decimal string; for example,
            // zoom_level 12 becomes "12".
            api.getAirMap(
                NumberFormatKt.formatDecimal(long_start, 6),
                NumberFormatKt.formatDecimal(lat_start, 6),
                NumberFormatKt.formatDecimal(long_end, 6),
                NumberFormatKt.formatDecimal(lat_end, 6),
                zoom_level.toString(),
                item
            )
        }
    }

    suspend fun getAllPolluterLight(): SysParameter? {
        return execute {
            // Calls getSysParameter with no arguments, despite this method's name.
            api.getSysParameter()
        }
    }

    suspend fun getAllSysParameter(): AllSysParameter? {
        return execute {
            // Reading versionName inside the block means a failure here is also caught and logged.
            val appVersion = DeviceInfo.INSTANCE.versionName
            api.getSysParameterForApp(
                "myAir.API.MC.CallerId",
                "Android",
                appVersion
            )
        }
    }

    suspend fun getAverageValue(): AverageValue? {
        return execute {
            api.getAverageValue(readUserGuid(), readAuthToken())
        }
    }

    suspend fun getBanner(): BannerInfo? {
        return execute {
            // Sends the fixed platform "Android" together with the app's version name.
            api.getBanner("Android", DeviceInfo.INSTANCE.versionName)
        }
    }

    suspend fun getExcessDays(): ExcessDays? {
        return execute {
            api.getExcessDays(readUserGuid(), readAuthToken())
        }
    }

    suspend fun getExcessMap(): ExcessMap? {
        return execute {
            api.getExcessMap(readUserGuid(), readAuthToken())
        }
    }

    suspend fun getFirmwareVersionData(
        model: String,
        version: String,
        firmwareType: String
    ): FirmwareVersionData? {
        return execute {
            api.getFirmwareVersion(model, version, firmwareType)
        }
    }

    suspend fun getLastUploadDate(): LastUploadDate? {
        return execute {
            api.getLastUploadDate(readUserGuid(), readAuthToken())
        }
    }

    /**
     * Callers that omit arguments get the PM25 apiName, a dateRangeType of 1 and a historyType of
     * 600, all passed through unchanged.
     */
    suspend fun getMainHistory(
        targetId: String = PollutantType.PM25.apiName,
        dateRangeType: Int = 1,
        historyType: Int = 600
    ): MainHistory? {
        return execute {
            api.getMainHistory(
                readUserGuid(),
                readAuthToken(),
                targetId,
                dateRangeType,
                historyType
            )
        }
    }

    /**
     * Returns null both when the request fails and when the API itself returns no body.
     */
    suspend fun getMemberInfo(): GetMemberInfo? {
        return execute {
            api.getMemberInfo(readUserGuid(), readAuthToken())
        }
    }
}
