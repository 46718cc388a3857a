/*
 * Contract for turning a pollutant reading into its level. It holds parameter maps and lists keyed
 * by string, and gives a description, colour, state, text and index for a value. Its parameters
 * are reloaded through a suspending call.
 */
package com.ixvinix.myair.data.airquality

import android.content.Context
import com.ixvinix.myair.db.entity.SysParameterLight

interface LevelChecker {
    fun getParameterMap(): HashMap<String, SysParameterLight>?

    fun setParameterMap(parameterMap: HashMap<String, SysParameterLight>)

    fun getParameterLists(): HashMap<String, List<SysParameterLight>>?

    fun getDescription(data: String, value: Float): String?

    fun getColor(type: String, value: Float): String

    suspend fun refreshParameters(context: Context, code: String?)

    fun getState(index: Int, value: Float): LevelState?

    fun getLevelText(value: Float, isLollipop: Boolean, context: Context): String?

    fun getLevelIndex(value: Float): Int?
}
