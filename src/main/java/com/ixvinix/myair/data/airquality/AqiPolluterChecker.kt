/*
 * Supplies the AQI banding table to the base level checker: five ranges, each tied to the
 * inherited colorMap and commentMap entries at indices 1 to 5. One instance is kept in the
 * companion. Built-in defaults live in two volatile maps keyed by the pollutant type, and
 * refreshParameters replaces them with database rows for that type when any exist.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

class AqiPolluterChecker(context: Context) : BaseLevelChecker(context) {
    companion object {
        /**
         * getInstance fills this on first use; later calls return the stored instance and ignore
         * the context they pass.
         */
        var instance: AqiPolluterChecker? = null
        /**
         * polluter.type is the only key used in both maps and in the database lookup below.
         */
        private val polluter = Polluter(PollutantType.AQI.apiName, PollutantType.AQI.displayName)

        fun getInstance(context: Context): AqiPolluterChecker {
            return instance ?: AqiPolluterChecker(context).also { instance = it }
        }
    }

    // 設定等級級距
    @Volatile
    private var parameterLists = hashMapOf(
        polluter.type to listOf(
            SysParameterLight(
                polluter.type,
                polluter.name,
                "0",
                "50",
                colorMap[1],
                commentMap[1],
                commentMap[1]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "51",
                "100",
                colorMap[2],
                commentMap[2],
                commentMap[2]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "101",
                "150",
                colorMap[3],
                commentMap[3],
                commentMap[3]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "151",
                "300",
                colorMap[4],
                commentMap[4],
                commentMap[4]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "301",
                "500",
                colorMap[5],
                commentMap[5],
                commentMap[5]
            )
        )
    )
        /**
         * Only this class can reassign the map, but the getter hands out this same HashMap
         * instance rather than a copy.
         */
        private set

    /**
     * The default holds one entry, the top band 301 to 500, the same as the last range in
     * parameterLists; setParameterMap replaces the whole map.
     */
    @Volatile
    private var parameterMap = hashMapOf(
        polluter.type to SysParameterLight(
            polluter.type,
            polluter.name,
            "301",
            "500",
            colorMap[5],
            commentMap[5],
            commentMap[5]
        )
    )

    override fun getParameterLists() = parameterLists

    override fun getParameterMap() = parameterMap

    override fun setParameterMap(parameterMap: HashMap<String, SysParameterLight>) {
        this.parameterMap = parameterMap
    }

    override suspend fun refreshParameters(context: Context, city: String?) {
        val lightData =
            MyAirDataBase.getInstance(context).sysParameterLightDao()
                .getByType(polluter.type)
        // A null result leaves the built-in ranges untouched; otherwise the rows go first to
        // storeParameters and then to storeMaxParameter, both for this one type.
        lightData?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }
}
