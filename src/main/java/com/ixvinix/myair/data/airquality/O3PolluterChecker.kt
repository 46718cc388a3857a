/*
 * Supplies the O3 thresholds for BaseLevelChecker: five default bands held in memory, plus a
 * one-entry map whose default copies the top band. getParameterLists and getParameterMap return
 * these two caches. refreshParameters loads the stored O3 rows and passes them to storeParameters
 * and then storeMaxParameter. One shared instance is handed out by getInstance.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

class O3PolluterChecker(context: Context) : BaseLevelChecker(context) {

    companion object {
        private val polluter = Polluter(PollutantType.O3.apiName, PollutantType.O3.displayName)
        private var instance: O3PolluterChecker? = null

        fun getInstance(context: Context): O3PolluterChecker {
            // The context from the first call builds the instance; later contexts are not used.
            if(instance == null) instance = O3PolluterChecker(context)
            return instance!!
        }
    }

    /**
     * Bounds are strings and can be decimal, as at the first boundary, 62.4/62.5. The band at
     * position n pairs with index n of colorMap and commentMap.
     */
    @Volatile
    private var listCache = hashMapOf(
        polluter.type to listOf(
            SysParameterLight(polluter.type, polluter.name, "0", "62.4", colorMap[1], commentMap[1], commentMap[1]),
            SysParameterLight(polluter.type, polluter.name, "62.5", "124", colorMap[2], commentMap[2], commentMap[2]),
            SysParameterLight(polluter.type, polluter.name, "125", "164", colorMap[3], commentMap[3], commentMap[3]),
            SysParameterLight(polluter.type, polluter.name, "164", "404", colorMap[4], commentMap[4], commentMap[4]),
            SysParameterLight(polluter.type, polluter.name, "405", "604", colorMap[5], commentMap[5], commentMap[5])
        )
    )

    /**
     * Defaults to the same values as the last list band, 405 to 604.
     */
    @Volatile
    private var lightCache = hashMapOf(
        polluter.type to SysParameterLight(polluter.type, polluter.name, "405", "604", colorMap[5], commentMap[5], commentMap[5])
    )

    override fun getParameterLists() = listCache

    override fun getParameterMap() = lightCache

    override fun setParameterMap(map: HashMap<String, SysParameterLight>) {
        lightCache = map
    }

    /**
     * Ignores type and always queries the O3 key. A null result leaves both caches untouched.
     */
    override suspend fun refreshParameters(context: Context, type: String?) {
        val parameters = MyAirDataBase.getInstance(context).sysParameterLightDao().getByType(polluter.type)
        parameters?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }
}
