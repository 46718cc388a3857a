/*
 * Draws pm25 markers for MarkerItem clusters and items as circles tinted by pollution level, with
 * the value printed inside. createIcon turns a value into a bitmap: PollutantRepository maps the
 * value to a color string, the shared background drawable is tinted with that color, and
 * clusterIconGenerator renders the truncated number over it. Each before-render hook caches the
 * resulting descriptor by hash code in a SparseArray. The matching updated hook then reapplies
 * that cached icon to the existing marker instead of drawing again.
 */
package com.ixvinix.myair.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.ixvinix.myair.R
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.util.DrawableExtKt

/**
 * 依群組中最大值，畫上 clusterIcon
 */
internal class PolluterClusterRenderer (
    mContext: Context, private val polluterLightUtil: PollutantRepository,
    googleMap: GoogleMap, clusterManager: ClusterManager<MarkerItem>
) : DefaultClusterRenderer<MarkerItem>(mContext, googleMap, clusterManager) {
    private val multiProfileIconGenerator: IconGenerator
    /**
     * Its background is replaced on every createIcon call, so each icon it makes reflects only the
     * latest tint.
     */
    private val clusterIconGenerator: IconGenerator

    private val backgroundDrawable: Drawable
    /**
     * Keyed by MarkerItem hash code, so two items with equal hashes overwrite each other's entry.
     */
    private val itemIcons = SparseArray<BitmapDescriptor>()
    /**
     * Keyed by Cluster hash code and filled only in onBeforeClusterRendered.
     */
    private val clusterIcons = SparseArray<BitmapDescriptor>()
    private val profileImage: ImageView
    private fun createIcon(marker: Double): Bitmap {
        // The returned string goes to Color.parseColor, which throws IllegalArgumentException for
        // a string it cannot parse.
        val levelColor = polluterLightUtil.formatAxis(PollutantType.PM25.apiName, marker.toFloat())
        val mutableDrawable =
            DrawableExtKt.tintColor(backgroundDrawable, Color.parseColor(levelColor))
        profileImage.setImageDrawable(backgroundDrawable)
        clusterIconGenerator.setBackground(mutableDrawable)
        // The label is the value truncated toward zero, so 35.8 becomes "35" and 0.9 becomes "0".
        return clusterIconGenerator.makeIcon(marker.toInt().toString())
    }

    /**
     * 取得群組中最大值
     */
    private fun getMaxValue(cluster: Cluster<MarkerItem>): Double {
        // The largest member value decides the cluster's color and label, and an empty cluster
        // gives 0.0.
        return cluster.items.maxByOrNull { it.value }?.value ?: 0.0
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<MarkerItem>,
        markerOptions: MarkerOptions
    ) {
        val id = cluster.hashCode()
        val marker = getMaxValue(cluster)
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(createIcon(marker))
        clusterIcons.put(id, bitmapDescriptor)
        markerOptions.icon(bitmapDescriptor);
    }

    override fun onClusterUpdated(cluster: Cluster<MarkerItem>, marker: Marker) {
        val id = cluster.hashCode()
        // Reuses the icon stored when this cluster was first rendered. A hash with no stored entry
        // returns null from the SparseArray.
        marker.setIcon(clusterIcons[id])
    }

    override fun onBeforeClusterItemRendered(item: MarkerItem, markerOptions: MarkerOptions) {
        val id = item.hashCode()
        val marker = item.value
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(createIcon(marker))
        itemIcons.put(id, bitmapDescriptor)
        markerOptions.icon(bitmapDescriptor);

    }

    override fun onClusterItemUpdated(item: MarkerItem, marker: Marker) {
        val id = item.hashCode()
        // Reapplies the descriptor cached for this item's hash in onBeforeClusterItemRendered.
        marker.setIcon(itemIcons[id])
    }

    init {
        // Every cluster, even one holding a single item, is drawn with a cluster icon.
        minClusterSize = 1
        multiProfileIconGenerator = IconGenerator(mContext)
        clusterIconGenerator = IconGenerator(mContext)
        backgroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.pm_circle_background_1)!!
        val inflater = LayoutInflater.from(mContext)
        val circleLayout = inflater.inflate(R.layout.circle_layout, null)
        val multiProfile = inflater.inflate(R.layout.multi_profile, null)
        // clusterIconGenerator draws inside circle_layout. profileImage is that layout's image
        // view, which createIcon fills with the untinted background.
        clusterIconGenerator.setContentView(circleLayout)
        multiProfileIconGenerator.setContentView(multiProfile)
        profileImage = circleLayout.findViewById(R.id.image)
        mContext.resources.getDimension(R.dimen.custom_profile_image)
    }
}
