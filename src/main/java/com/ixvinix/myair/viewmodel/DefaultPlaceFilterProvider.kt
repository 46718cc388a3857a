/*
 * Builds a new string preference LiveData for the real-time map place filter, with "all" as its
 * default.
 */
package com.ixvinix.myair.viewmodel

import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.location.StringPreferenceLiveData

internal object DefaultPlaceFilterProvider : () -> StringPreferenceLiveData {
    override fun invoke() = StringPreferenceLiveData(
            AppInitializer.preferences(),
            "realTimeMapFilterPlace",
            "all"
    )
}
