/*
 * Builds a new string preference LiveData for the real-time map source filter, with "all" as its
 * default.
 */
package com.ixvinix.myair.viewmodel

import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.location.StringPreferenceLiveData

internal object DefaultSourceFilterProvider : () -> StringPreferenceLiveData {
    override fun invoke() = StringPreferenceLiveData(
            AppInitializer.preferences(),
            "realTimeMapFilterSource",
            "all"
    )
}
