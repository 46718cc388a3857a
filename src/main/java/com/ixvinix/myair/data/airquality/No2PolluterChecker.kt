/*
 * Supplies the NO2 thresholds for BaseLevelChecker: five default bands held in memory, plus a
 * one-entry map whose default copies the top band. getParameterLists and getParameterMap return
 * these two caches. refreshParameters reads the stored rows for the NO2 key and passes them to the
 * base class's storeParameters and then storeMaxParameter. Callers share one instance through
 * getInstance.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

class No2PolluterChecker(context: Context) : BaseLevelChecker(context) {

    companion object {
        /**
         * Type key used for every cache entry and every database query in this checker.
         */
        private val polluter = Polluter(PollutantType.NO2.apiName, PollutantType.NO2.displayName)
        private var instance: No2PolluterChecker? = null

        fun getInstance(context: Context): No2PolluterChecker {
            // Only the first caller's context builds the instance; contexts passed on later calls
            // are ignored.
            if(instance == null) instance = No2PolluterChecker(context)
            return instance!!
        }
    }

    /**
     * The band at position n uses index n of colorMap and commentMap. Each upper bound sits one
     * below the next lower bound: 53/54, 100/101, 360/361, 1249/1250.
     */
    @Volatile
    private var listCache = hashMapOf(
        polluter.type to listOf(
            SysParameterLight(polluter.type, polluter.name, "0", "53", colorMap[1], commentMap[1], commentMap[1]),
            SysParameterLight(polluter.type, polluter.name, "54", "100", colorMap[2], commentMap[2], commentMap[2]),
            SysParameterLight(polluter.type, polluter.name, "101", "360", colorMap[3], commentMap[3], commentMap[3]),
            SysParameterLight(polluter.type, polluter.name, "361", "1249", colorMap[4], commentMap[4], commentMap[4]),
            SysParameterLight(polluter.type, polluter.name, "1250", "2049", colorMap[5], commentMap[5], commentMap[5])
        )
    )

    /**
     * The default entry repeats the last band of listCache, 1250 to 2049.
     */
    @Volatile
    private var lightCache = hashMapOf(
        polluter.type to SysParameterLight(polluter.type, polluter.name, "1250", "2049", colorMap[5], commentMap[5], commentMap[5])
    )

    override fun getParameterLists() = listCache

    override fun getParameterMap() = lightCache

    /**
     * Replaces the whole map reference rather than merging, so keys missing from map are gone
     * afterwards.
     */
    override fun setParameterMap(map: HashMap<String, SysParameterLight>) {
        lightCache = map
    }

    /**
     * The type argument is ignored, and the query always uses the NO2 key. When the DAO returns
     * null, both store calls are skipped.
     */
    override suspend fun refreshParameters(context: Context, type: String?) {
        val parameters = MyAirDataBase.getInstance(context).sysParameterLightDao().getByType(polluter.type)
        parameters?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }
}
