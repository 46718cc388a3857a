/*
 * Converts one pollutant's history readings into colored bar data for a station chart. map walks
 * the readings in order, making a HistoryEntry for each whose x is its position, whose height is
 * the parsed reading and whose color the PollutantRepository picks for that pollutant and value.
 * The bar colors are then set on the data set in the same order, so bar i gets entry i's color.
 * The period and pollutant name are carried into the result unchanged.
 */
package com.ixvinix.myair.chartdata;

import android.graphics.Color;

import com.ixvinix.myair.chart.model.StationHistoryBarData;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.pollutant.AggregationPeriod;
import com.ixvinix.myair.service.model.HistoryAirData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Keeps only the repository used to pick colors, so map calls do not affect each other.
 */
public final class HistoryChartMapper implements Mapper<HistoryChartMapper.HistoryChartData, StationHistoryBarData> {
    private final PollutantRepository polluterLightUtil;

    /**
     * Input bundle for map. Period and pollutant name are checked for null at construction, while
     * the reading list may be null. equals and hashCode compare all three fields by value.
     */
    public static final class HistoryChartData {
        private final List<HistoryAirData> airData;
        private final String polluter;
        private final AggregationPeriod timeType;

        public HistoryChartData(AggregationPeriod aggregationPeriod, String str, List<HistoryAirData> list) {
            Intrinsics.checkNotNullParameter(aggregationPeriod, "timeType");
            Intrinsics.checkNotNullParameter(str, "polluter");
            this.timeType = aggregationPeriod;
            this.polluter = str;
            this.airData = list;
        }

        public final List<HistoryAirData> getAirData() {
            return this.airData;
        }

        public final String getPolluter() {
            return this.polluter;
        }

        public final AggregationPeriod getTimeType() {
            return this.timeType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof HistoryChartData) {
                    HistoryChartData other = (HistoryChartData) obj;
                    if (Intrinsics.areEqual(this.timeType, other.timeType) && Intrinsics.areEqual(this.polluter, other.polluter) && Intrinsics.areEqual(this.airData, other.airData)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            AggregationPeriod aggregationPeriod = this.timeType;
            // Combines the three field hashes with the multiplier 31, using 0 for a null field, so
            // equal bundles hash alike.
            int hashCode = (((aggregationPeriod != null ? aggregationPeriod.hashCode() : 0) * 31) + (this.polluter != null ? this.polluter.hashCode() : 0)) * 31;
            List<HistoryAirData> list = this.airData;
            return hashCode + (list != null ? list.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Data(timeType=" + this.timeType + ", polluter=" + this.polluter + ", airData=" + this.airData + ")";
        }
    }

    /**
     * checkNotNullParameter throws at construction if the repository is null.
     */
    public HistoryChartMapper(PollutantRepository pollutantRepository) {
        Intrinsics.checkNotNullParameter(pollutantRepository, "polluterLightUtil");
        this.polluterLightUtil = pollutantRepository;
    }

    @Override
    public StationHistoryBarData map(HistoryChartData historyChartData) {
        StationHistoryBarData stationHistoryBarData = null;
        if (historyChartData != null) {
            Iterable airData = historyChartData.getAirData();
            List<StationHistoryBarData.HistoryEntry> arrayList;
            if (airData != null) {
                // Presizes the list to the reading count when the input is a Collection, otherwise
                // to 10.
                arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(airData, 10));
                int i2 = 0;
                for (Object next : airData) {
                    int nextIndex = i2 + 1;
                    // Index overflow
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    HistoryAirData historyAirData = (HistoryAirData) next;
                    String value = historyAirData.getValue();
                    Float parsedValue;
                    float floatValue;
                    // A null or non-numeric value falls back to StationHistoryBarData's no-value
                    // marker instead of throwing, so one bad reading does not drop the rest.
                    if (value != null && (parsedValue = StringsKt.toFloatOrNull(value)) != null) {
                        floatValue = parsedValue;
                    } else {
                        floatValue = StationHistoryBarData.Companion.getNoValue();
                    }
                    // formatAxis must return a string Color.parseColor accepts, such as "#RRGGBB";
                    // anything else throws IllegalArgumentException. The no-value marker is passed
                    // in too, so the repository also picks its color.
                    int parsedColor = Color.parseColor(this.polluterLightUtil.formatAxis(historyChartData.getPolluter(), floatValue));
                    arrayList.add(new StationHistoryBarData.HistoryEntry(i2, floatValue, parsedColor, historyAirData.getPublishTime()));
                    i2 = nextIndex;
                }
            } else {
                arrayList = CollectionsKt.emptyList();
            }

            StationHistoryBarData.HistoryBarDataSet dataSet = new StationHistoryBarData.HistoryBarDataSet(arrayList, "history");
            // Colors are collected in entry order so the color list lines up with the bars.
            ArrayList<Integer> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (StationHistoryBarData.HistoryEntry barColor : arrayList) {
                arrayList3.add(Integer.valueOf(barColor.getBarColor()));
            }
            dataSet.setColors(arrayList3);
            stationHistoryBarData = new StationHistoryBarData(historyChartData.getTimeType(), historyChartData.getPolluter(), dataSet);
        }
        return stationHistoryBarData;
    }

}
