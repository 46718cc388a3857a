/*
 * Forwards the route list unchanged to the fragment's moveToHeadOfRoute.
 */
package com.ixvinix.myair.fragment

internal suspend fun drawRoutesContinuation(fragment: RealTimeMapFragment, list: List<*>) {
    fragment.moveToHeadOfRoute(list)
}
