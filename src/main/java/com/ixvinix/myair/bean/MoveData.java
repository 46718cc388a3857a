/*
 * Describes a single map camera move: start and end coordinates, the distance between them, the
 * zoom level at each end and optional bounds. All fields are final and set once by the
 * constructor, which rejects a null from or to. equals, hashCode and toString cover all six
 * values. The double and the two floats are compared through Double.compare and Float.compare
 * rather than ==.
 */
package com.ixvinix.myair.bean;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.jvm.internal.Intrinsics;

public final class MoveData
{
    private final LatLngBounds bounds;
    /**
     * Stored exactly as passed in; this class neither computes the distance nor checks it against
     * the endpoints.
     */
    private final double distance;
    private final LatLng from;
    private final float fromZoomLevel;
    private final LatLng to;
    private final float toZoomLevel;

    public MoveData(LatLng from, LatLng to, double distance, float fromZoomLevel, float toZoomLevel, LatLngBounds bounds)
    {
        // Both endpoints are required, while bounds may be null.
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.fromZoomLevel = fromZoomLevel;
        this.toZoomLevel = toZoomLevel;
        this.bounds = bounds;
    }

    public final LatLngBounds getBounds()
    {
        return this.bounds;
    }

    public final double getDistance()
    {
        return this.distance;
    }

    public final float getFromZoomLevel()
    {
        return this.fromZoomLevel;
    }

    public final LatLng getTo()
    {
        return this.to;
    }

    public final float getToZoomLevel()
    {
        return this.toZoomLevel;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof MoveData) {
                    MoveData data = (MoveData)other;
                    // Float.compare makes -0.0f differ from 0.0f and NaN equal NaN, which keeps
                    // equals consistent with the floatToIntBits hashes below.
                    if (Intrinsics.areEqual(this.from, data.from) && Intrinsics.areEqual(this.to, data.to) && Double.compare(this.distance, data.distance) == 0 && Float.compare(this.fromZoomLevel, data.fromZoomLevel) == 0 && Float.compare(this.toZoomLevel, data.toZoomLevel) == 0 && Intrinsics.areEqual(this.bounds, data.bounds)) {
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
        LatLng point = this.from;
        int toHash = 0;
        int fromHash;
        if (point != null) {
            fromHash = point.hashCode();
        } else {
            fromHash = 0;
        }

        point = this.to;
        if (point != null) {
            toHash = point.hashCode();
        }

        // Folds from, to and distance in the order equals checks them, with 0 standing for a null
        // point.
        int result = (fromHash * 31 + toHash) * 31 + Double.hashCode(this.distance);
        // floatToIntBits yields the raw bit pattern; a zoom of 1.0f contributes 1065353216.
        int fromZoomHash = Float.floatToIntBits(this.fromZoomLevel);
        int toZoomHash = Float.floatToIntBits(this.toZoomLevel);
        int boundsHash = 0;
        LatLngBounds area = this.bounds;
        if (area != null) {
            boundsHash = area.hashCode();
        }

        // Adds the two zoom hashes and then bounds, which contributes 0 when null.
        return ((result * 31 + fromZoomHash) * 31 + toZoomHash) * 31 + boundsHash;
    }

    @Override
    public String toString()
    {
        return "MoveData(from=" + this.from + ", to=" + this.to + ", distance=" + this.distance + ", fromZoomLevel=" + this.fromZoomLevel + ", toZoomLevel=" + this.toZoomLevel + ", bounds=" + this.bounds + ")";
    }
}
