package com.ixvinix.myair.location

/**
 * Turns a map camera zoom into the air map's zoom level (0..5), from the Remote Config
 * "airMapZoomLevelMapping" ranges: level k is the last one whose range starts at or below the zoom.
 */
object ZoomLevelResolver {
    fun zoomLevelFor(zoom: Float): Int {
        val mapping = RemoteConfigManager.INSTANCE.zoomLevelMapping
        val ranges = listOf(mapping.l0, mapping.l1, mapping.l2, mapping.l3, mapping.l4, mapping.l5)
        // Null or empty ranges are skipped, and a zoom below every start gives 0. For example,
        // with starts 0, 8 and 11, a zoom of 9.5 gives level 1.
        return ranges.indexOfLast { !it.isNullOrEmpty() && zoom >= it[0] }.coerceAtLeast(0)
    }
}
