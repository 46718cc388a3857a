/*
 * Refreshes system parameters and pollutant lights from the API on the IO dispatcher. execute
 * stores the parameter detail and an encoded upper-limit string through AppInitializer, but only
 * when the return code starts with the success code. It then fetches the light groups, flattens
 * their items and hands them to insertSysLights. insertSysLights replaces the DAO rows and then
 * reloads the in-memory copy through preloadSysLights.
 */
package com.ixvinix.myair.task

import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.action.SuspendAction
import com.ixvinix.myair.db.dao.SysParameterLightDao
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.AllSysParameterDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSysParameterTask(
    private val mSuspendApiService: MyAirSuspendApiService,
    private var mSysLightDao: SysParameterLightDao,
    ioDispatcher: CoroutineDispatcher,
    private val polluterLightUtil: PollutantRepository
) :
    SuspendAction {
    override suspend fun execute() {
        withContext(Dispatchers.IO) {
            mSuspendApiService.getAllSysParameter()?.takeIf { it.returnCode.startsWith(ResultCodes.INSTANCE.successCode) }?.data?.let {
                storeParameterDetail(it)
                storeLightsInfo(it.deviceLight)
            }
            // This request runs whatever the first call returned; a null response or null data
            // skips the table update.
            mSuspendApiService.getAllPolluterLight()?.data?.let {
                // Each item is stamped with its group's type and name, groups with null data are
                // dropped, and the rest are joined in group order.
                insertSysLights(it.mapNotNull { sysPolluterLight ->
                    sysPolluterLight.data?.onEach { lightItem ->
                        lightItem.type = sysPolluterLight.type
                        lightItem.name = sysPolluterLight.name
                    }
                }.flatten())
            }
        }
    }

    private fun storeParameterDetail(sysParameterDetail: AllSysParameterDetail?) {
        sysParameterDetail?.let {
            AppInitializer.apply {
                putValue("myAir.API.MC.CallerId", it.callerId)
                putValue("myAir.API.URL", it.url)
                putValue("myAir.PRODUCT.URL", it.productUrl)
                putValue("myAir.QNA.URL", it.qnaUrl)
                putValue("myAir.TERMS.URL", it.termsUrl)
                putValue("myAir.PRIVACY.URL", it.privacyUrl)
                putValue("myAir.YOUTUBE.URL", it.youtubeUrl)
                putValue("myAir.BIND_VIDEO.URL", it.bindVideoUrl)
                putValue("myAir.UNBIND_VIDEO.URL", it.unbindVideoUrl)
                // Without an uploadTime, this call does not write the day and night keys.
                if (it.uploadTime != null) {
                    putValue("myAir.API.upload.time.day", it.uploadTime?.day)
                    putValue("myAir.API.upload.time.night", it.uploadTime?.night)
                }
                putValue("myAir.APP.verify.status", it.status)
            }
        }
    }

    private fun storeLightsInfo(data: List<SysParameterLight>?) {
        // A null or empty list writes nothing to the key.
        data ?: return
        if (data.isNotEmpty()) {
            // Each light adds four hex characters in list order; an upperLimit of "35.5" becomes
            // 355, hex 163, padded 0163, swapped 6301, while a null or unparsable one encodes as
            // 0000.
            val result = data.fold("") { upperLightInfo, item ->
                val intValue = (item.upperLimit?.toFloatOrNull() ?: 0f)
                upperLightInfo + intValue.toHexCode()
            }
            AppInitializer.putValue("com.ixvinix.myair.sys_params_lights_info", result)
        }
    }

    // Pads the tenfold value to four hex digits and swaps its two bytes.
    private fun Float.toHexCode(): String {
        var hexStr = Integer.toHexString((this * 10).toInt()).uppercase()
        when (hexStr.length) {
            1 -> {
                hexStr = "000$hexStr"
            }
            2 -> {
                hexStr = "00$hexStr"
            }
            3 -> {
                hexStr = "0$hexStr"
            }
        }
        // Characters past the fourth are dropped when the tenfold value needs more than four hex
        // digits.
        return hexStr.substring(2, 4) + hexStr.substring(0, 2)
    }

    suspend fun insertSysLights(sysParameterLights: List<SysParameterLight>?) {
        withContext(Dispatchers.IO) {
            sysParameterLights?.let {
                // Deleting first means the table ends up holding exactly the new list, and an
                // empty list clears it.
                mSysLightDao.deleteAll()
                mSysLightDao.insertAll(it)
                // Reloads the in-memory copy so readers see the rows just written.
                preloadSysLights()
            }
        }
    }

    suspend fun preloadSysLights() {
        withContext(Dispatchers.IO) {
            polluterLightUtil.preloadInMemory()
        }
    }
}
