/*
 * Pairs a Google Maps marker with an optional heat circle so both travel as one value. The marker
 * is required and checked at construction, while the circle may be null. Equality and hashing
 * delegate to the Marker and Circle objects themselves.
 */
package com.ixvinix.myair.bean;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class MapMarker
{
    private final Circle heatCircle;
    private final Marker marker;

    public MapMarker(Marker marker, Circle heatCircle)
    {
        // Rejects a null marker with an exception naming the parameter, so getMarker does not
        // return null.
        Intrinsics.checkNotNullParameter(marker, "marker");
        this.marker = marker;
        this.heatCircle = heatCircle;
    }

    public final Circle getHeatCircle()
    {
        return this.heatCircle;
    }

    public final Marker getMarker()
    {
        return this.marker;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof MapMarker) {
                    MapMarker mapMarker = (MapMarker)other;
                    // Two MapMarkers are equal when their Marker and Circle objects compare equal,
                    // and a null circle matches only another null circle.
                    if (Intrinsics.areEqual(this.marker, mapMarker.marker) && Intrinsics.areEqual(this.heatCircle, mapMarker.heatCircle)) {
                        break same;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode()
    {
        Marker currentMarker = this.marker;
        int circleHash = 0;
        int markerHash;
        if (currentMarker != null) {
            markerHash = currentMarker.hashCode();
        } else {
            markerHash = 0;
        }

        Circle circle = this.heatCircle;
        if (circle != null) {
            circleHash = circle.hashCode();
        }

        // A null heat circle contributes 0, which leaves the hash at markerHash * 31.
        return markerHash * 31 + circleHash;
    }

    @Override
    public String toString()
    {
        return "MapMarker(marker=" + this.marker + ", heatCircle=" + this.heatCircle + ")";
    }
}
