package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

class COPolluterChecker(context: Context) : BaseLevelChecker(context) {

    companion object {
        var instance: COPolluterChecker? = null
        private val polluter = Polluter(PollutantType.CO.apiName, PollutantType.CO.name)

        /**
         * This is not synchronized, so concurrent first calls can each create an instance. Only
         * one ends up stored.
         */
        fun getOrCreate(context: Context): COPolluterChecker {
            return instance ?: COPolluterChecker(context).also { instance = it }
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
                max = "4.4",
                level = colorMap[1],
                lightColor = commentMap[1],
                suggestion = commentMap[1]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "4.5",
                max = "9.4",
                level = colorMap[2],
                lightColor = commentMap[2],
                suggestion = commentMap[2]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "9.5",
                max = "12.4",
                level = colorMap[3],
                lightColor = commentMap[3],
                suggestion = commentMap[3]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "12.5",
                max = "30.4",
                level = colorMap[4],
                lightColor = commentMap[4],
                suggestion = commentMap[4]
            ),
            SysParameterLight(
                typeValue = polluter.type,
                chinese = polluter.name,
                min = "30.5",
                max = "50.4",
                level = colorMap[5],
                lightColor = commentMap[5],
                suggestion = commentMap[5]
            )
        )
    )
        /**
         * Callers outside the class can only replace the bands by calling refreshParameters.
         */
        private set

    @Volatile
    override var parameterMap = hashMapOf(
        polluter.type to SysParameterLight(
            typeValue = polluter.type,
            chinese = polluter.name,
            min = "30.5",
            max = "50.4",
            level = colorMap[5],
            lightColor = commentMap[5],
            suggestion = commentMap[5]
        )
    )

    override suspend fun refreshParameters(context: Context, city: String) {
        val lightData =
            MyAirDataBase.getInstance(context).sysParameterLightDao()
                .getByType(polluter.type)
        // A missing database row keeps the built-in bands. The city argument is not used here.
        lightData?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }
}
