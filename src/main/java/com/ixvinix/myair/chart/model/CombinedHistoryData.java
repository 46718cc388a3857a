/*
 * Holds everything needed to draw one combined history chart: the library's CombinedData, a list
 * of RawEntry records keeping each point's original strings, the x-axis labels, an optional marker
 * position and a polluter type. The holder is filled once through its constructors and then only
 * read through getters, which return the stored objects themselves, so changes a caller makes to a
 * returned list are seen by every other reader. It defines no equals or hashCode, so two holders
 * compare by identity, while RawEntry compares by value.
 */
package com.ixvinix.myair.chart.model;

import com.github.mikephil.charting.data.CombinedData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedHistoryData {

    private CombinedData combinedData;
    private List<RawEntry> rawEntries;
    private ArrayList<String> xAxisLabels;
    /**
     * Boxed Float, so either marker coordinate may be null.
     */
    private Float xMarkerPoint;
    private Float yMarkerPoint;
    private String polluterType;

    public CombinedHistoryData(CombinedData combinedData,
                               List<RawEntry> rawEntries,
                               ArrayList<String> xAxisLabels,
                               Float xMarkerPoint,
                               Float yMarkerPoint,
                               String polluterType) {
        this.combinedData = combinedData;
        this.rawEntries = rawEntries;
        this.xAxisLabels = xAxisLabels;
        this.xMarkerPoint = xMarkerPoint;
        this.yMarkerPoint = yMarkerPoint;
        this.polluterType = polluterType;
    }

    // Default-argument bridge: bit 0x20 of the mask selects "pm25" as the polluter type.
    public CombinedHistoryData(CombinedData combinedData,
                               List rawEntries,
                               ArrayList xAxisLabels,
                               Float xMarkerPoint,
                               Float yMarkerPoint,
                               String polluterType,
                               int mask,
                               DefaultConstructorMarker marker) {
        // Only the polluter type has a fallback; every other argument is passed through unchanged,
        // nulls included.
        this(combinedData, rawEntries, xAxisLabels, xMarkerPoint, yMarkerPoint, (mask & 0x20) != 0 ? "pm25" : polluterType);
    }

    public CombinedData getCombinedData() {
        return this.combinedData;
    }

    public String getPolluterType() {
        return this.polluterType;
    }

    public List<RawEntry> getRawEntries() {
        return this.rawEntries;
    }

    public ArrayList<String> getXAxisLabels() {
        return this.xAxisLabels;
    }

    public Float getXMarkerPoint() {
        return this.xMarkerPoint;
    }

    public Float getYMarkerPoint() {
        return this.yMarkerPoint;
    }


    /**
     * Value record for one point: its chart type, position index, x coordinate and the upper,
     * lower and average values kept as strings.
     */
    public static final class RawEntry {
        private final CombinedHistoryData.RawEntry.EntryType type;
        /**
         * index has no getter, yet it still counts in equals, hashCode and toString.
         */
        private final int index;
        private final float rawX;
        private final String upper;
        private final String lower;
        private final String avg;

        public enum EntryType {
            LINE, BAR
        }

        public RawEntry(CombinedHistoryData.RawEntry.EntryType type, int index, float rawX, String upper, String lower, String avg) {
            this.type = type;
            this.index = index;
            this.rawX = rawX;
            this.upper = upper;
            this.lower = lower;
            this.avg = avg;
        }

        public String getAvg() {
            return this.avg;
        }

        public String getLower() {
            return this.lower;
        }

        public float getRawX() {
            return this.rawX;
        }

        public CombinedHistoryData.RawEntry.EntryType getType() {
            return this.type;
        }

        public String getUpper() {
            return this.upper;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof RawEntry) {
                    RawEntry that = (RawEntry) other;
                    // Intrinsics.areEqual treats two nulls as equal; rawX goes through
                    // Float.compare, so NaN matches NaN but 0.0 and -0.0 differ.
                    if (Intrinsics.areEqual(this.type, that.type)
                            && this.index == that.index && Float.compare(this.rawX, that.rawX) == 0 && Intrinsics.areEqual(this.upper, that.upper) && Intrinsics.areEqual(this.lower, that.lower) && Intrinsics.areEqual(this.avg, that.avg)) {
                        return true;
                    }
                }


                return false;

            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            CombinedHistoryData.RawEntry.EntryType type = this.type;
            // Standard 31-multiplier fold with 0 for null fields: type null, index 1, rawX 0 and
            // no strings give 31^4 = 923521.
            int hash = (((type != null ? type.hashCode() : 0) * 31 + this.index) * 31 + Float.floatToIntBits(this.rawX)) * 31;
            String text = this.upper;
            int hash2 = (hash + (text != null ? text.hashCode() : 0)) * 31;
            text = this.lower;
            hash2 = (hash2 + (text != null ? text.hashCode() : 0)) * 31;
            String avg = this.avg;
            return hash2 + (avg != null ? avg.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "RawEntry(type=" + this.type + ", index=" + this.index + ", rawX=" + this.rawX + ", upper=" + this.upper + ", lower=" + this.lower + ", avg=" + this.avg + ")";
        }
    }
}
