/*
 * Holds thresholds for pollutant types given at call time rather than one fixed type. Both caches
 * start empty. refreshParameters loads rows for the requested type and passes them to
 * storeParameters and storeMaxParameter.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.SysParameterLight

class OtherPolluterChecker(context: Context): BaseLevelChecker(context) {

    companion object {
        private var instance: OtherPolluterChecker? = null

        fun getInstance(context: Context): OtherPolluterChecker {
            if(instance == null) instance = OtherPolluterChecker(context)
            return instance!!
        }
    }

    /**
     * Empty until storeParameters is given data, so a type has no bands here before it is
     * refreshed.
     */
    @Volatile
    private var listCache = hashMapOf<String, List<SysParameterLight>>()

    @Volatile
    private var lightCache = hashMapOf<String, SysParameterLight>()

    override fun getParameterLists() = listCache

    override fun getParameterMap() = lightCache

    override fun setParameterMap(map: HashMap<String, SysParameterLight>) {
        lightCache = map
    }

    override suspend fun refreshParameters(context: Context, type: String?) {
        // A null type returns at once, with no database read.
        if(type == null) return

        val parameters = MyAirDataBase.getInstance(context).sysParameterLightDao().getByType(type)
        parameters?.let {
            storeParameters(type, it)
            storeMaxParameter(type, it)
        }
    }

}
