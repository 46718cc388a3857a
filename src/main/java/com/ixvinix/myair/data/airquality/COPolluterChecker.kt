/*
 * Supplies the carbon monoxide banding table to the base level checker in the same shape as the
 * AQI checker: five ranges mapped to colour and comment indices 1 to 5. A single companion-held
 * instance keeps built-in defaults in volatile maps keyed by the pollutant type, and the database
 * can override them on refresh.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

class COPolluterChecker(context: Context) : BaseLevelChecker(context) {

    companion object {
        /**
         * Filled on the first getInstance call; any later context argument is ignored.
         */
        var instance: COPolluterChecker? = null
        /**
         * Unlike the AQI checker, the second field comes from the enum's name, not its display
         * name.
         */
        private val polluter = Polluter(PollutantType.CO.apiName, PollutantType.CO.name)

        fun getInstance(context: Context): COPolluterChecker {
            return instance ?: COPolluterChecker(context).also { instance = it }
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
                "4.4",
                colorMap[1],
                commentMap[1],
                commentMap[1]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "4.5",
                "9.4",
                colorMap[2],
                commentMap[2],
                commentMap[2]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "9.5",
                "12.4",
                colorMap[3],
                commentMap[3],
                commentMap[3]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "12.5",
                "30.4",
                colorMap[4],
                commentMap[4],
                commentMap[4]
            ),
            SysParameterLight(
                polluter.type,
                polluter.name,
                "30.5",
                "50.4",
                colorMap[5],
                commentMap[5],
                commentMap[5]
            )
        )
    )
        private set

    /**
     * Starts as the top band, 30.5 to 50.4, the same as the last list entry, until setParameterMap
     * or a refresh replaces it.
     */
    @Volatile
    private var parameterMap = hashMapOf(
        polluter.type to SysParameterLight(
            polluter.type,
            polluter.name,
            "30.5",
            "50.4",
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
        // With no rows for this type the defaults stay; otherwise both store calls receive the
        // same rows, in this order.
        lightData?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }
}
