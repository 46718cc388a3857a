/*
 * Classifies PM2.5 readings into light levels and alert states through one shared instance held in
 * the companion. Construction sets five default bands and a single top band, and refreshParameters
 * later hands database rows for the PM2.5 type to the base class's store methods. getState and
 * getLevelIndex do not use those bands; they compare values against a fixed AirDangerThresholds
 * set.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.R
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

/**
 * Level checker for PM2.5, with built-in default light levels
 * that are replaced once parameters are loaded from the database.
 */
class PM25PolluterChecker(context: Context) : BaseLevelChecker(context) {

    /**
     * Loads the parameter boundaries for this polluter from the database
     */
    override suspend fun refreshParameters(context: Context, city: String?) {

        val sysParameterLightDao = MyAirDataBase.getInstance(context).sysParameterLightDao()

        val parameters = sysParameterLightDao.getByType(polluter.type)

        // On a null query result the defaults from init stay in place; otherwise both store
        // methods receive the rows under the PM2.5 key.
        parameters?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }

    /**
     * Get list of parameters
     */
    override fun getParameterLists(): HashMap<String, List<SysParameterLight>> {
        // Returns the map itself, not a copy, so writes into the returned map change the bands
        // this checker uses.
        return lightLevels
    }

    override fun getParameterMap():  HashMap<String, SysParameterLight> {
        return singleLights
    }

    override fun setParameterMap(parameters: HashMap<String, SysParameterLight>) {
        this.singleLights = parameters
    }

    companion object {
        private val polluter = Polluter(PollutantType.PM25.apiName, PollutantType.PM25.displayName)

        private var instance: PM25PolluterChecker? = null

        /**
         * Creates the instance on the first call only; later calls ignore the context argument and
         * return the same object.
         */
        fun getInstance(context: Context): PM25PolluterChecker {
            if ( peekInstance() == null )
                setInstance(PM25PolluterChecker(context))
            return peekInstance()!!
        }

        fun peekInstance(): PM25PolluterChecker? = instance

        fun setInstance(e:PM25PolluterChecker) {
            instance = e
        }
    }

    @Volatile
    private var lightLevels : HashMap<String, List<SysParameterLight>>
    @Volatile
    private var singleLights: HashMap<String, SysParameterLight>

    /**
     * Runs after the base-class constructor, so the base class's getColorMap and getCommentMap can
     * be called here; indices 1 to 5 give the colors and comments of the five bands in order.
     */
    init {

        // default parameter boundaries
        val colorIds = getColorMap()
        val commentIds = getCommentMap()
        val polluterType = polluter.type
        val polluterName = polluter.name

        lightLevels = hashMapOf(
            polluterType to arrayOf (
                SysParameterLight(polluterType, polluterName,   "0", "15.4", colorIds[1], commentIds[1], commentIds[1]),
                SysParameterLight(polluterType, polluterName,  "15.4", "35.4", colorIds[2], commentIds[2], commentIds[2]),
                SysParameterLight(polluterType, polluterName,  "35.5", "54.4", colorIds[3], commentIds[3], commentIds[3]),
                SysParameterLight(polluterType, polluterName,  "54.5", "250.4", colorIds[4], commentIds[4], commentIds[4]),
                SysParameterLight(polluterType, polluterName,  "250.5", "500.4", colorIds[5], commentIds[5], commentIds[5])
            ).asList()
        )

        // Defaults to the highest band, with the same values as the last list entry, until
        // setParameterMap replaces it.
        singleLights = hashMapOf(
            polluterType to      SysParameterLight(polluterType, polluterName,  "250.5", "500.4", colorIds[5], commentIds[5], commentIds[5])
        )
    }

    private var thresholds : AirDangerThresholds

    /**
     * Thresholds used by getState and getLevelIndex
     */
    init {
        // Set once here and not touched by refreshParameters, so bands loaded from the database
        // never change getState or getLevelIndex results.
        thresholds = AirDangerThresholds(
            0.0f, 36.0f, 56.0f, 251.0f
        )
    }

    override fun getState(stage: Int, value: Float): LevelState {

        val rtn = when (stage) {
            1 -> { if (value > thresholds.low) thresholds.low else thresholds.none }
            2 -> { if (value > thresholds.medium) thresholds.medium else thresholds.none }
            3 -> { if (value > thresholds.high) thresholds.high else thresholds.none }
            else -> thresholds.none
        }
        // Stage 1 checks low, stage 2 checks medium and stage 3 checks high, and only a value
        // strictly above that threshold gives Exceed carrying it. Example: stage 3 with a value
        // above high gives Exceed(high), while stage 4 always gives Normal.
        return if (rtn > thresholds.none) LevelState.Exceed(rtn) else LevelState.Normal.INSTANCE
    }

    override fun getLevelText(value: Float, isMaxValue: Boolean, context: Context): String {

        // A max-value reading returns a fixed resource string and skips getDescription's lookup
        // against the PM2.5 bands.
        return when (isMaxValue) {
            true -> context.getString(R.string.measure_is_cover)
            false -> this.getDescription(polluter.type, value)
        }
    }

    /**
     * Returns the upper bound of the matching band, truncated to Int. Each band includes its top
     * edge, so a value equal to low maps to low, and values at or below none or above high give
     * none.
     */
    override fun getLevelIndex(value: Float): Int {
        return when {
            value > thresholds.none && value <= thresholds.low -> thresholds.low.toInt()
            value > thresholds.low && value <= thresholds.medium -> thresholds.medium.toInt()
            value > thresholds.medium && value <= thresholds.high -> thresholds.high.toInt()
            else -> thresholds.none.toInt()
        }
    }
}
