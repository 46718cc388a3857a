/*
 * Draws each air reading as a translucent circle on a Google map. drawAll runs each reading
 * through drawInfo on the Default dispatcher. drawInfo turns the reading's value into a hex color
 * through formatAxis. drawCircle parses that color, sizes the circle by the reading's source and
 * adds it on the main thread. A reading with no latLng, or a null map, yields no circle and is
 * dropped from drawAll's result.
 */
package com.ixvinix.myair.map.layer

import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.service.model.AirMapInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CircleHeatmap(
    private val polluterLightUtil: PollutantRepository
) {

    /**
     * Every '#' is removed and only the first six characters are parsed, so "#FF8000" gives r=255,
     * g=128, b=0; a string that is not valid hex makes toInt throw.
     */
    private fun parseHexColor(hex: String, alpha: Int): Int {
        val cleanHex = hex.replace("#", "").take(6)
        val color = cleanHex.toInt(16)
        val r = (color and 0xFF0000) shr 16
        val g = (color and 0x00FF00) shr 8
        val b = (color and 0x0000FF)
        return Color.argb(alpha, r, g, b)
    }

    suspend fun drawCircle(map: GoogleMap?, latLng: LatLng?, hexColor: String, source: AirMapInfo.Source?): Circle? {
        if (latLng == null) return null
        // Alpha 110 of 255 leaves the fill about 43% opaque, so overlapping circles stay visible.
        val color = parseHexColor(hexColor, 110)
        val circleOptions = CircleOptions()
            .center(latLng)
            .fillColor(color)
            .strokeWidth(0f)

        when (source) {
            // Radius is in meters: 2 km for stations, 10 km for weather readings, and 10 m for any
            // other or null source.
            AirMapInfo.Source.STATION -> circleOptions.radius(2000.0)
            AirMapInfo.Source.WEATHER -> circleOptions.radius(10000.0)
            else -> circleOptions.radius(10.0)
        }

        // The circle itself has to be added on the main thread
        return withContext(Dispatchers.Main) {
            map?.addCircle(circleOptions)
        }
    }

    suspend fun drawInfo(map: GoogleMap?, info: AirMapInfo): Circle? {
         // A null or unparseable value, or a null formatAxis result, falls back to black; a
         // missing airType is treated as "aqi".
         val colorCode = info.value?.toFloatOrNull()?.let {
             polluterLightUtil.formatAxis(info.airType?: "aqi", it)
         }?: "#000000"

        return drawCircle(
            map,
            latLng = info.latLng,
            hexColor = colorCode,
            source = info.source
        )
    }

    // 如果需要一次畫多個
    suspend fun drawAll(map: GoogleMap?, stations: List<AirMapInfo>?): List<Circle> = withContext(Dispatchers.Default) {
        // A null list gives an empty result.
        stations?.mapNotNull { info ->
            drawInfo(map, info)
        }.orEmpty()
    }
}
