/*
 * Classifies SO2 readings into light levels through one shared instance held in the companion.
 * Construction sets five default bands and a single top band. refreshParameters hands database
 * rows for the SO2 type to the base class's store methods, which reach this checker's maps through
 * getParameterLists, getParameterMap and setParameterMap. No state or level-index logic is
 * overridden here.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType

/**
 * Level checker for SO2, with built-in default light levels
 * that are replaced once parameters are loaded from the database.
 */
class SO2PolluterChecker(context: Context) : BaseLevelChecker(context) {

    /**
     * Loads the parameter boundaries for this polluter from the database
     */
    override suspend fun refreshParameters(context: Context, city: String?) {

        val sysParameterLightDao = MyAirDataBase.getInstance(context).sysParameterLightDao()

        val parameters = sysParameterLightDao.getByType(polluter.type)

        // A null query result leaves the defaults from init in place.
        parameters?.let {
            storeParameters(polluter.type, it)
            storeMaxParameter(polluter.type, it)
        }
    }

    /**
     * Get list of parameters
     */
    override fun getParameterLists(): HashMap<String, List<SysParameterLight>> {
        // Returns the live map rather than a copy, so writes through the returned map change this
        // checker's bands.
        return lightLevels
    }

    override fun getParameterMap(): HashMap<String, SysParameterLight> {
        return singleLights
    }

    override fun setParameterMap(parameters: HashMap<String, SysParameterLight>) {
        this.singleLights = parameters
    }

    companion object {
        private val polluter = Polluter(PollutantType.SO2.apiName, PollutantType.SO2.displayName)

        private var instance: SO2PolluterChecker? = null

        /**
         * Lazily creates the instance; the context matters only on the first call.
         */
        fun getInstance(context: Context): SO2PolluterChecker {
            if ( peekInstance() == null )
                setInstance(SO2PolluterChecker(context))
            return peekInstance()!!
        }

        fun peekInstance(): SO2PolluterChecker? = instance

        fun setInstance(e:SO2PolluterChecker) {
            instance = e
        }
    }

    /**
     * Volatile, so other threads see a newly assigned map reference, such as the one
     * setParameterMap stores.
     */
    @Volatile
    private var lightLevels : HashMap<String, List<SysParameterLight>>
    @Volatile
    private var singleLights: HashMap<String, SysParameterLight>


    /**
     * Bands use whole-number string bounds, each starting one above the previous band's end; color
     * and comment indices 1 to 5 follow the band order.
     */
    init {
        // default parameter boundaries
        val polluterType = polluter.type
        val polluterName = polluter.name
        val colorIds = getColorMap()
        val commentIds = getCommentMap()

        lightLevels = hashMapOf(
            polluterType to arrayOf (
                SysParameterLight(polluterType, polluterName,   "0", "35", colorIds[1], commentIds[1], commentIds[1]),
                SysParameterLight(polluterType, polluterName,  "36", "75", colorIds[2], commentIds[2], commentIds[2]),
                SysParameterLight(polluterType, polluterName,  "76", "185", colorIds[3], commentIds[3], commentIds[3]),
                SysParameterLight(polluterType, polluterName,  "186", "604", colorIds[4], commentIds[4], commentIds[4]),
                SysParameterLight(polluterType, polluterName,  "605", "1004", colorIds[5], commentIds[5], commentIds[5])
            ).asList()
        )

        // Defaults to the highest band, with the same values as the last list entry.
        singleLights = hashMapOf(
            polluterType to      SysParameterLight(polluterType, polluterName,  "605", "1004", colorIds[5], commentIds[5], commentIds[5])
        )

    }
}
