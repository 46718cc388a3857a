/*
 * Draws MarkerItem clusters and items as 120 by 120 heart bitmaps from the injected BitmapDrawer,
 * each showing a pm25 value: a cluster shows the largest value among its members, and an item
 * shows its own. Each hook first lets the library fill in its default marker options, then swaps
 * in the heart icon. It waits on the drawer with runBlocking. Construction also starts a
 * background load of all SysParameterLight rows into sysParameters.
 */
package com.ixvinix.myair.map

import android.content.Context
import android.os.AsyncTask
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.ixvinix.myair.bean.PolluterValue
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.dao.SysParameterLightDao
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.feature.marker.BitmapDrawer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking

class PickedLocationRenderer(
    private val context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<MarkerItem>,
    private val heartDrawer: BitmapDrawer
) : DefaultClusterRenderer<MarkerItem>(context, googleMap, clusterManager) {
    private val sysParameterDao: SysParameterLightDao
    /**
     * Stays an empty list until the background load finishes, and is then replaced whole.
     */
    private var sysParameters: List<SysParameterLight> = emptyList()

    private fun getMaxValue(cluster: Cluster<MarkerItem>): Double {
        // Example: values 12.0 and 40.5 give 40.5, and an empty cluster gives 0.0.
        return cluster.items.maxByOrNull { it.value }?.value ?: 0.0
    }

    private fun loadSysParameters() {
        // The DAO query runs off the calling thread on AsyncTask's shared executor, and its result
        // is assigned from that thread.
        AsyncTask.execute() {
            sysParameters = sysParameterDao.getAll()
        }
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<MarkerItem>,
        markerOptions: MarkerOptions
    ) {
        // The default icon is set first, then replaced by the heart before this method returns.
        super.onBeforeClusterRendered(cluster, markerOptions)
        runBlocking {
            val max = getMaxValue(cluster).toFloat()
            PolluterValue("pm25", max).let {
                heartDrawer.draw(context, 120f, 120f, it)
            }.also {
                val descriptor = BitmapDescriptorFactory.fromBitmap(it)
                markerOptions.icon(descriptor)
            }
        }

    }

    override fun onBeforeClusterItemRendered(item: MarkerItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        runBlocking {
            PolluterValue("pm25", item.value.toFloat())
                .let {
                    heartDrawer.draw(context, 120f, 120f, it)
                }
                .also {
                    val descriptor = BitmapDescriptorFactory.fromBitmap(it)
                    markerOptions.icon(descriptor)
                }
        }
    }

    init {
        // The DAO must be assigned before loadSysParameters runs, because the background task
        // reads it.
        sysParameterDao = MyAirDataBase.getInstance(context).sysParameterLightDao()
        loadSysParameters()
        // Clusters of any size, including a single item, render through onBeforeClusterRendered.
        minClusterSize = 1
    }
}
