/*
 * Supplies the PM10 thresholds for BaseLevelChecker: five default bands held in memory, plus a
 * one-entry map whose default copies the highest band. getParameterLists and getParameterMap
 * return these caches. refreshParameters queries the database for the PM10 key and forwards any
 * rows to storeParameters and then storeMaxParameter. getInstance hands out one shared instance.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

class Pm10PolluterChecker(context: Context) : BaseLevelChecker(context) {

    companion object {
        private val polluter = Polluter(PollutantType.PM10.apiName, PollutantType.PM10.displayName)
        private var instance: Pm10PolluterChecker? = null

        fun getInstance(context: Context): Pm10PolluterChecker {
            // Only the first context passed here is used to build the instance.
            if(instance == null) instance = Pm10PolluterChecker(context)
            return instance!!
        }
    }

    /**
     * Five contiguous default bands: 0–54, 55–154, 155–254, 255–424 and 425–604. Position n takes
     * colorMap[n] and commentMap[n].
     */
    @Volatile
    private var listCache = hashMapOf(
        polluter.type to listOf(
            SysParameterLight(polluter.type, polluter.name, "0", "54", colorMap[1], commentMap[1], commentMap[1]),
            SysParameterLight(polluter.type, polluter.name, "55", "154", colorMap[2], commentMap[2], commentMap[2]),
            SysParameterLight(polluter.type, polluter.name, "155", "254", colorMap[3], commentMap[3], commentMap[3]),
            SysParameterLight(polluter.type, polluter.name, "255", "424", colorMap[4], commentMap[4], commentMap[4]),
            SysParameterLight(polluter.type, polluter.name, "425", "604", colorMap[5], commentMap[5], commentMap[5])
        )
    )

    /**
     * Matches the last band of listCache, 425 to 604.
     */
    @Volatile
    private var lightCache = hashMapOf(
        polluter.type to SysParameterLight(polluter.type, polluter.name, "425", "604", colorMap[5], commentMap[5], commentMap[5])
    )

    override fun getParameterLists() = listCache

    override fun getParameterMap() = lightCache

    override fun setParameterMap(map: HashMap<String, SysParameterLight>) {
        lightCache = map
    }

    /**
     * The type argument is unused, and the lookup is fixed to PM10. A null DAO result keeps the
     * current caches.
     */
    override suspend fun refreshParameters(context: Context, type: String?) {
        val parameters = MyAirDataBase.getInstance(context).sysParameterLightDao().getByType(polluter.type)
        parameters?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }
}
