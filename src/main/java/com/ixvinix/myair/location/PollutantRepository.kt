package com.ixvinix.myair.location

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.data.airquality.LevelState
import com.ixvinix.myair.db.entity.SysParameterLight

/**
 * Pollutant levels by pollutant type string: display text, axis colour ("#RRGGBB"), level index,
 * level text and range, and the system parameters behind them. Implemented by PolluterLightUtil.
 */
interface PollutantRepository {
    /**
     * type is the pollutant type string, as used by AqiFormatter ("pm25", "o3"). The axis form is
     * a colour rather than a number.
     */
    fun formatDisplay(type: String, value: Float): String

    fun formatAxis(type: String, value: Float): String

    fun getSysParameters(type: String): List<SysParameterLight>?

    fun getLevelIndex(type: String, value: Float): Int?

    fun formatLevelText(type: String, value: Float, isForecast: Boolean, context: Context): String

    /**
     * Only the list getter and preloadInMemory suspend. The other lookups are plain calls.
     */
    suspend fun getAllPolluters(): List<Polluter>

    suspend fun preloadInMemory()

    fun getLevelRange(type: String, level: Int, value: Float): LevelState?
}
