/*
 * Renders readings as a weighted heatmap tile overlay, reusing one provider and one overlay across
 * calls. draw converts readings to weighted points off the main thread and passes them to
 * updateHeatmapProvider. On first non-empty data, updateHeatmapProvider builds a provider with a
 * pm25-based gradient; after that it only swaps the points. applyTileOverlay adds the overlay
 * once, then just clears its tile cache so later data is redrawn.
 */
package com.ixvinix.myair.map.layer

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.service.model.AirMapInfo
import com.ixvinix.myair.util.toColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeatmapLayer(
    private val polluterLightUtil: PollutantRepository
) {

    /**
     * Set on the first applyTileOverlay call and reused afterwards.
     */
    private var tileOverlay: TileOverlay? = null
    /**
     * Built once; its gradient is fixed from then on.
     */
    private var heatmapProvider: HeatmapTileProvider? = null


    /**
     * Null or empty data leaves the cached provider and its previous points untouched; the result
     * is null only while no provider exists.
     */
    private fun updateHeatmapProvider(heatMapData: List<WeightedLatLng>?): HeatmapTileProvider? {
        if (!heatMapData.isNullOrEmpty()) {
            heatmapProvider?.apply {
                this.setWeightedData(heatMapData)
            } ?: run {
                val provider = HeatmapTileProvider.Builder().weightedData(heatMapData)
                    .radius(25)
                    .opacity(0.45)
                    .build()

                // Colors come from the pm25 parameters, skipping entries with no convertible
                // color. Each color is paired with one start point: 0.2, 0.4, 0.6, 0.8 or 1.0. If
                // the parameters are null, the provider's default gradient stays.
                val sysParameters = polluterLightUtil.getSysParameters("pm25")
                sysParameters?.mapNotNull {
                    it.color?.toColor()
                }?.let { colorsList ->
                    provider.setGradient(Gradient(colorsList.toIntArray(), floatArrayOf(
                        20f / 100f,
                        40f / 100f,
                        60f / 100f,
                        80f / 100f,
                        100f / 100f
                    )))

                }
                heatmapProvider = provider
            }
        }
        return heatmapProvider
    }

    private fun applyTileOverlay( map: GoogleMap, provider: HeatmapTileProvider) {
        if (tileOverlay == null) {
            tileOverlay = map.addTileOverlay(
                TileOverlayOptions().tileProvider(provider)
            )
        } else {
            // Cached tiles would still show the old points, so clearing them makes the overlay
            // redraw from the provider's updated data.
            tileOverlay?.clearTileCache()
        }
    }

    // The heatmap is drawn as a tile overlay, so no circles are returned
    suspend fun draw(map: GoogleMap?, stations: List<AirMapInfo>?): List<Circle>? {
        map ?: return null
        // The overlay step is skipped only when no provider exists yet.
        generateHeatMapData(stations).let { updateHeatmapProvider(it) }?.let {
            applyTileOverlay(map, it)
        }
        return null
    }

    suspend fun generateHeatMapData(stations: List<AirMapInfo>?): List<WeightedLatLng> = withContext(Dispatchers.Default) {
        stations?.mapNotNull { info ->
            val latDouble = info.lat
            val lngDouble = info.lng
            val value = info.value
            val key = info.airType
            // Points without coordinates or pollutant type are skipped; a missing or unreadable
            // value counts as 0.
            if (latDouble == null || lngDouble == null || key == null) return@mapNotNull null
            val point = LatLng(latDouble.toDouble(), lngDouble.toDouble())
            // The weight is the level index for the pollutant, not the raw value; a null index
            // drops the point.
            val intensity = polluterLightUtil.getLevelIndex(key, value?.toFloatOrNull() ?: 0f)
            intensity?.let {
                WeightedLatLng(point, it.toDouble())
            }
        } ?: emptyList()
    }

}
