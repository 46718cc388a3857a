/*
 * Suspending contract that turns direction points and route points into PolylineInfo contributions
 * for one polluter type.
 */
package com.ixvinix.myair.map.layer

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.map.contribute.PolylineInfo

interface RouteContributeFetcher {
    suspend fun fetchContributes(context: Context, polluterType: String, directionPoints: List<LatLng>, points: List<LatLng>): List<PolylineInfo>
}
