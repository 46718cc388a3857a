/*
 * Forwards the list, of any element type, to moveToHeadOfRoute.
 */
package com.ixvinix.myair.fragment

internal suspend fun drawColorRoutesContinuation(fragment: RealTimeMapFragment, list: List<*>) {
    fragment.moveToHeadOfRoute(list)
}
