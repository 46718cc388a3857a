/*
 * Answers every cluster click on the map with true, so the cluster manager treats each click as
 * handled.
 */
package com.ixvinix.myair.fragment

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.ixvinix.myair.map.AirMarker

internal object AcceptAllClusterFilter : ClusterManager.OnClusterClickListener<AirMarker> {
    override fun onClusterClick(cluster: Cluster<AirMarker>): Boolean = true
}
