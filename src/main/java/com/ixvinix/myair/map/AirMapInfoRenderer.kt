/*
 * Draws Google Maps markers for AirMarker items as 100 by 100 square bitmaps from the injected
 * BitmapDrawer, each showing a pm25 value. For a cluster, findClosestItem picks one member. That
 * member's value, coordinates and JSON become the cluster marker's icon, position and snippet. A
 * single item gets only an icon for its own value.
 */
package com.ixvinix.myair.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.ixvinix.myair.bean.PolluterValue
import com.ixvinix.myair.feature.marker.BitmapDrawer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking

class AirMapInfoRenderer(
    private val mContext: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<AirMarker>,
    private val squareDrawer: BitmapDrawer
) : DefaultClusterRenderer<AirMarker>(
    mContext, googleMap, clusterManager
) {
    init {
        // Clusters of size 1 or more render as cluster markers, so even a lone item goes through
        // onBeforeClusterRendered.
        minClusterSize = 1
    }

    /**
     * 取得群組中位置相同的項目，若無則取距離最近的項目
     */
    private fun findClosestItem(owner: Cluster<AirMarker>, position: LatLng): AirMarker? {
        // An exact coordinate match wins outright. Otherwise the item with the smallest
        // great-circle distance to position is returned, with minByOrNull keeping the first on
        // ties. An empty cluster gives null.
        val airMarker = owner.items.firstOrNull() { it.info.latLng == position }
        if (airMarker != null)
            return airMarker
        return owner.items.minByOrNull {
            val item = it
            // 沒有座標時以地球半徑作為距離
            val item1 = if (item.info.latLng != null) {
                SphericalUtil.computeDistanceBetween(item.info.latLng, position)
            } else {
                // An item without coordinates therefore loses to any located item nearer than this
                // distance.
                6371009.0
            }
            item1
        }
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<AirMarker>,
        markerOptions: MarkerOptions
    ) {
        // The icon is drawn before this method returns: the marker is made from markerOptions right
        // after it.
        runBlocking {
            val position = cluster.position
            // When there is no member to pick, nothing is set on markerOptions.
            val closest = findClosestItem(cluster, position) ?: return@runBlocking
            // A member whose value is null also leaves markerOptions untouched.
            closest.getValueDouble()?.toFloat()?.let { value ->
                val bitmap = squareDrawer.draw(mContext, 100f, 100f,
                    PolluterValue("pm25", value))
                // The marker sits on the chosen member's coordinates rather than on the cluster's
                // own position.
                markerOptions.position(closest.info.latLng!!)
                markerOptions.snippet(closest.json)
                val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                markerOptions.icon(descriptor)
            }
        }
    }

    override fun onBeforeClusterItemRendered(item: AirMarker, markerOptions: MarkerOptions) {
        runBlocking {
            // Items without a value get no icon from this method.
            item.getValueDouble()?.let { value ->
                PolluterValue("pm25", value.toFloat())
                    .also { polluterValue ->
                        squareDrawer.draw(mContext, 100f, 100f, polluterValue)
                            .also {
                                val descriptor = BitmapDescriptorFactory.fromBitmap(it)
                                markerOptions.icon(descriptor)
                            }

                    }
            }
        }
    }
}
