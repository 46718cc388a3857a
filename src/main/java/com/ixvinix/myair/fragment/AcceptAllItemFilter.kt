/*
 * Answers every click on a single clustered marker with true, marking it handled.
 */
package com.ixvinix.myair.fragment

import com.google.maps.android.clustering.ClusterManager
import com.ixvinix.myair.map.AirMarker

internal object AcceptAllItemFilter : ClusterManager.OnClusterItemClickListener<AirMarker> {
    override fun onClusterItemClick(item: AirMarker): Boolean = true
}
