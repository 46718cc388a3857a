/*
 * Holds one point along a route: its coordinates, an integer point, an optional title, and a type
 * that is either RANDOM or ATTRACTION. Equality, hash and text form cover all four fields, as a
 * Kotlin data class does.
 */
package com.ixvinix.myair.map.contribute;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContributeLocation {
    private final LatLng latLng;
    private final int point;
    private final String title;
    private final ContributeType type;

    public ContributeLocation(LatLng latLng, int point, String title, ContributeType type) {
        // latLng and type must be non-null; title may be null.
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(type, "type");
        this.latLng = latLng;
        this.point = point;
        this.title = title;
        this.type = type;
    }

    public ContributeLocation(LatLng latLng, int point, String title, ContributeType contributeType, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of the mask replaces title with null and bit 8 replaces type with RANDOM; other
        // bits are ignored. For example, mask 12 gives a null title and RANDOM, while mask 8 keeps
        // the passed title and sets RANDOM.
        this(latLng, point, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? ContributeType.RANDOM : contributeType);
    }

    /** The default-argument form Kotlin callers use: no title, type RANDOM. */
    public ContributeLocation(LatLng latLng, int point) {
        this(latLng, point, null, ContributeType.RANDOM);
    }

    public final LatLng getLatLng() {
        return latLng;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContributeLocation)) return false;

        ContributeLocation that = (ContributeLocation) other;
        return Intrinsics.areEqual(this.latLng, that.latLng)
                && this.point == that.point
                && Intrinsics.areEqual(this.title, that.title)
                && Intrinsics.areEqual(this.type, that.type);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier so that equal objects get equal hashes;
        // a null title adds 0.
        int result = latLng != null ? latLng.hashCode() : 0;
        result = 31 * result + point;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContributeLocation(latLng=" + latLng + ", point=" + point +", title=" + title +", type=" + type + ')';
    }

    public enum ContributeType {
        RANDOM,
        ATTRACTION
    }
}
