/*
 * Holds six zoom ranges, each a list of floats, keyed "L0" to "L5" in JSON through Gson's
 * SerializedName and read through matching getters. The no-argument constructor fills in defaults
 * through the mask constructor, which hands its results to the plain six-list constructor; equals,
 * hashCode and toString all cover the same six lists in order.
 */
package com.ixvinix.myair.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AirMapZoomLevelMapping {

    @SerializedName("L0")
    private List<Float> l0;

    @SerializedName("L1")
    private final List<Float> l1;

    @SerializedName("L2")
    private final List<Float> l2;

    @SerializedName("L3")
    private final List<Float> l3;

    @SerializedName("L4")
    private final List<Float> l4;

    @SerializedName("L5")
    private final List<Float> l5;

    public AirMapZoomLevelMapping() {
        // Mask 63 sets bits 1 through 32, so every argument is replaced: the five null lists
        // become the default ranges and l5 stays null.
        this(null, null, null, null, null, null, 63, null);
    }

    public AirMapZoomLevelMapping(List<Float> l0, List<Float> l1, List<Float> l2, List<Float> l3, List<Float> l4, List<Float> l5) {
        this.l0 = l0;
        this.l1 = l1;
        this.l2 = l2;
        this.l3 = l3;
        this.l4 = l4;
        this.l5 = l5;
    }

    // Each set bit in mask replaces the matching argument with its default zoom range.
    public AirMapZoomLevelMapping(List l0, List l1, List l2, List l3, List l4, List l5, int mask, DefaultConstructorMarker marker) {
        // The defaults are back-to-back pairs: l0 [0,6], l1 [6,8], l2 [8,12], l3 [12,16], l4
        // [16,21], so each range starts where the one before ends, while l5 defaults to null. With
        // mask 5 (bits 1 and 4), only l0 and l2 are replaced and the other four arguments pass
        // through unchanged.
        this((mask & 1) != 0 ? CollectionsKt.listOf(new Float[]{Float.valueOf(0.0f), Float.valueOf(6.0f)}) : l0, (mask & 2) != 0 ? CollectionsKt.listOf(new Float[]{Float.valueOf(6.0f), Float.valueOf(8.0f)}) : l1, (mask & 4) != 0 ? CollectionsKt.listOf(new Float[]{Float.valueOf(8.0f), Float.valueOf(12.0f)}) : l2, (mask & 8) != 0 ? CollectionsKt.listOf(new Float[]{Float.valueOf(12.0f), Float.valueOf(16.0f)}) : l3, (mask & 16) != 0 ? CollectionsKt.listOf(new Float[]{Float.valueOf(16.0f), Float.valueOf(21.0f)}) : l4, (mask & 32) != 0 ? null : l5);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AirMapZoomLevelMapping) {
            AirMapZoomLevelMapping airMapZoomLevelMapping = (AirMapZoomLevelMapping) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // lists compare element by element, and two mappings whose six lists are all null are
            // equal.
            if (Intrinsics.areEqual(this.l0, airMapZoomLevelMapping.l0) && Intrinsics.areEqual(this.l1, airMapZoomLevelMapping.l1) && Intrinsics.areEqual(this.l2, airMapZoomLevelMapping.l2) && Intrinsics.areEqual(this.l3, airMapZoomLevelMapping.l3) && Intrinsics.areEqual(this.l4, airMapZoomLevelMapping.l4) && Intrinsics.areEqual(this.l5, airMapZoomLevelMapping.l5)) {
                return true;
            }
        }
        return false;
    }

    public final List<Float> getL0() {
        return this.l0;
    }

    public final List<Float> getL1() {
        return this.l1;
    }

    public final List<Float> getL2() {
        return this.l2;
    }

    public final List<Float> getL3() {
        return this.l3;
    }

    public final List<Float> getL4() {
        return this.l4;
    }

    public final List<Float> getL5() {
        return this.l5;
    }

    @Override
    public int hashCode() {
        List<Float> l0 = this.l0;
        // Each field is added and the running sum is then multiplied by 31, with a null list
        // counting as 0; a mapping whose lists are all null hashes to 0.
        int result = (l0 != null ? l0.hashCode() : 0) * 31;
        List<Float> l1 = this.l1;
        result = (result + (l1 != null ? l1.hashCode() : 0)) * 31;
        List<Float> l2 = this.l2;
        result = (result + (l2 != null ? l2.hashCode() : 0)) * 31;
        List<Float> l3 = this.l3;
        result = (result + (l3 != null ? l3.hashCode() : 0)) * 31;
        List<Float> l4 = this.l4;
        result = (result + (l4 != null ? l4.hashCode() : 0)) * 31;
        List<Float> l5 = this.l5;
        return result + (l5 != null ? l5.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AirMapZoomLevelMapping(l0=" + this.l0 + ", l1=" + this.l1 + ", l2=" + this.l2 + ", l3=" + this.l3 + ", l4=" + this.l4 + ", l5=" + this.l5 + ")";
    }
}
