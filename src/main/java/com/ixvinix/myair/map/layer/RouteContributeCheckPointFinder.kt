/*
 * Picks sparse check points along a route on the Default dispatcher. The part count comes from the
 * straight-line distance between the first and last points, not from the path length, so a route
 * returning near its start yields few or no parts. Candidates are spaced evenly by list position,
 * not by distance, and each one is accepted only through isFarAway.
 */
package com.ixvinix.myair.map.layer

import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.location.LocationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.floor

class RouteContributeCheckPointFinder(
    private val locationUtil: LocationService
) : PointSmoother {

    /**
     * Serves both as the target part length and as the minimum gap each kept point must have.
     */
    private val partLengthMeters = 1000.0

    // Splits the route into parts of about partLengthMeters and keeps the split points
    // that are far enough from both route ends and from the last kept point.
    override suspend fun smoothPoints(
        points: List<LatLng>,
        count: Int?
    ): List<LatLng> = withContext(Dispatchers.Default) {

        val sparsePoints = ArrayList<LatLng>()
        val totalParts = decideCountOfParts(points)

        // Starts at the first point, so the first check against the last kept point repeats the
        // start-distance check.
        var startInterval = 0

        repeat (totalParts - 1) {
            // With 10 points and 3 parts, the candidates are indices 3 and 6; since it + 1 <
            // totalParts, the index stays below size.
            val turningPoint = floor((it + 1f) * points.size / totalParts.toFloat()).toInt()
            if (isFarAway(points, startInterval, turningPoint)) {
                sparsePoints.add(points[turningPoint])
                startInterval = turningPoint
            }
        }

        return@withContext sparsePoints
    }

    private suspend fun decideCountOfParts(points: List<LatLng>): Int = withContext(Dispatchers.Default) {
        // With 0 parts, repeat(-1) runs zero times and the result is an empty list.
        if (points.size <= 1) {
            return@withContext 0
        }
        val startPoint = points.first()
        val endPoint = points.last()
        val totalLength = locationUtil.computeDistance(startPoint, endPoint)
        // A distance of 2500 m gives ceil(2.5) = 3 parts.
        return@withContext ceil(kotlin.math.abs(totalLength / partLengthMeters)).toInt()
    }

    private suspend fun isFarAway(
        points: List<LatLng>,
        startInterval: Int,
        turningPoint: Int
    ): Boolean = withContext(Dispatchers.Default) {
        val turningDistance =
            locationUtil.computeDistance(points.first(), points[turningPoint])
        val intervalDistance =
            locationUtil.computeDistance(points.last(), points[turningPoint])
        val diffDistance =
            locationUtil.computeDistance(points[startInterval], points[turningPoint])
        // All three distances must reach the threshold for the point to be kept.
        return@withContext intervalDistance >= partLengthMeters &&
                turningDistance >= partLengthMeters &&
                diffDistance >= partLengthMeters
    }

}
