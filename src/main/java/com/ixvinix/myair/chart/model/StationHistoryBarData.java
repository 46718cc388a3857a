/*
 * Bar chart data for one station's pollutant history, built around a single HistoryBarDataSet and
 * tagged with an aggregation period and a polluter type. Each HistoryEntry extends the library's
 * bar entry with its own color and publish time, and the data set keeps its own typed reference to
 * the entry list it passes to the library. Value equality runs through all three levels: the chart
 * data compares its tags and data set, the data set compares its entry list and label, and the
 * list compares entries field by field. A shared -1 sentinel is exposed both statically and
 * through Companion.
 */
package com.ixvinix.myair.chart.model;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.ixvinix.myair.pollutant.AggregationPeriod;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StationHistoryBarData extends BarData {
    private final AggregationPeriod timeType;
    private final String polluterType;

    private final HistoryBarDataSet historyDataSet;

    /**
     * Sentinel read through getNoValue and Companion.getNoValue; this class never compares against
     * it.
     */
    private static float noValue = -1.0F;

    public static final Companion Companion = new Companion(null);

    public StationHistoryBarData(AggregationPeriod timeType, String polluterType, HistoryBarDataSet historyDataSet) {
        // The single data set goes to the BarData constructor, so the library sees exactly one
        // data set.
        super(historyDataSet);
        this.timeType = timeType;
        this.polluterType = polluterType;
        this.historyDataSet = historyDataSet;
    }

    public static final float getNoValue() {
        return noValue;
    }

    public String getPolluterType() {
        return this.polluterType;
    }

    public AggregationPeriod getTimeType() {
        return this.timeType;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StationHistoryBarData) {
                StationHistoryBarData that = (StationHistoryBarData) other;
                // Only the three constructor values count; any other state held by the BarData
                // parent is ignored.
                if (Intrinsics.areEqual(this.timeType, that.timeType) && Intrinsics.areEqual(this.polluterType, that.polluterType) && Intrinsics.areEqual(this.historyDataSet, that.historyDataSet)) {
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
        AggregationPeriod timeType = this.timeType;
        int hash = (timeType != null ? timeType.hashCode() : 0) * 31;
        String polluterType = this.polluterType;
        int hash2 = (hash + (polluterType != null ? polluterType.hashCode() : 0)) * 31;
        HistoryBarDataSet dataSet = this.historyDataSet;
        return hash2 + (dataSet != null ? dataSet.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StationHistoryBarData(timeType=" + this.timeType + ", polluterType=" + this.polluterType + ", historyDataSet=" + this.historyDataSet + ")";
    }

    public static final class HistoryBarDataSet extends BarDataSet {
        private final List<HistoryEntry> historyEntries;
        private final String name;

        public HistoryBarDataSet(List<HistoryEntry> yVals, String label) {
            // The raw List cast passes the HistoryEntry list where the parent expects bar entries;
            // the same list object is also kept in historyEntries.
            super((List) yVals, label);
            this.historyEntries = yVals;
            this.name = label;
        }

        @Override
        public int getEntryIndex(BarEntry entry) {
            return super.getEntryIndex(entry);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof HistoryBarDataSet) {
                    HistoryBarDataSet that = (HistoryBarDataSet) other;
                    // List equality calls HistoryEntry.equals element by element, so two sets with
                    // equal entries in the same order and the same label match.
                    if (Intrinsics.areEqual(this.historyEntries, that.historyEntries) && Intrinsics.areEqual(this.name, that.name)) {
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
            List<HistoryEntry> entries = this.historyEntries;
            int hash = (entries != null ? entries.hashCode() : 0) * 31;
            String name = this.name;
            return hash + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "HistoryBarDataSet(historyEntries=" + this.historyEntries + ", name=" + this.name + ")";
        }
    }

    public static final class HistoryEntry extends BarEntry {
        private final float valueX;
        private final float valueY;
        private final int barColor;
        private final String publishTime;

        public HistoryEntry(float x, float y, int barColor, String publishTime) {
            super(x, y);
            // x and y are kept in private finals, so equals and hashCode use the construction
            // values even if the parent's setters change the entry later.
            this.valueX = x;
            this.valueY = y;
            this.barColor = barColor;
            this.publishTime = publishTime;
        }

        public int getBarColor() {
            return this.barColor;
        }

        public String getPublishTime() {
            return this.publishTime;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof HistoryEntry) {
                    HistoryEntry that = (HistoryEntry) other;
                    if (Float.compare(this.valueX, that.valueX) == 0
                            && Float.compare(this.valueY, that.valueY) == 0
                            && this.barColor == that.barColor
                            && Intrinsics.areEqual(this.publishTime, that.publishTime)) {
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
            // 31-multiplier fold over the four fields: x 0, y 0, color 5 and a null time give
            // ((0*31+0)*31+5)*31 = 155.
            return ((Float.floatToIntBits(this.valueX) * 31 + Float.floatToIntBits(this.valueY)) * 31 + this.barColor) * 31 + (this.publishTime != null ? this.publishTime.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "HistoryEntry(valueX=" + this.valueX + ", valueY=" + this.valueY + ", barColor=" + this.barColor + ", publishTime=" + this.publishTime + ")";
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; the static field is created with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final float getNoValue() {
            // Delegates to the static getter, so both routes read the same field.
            return StationHistoryBarData.getNoValue();
        }
    }
}
