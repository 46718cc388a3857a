package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

class AqiPolluterChecker(context: Context) : BaseLevelChecker(context) {
    companion object {
        var instance: AqiPolluterChecker? = null
        private val polluter = Polluter(PollutantType.AQI.apiName, PollutantType.AQI.displayName)

        /**
         * This is not synchronized, so two threads calling it first at the same time can each
         * build their own checker. The one assigned last wins.
         */
        fun getOrCreate(context: Context): AqiPolluterChecker {
            return instance ?: AqiPolluterChecker(context).also { instance = it }
        }
    }

    // 設定等級級距
    @Volatile
    override var parameterLists = hashMapOf(
        polluter.type to listOf(
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "0",
                max = "50",
                level = colorMap[1],
                lightColor = commentMap[1],
                suggestion = commentMap[1]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "51",
                max = "100",
                level = colorMap[2],
                lightColor = commentMap[2],
                suggestion = commentMap[2]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "101",
                max = "150",
                level = colorMap[3],
                lightColor = commentMap[3],
                suggestion = commentMap[3]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "151",
                max = "300",
                level = colorMap[4],
                lightColor = commentMap[4],
                suggestion = commentMap[4]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "301",
                max = "500",
                level = colorMap[5],
                lightColor = commentMap[5],
                suggestion = commentMap[5]
            )
        )
    )
        /**
         * Callers outside the class can only swap the bands by calling refreshParameters.
         */
        private set

    @Volatile
    override var parameterMap = hashMapOf(
        polluter.type to SysParameterLight(
            typeValue = polluter.type,
            chinese = polluter.name,
            min = "301",
            max = "500",
            level = colorMap[5],
            lightColor = commentMap[5],
            suggestion = commentMap[5]
        )
    )

    override suspend fun refreshParameters(context: Context, city: String) {
        val lightData =
            MyAirDataBase.getInstance(context).sysParameterLightDao()
                .getByType(polluter.type)
        // If the database has no rows for this type, the built-in bands above stay in use.
        lightData?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }
}
