/*
 * Turns a list of history records into bar chart data with two data sets at the same x positions.
 * One holds bars for records with a PM2.5 value, whose height is that value mapped onto
 * pm25Level's 0 to 5 scale; the other holds zero-height bars for records without one. x is each
 * record's list index, so it also indexes rawValues (the original strings shown as bar labels) and
 * labelList (the publish times). Bar colours come from a colour string that PollutantRepository
 * returns for the pollutant and value, and icons mark local-only or covered records.
 */
package com.ixvinix.myair.chartdata;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.dataset.ExtraValueBarDataSet;
import com.ixvinix.myair.chart.model.MainHistoryBarData;
import com.ixvinix.myair.db.entity.MainHistoryDetail;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.view.BarChartView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainHistoryChartMapper implements Mapper<List<MainHistoryDetail>, MainHistoryBarData> {

    private final Context context;
    private final PollutantRepository polluterLightUtil;
    /**
     * Vertical offset for every bar icon; the negative value moves icons upward.
     */
    private float iconOffsetY;

    public MainHistoryChartMapper(@NotNull Context context, @NotNull PollutantRepository polluterLightUtil) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(polluterLightUtil, "polluterLightUtil");
        this.context = context;
        this.polluterLightUtil = polluterLightUtil;
        iconOffsetY = -170.0F;
    }

    private final int colorFor(String polluterType, float value) {
        // Color.parseColor throws if the returned string is not a colour it can read.
        return Color.parseColor(polluterLightUtil.formatAxis(polluterType, value));
    }

    /**
     * Maps a PM2.5 value piecewise linearly onto bands: 0–15 to 0–1, 15–35 to 1–2, 35–54 to 2–3,
     * 54–250 to 3–4, and 250 up to the 500 cap to 4–5. For example, 25 gives (25−15)/20+1 = 1.5,
     * 100 gives about 3.23, and 600 is capped to give 5. Values below 0 fall in the first band and
     * give a negative level.
     */
    private final float pm25Level(float value) {
        final float UPPER_BOUND = 500f;
        float pm25Level;
        if (value <= 15.f) {
            pm25Level = (value - 0f) / (15f - 0f) + 0f;

        } else if (15f < value && value <= 35f) {
            pm25Level = (value - 15f) / (35f - 15f) + 1f;

        } else if (35 < value && value <= 54f) {
            pm25Level = (value - 35f) / (54f - 35f) + 2f;

        } else if (54f < value && value < 250f) {
            pm25Level = (value - 54f) / (250f - 54f) + 3f;

        } else  {
            float bound = Math.min(UPPER_BOUND, value);
            pm25Level = (bound - 250f) / (UPPER_BOUND - 250f) + 4f;

        }
        return pm25Level;
    }

    @Override
    public MainHistoryBarData map(List<MainHistoryDetail> input) {
        // Null or empty input yields null instead of empty chart data.
        Iterable items = (Iterable)(input != null ? (Iterable)input : (Iterable)CollectionsKt.emptyList());
        if (((Collection)items).isEmpty()) {
            return null;
        } else {
            if (input != null) {
                List rawValues = (List)(new ArrayList());
                List valueList = (List)(new ArrayList());
                List emptyList = (List)(new ArrayList());
                ArrayList labelList = new ArrayList();
                List colorList = (List)(new ArrayList());
                List emptyColorList = (List)(new ArrayList());
                int index = 0;

                for(; index < input.size(); ) {
                    MainHistoryDetail it = input.get(index);
                    String polluterType = it.getPolluterType();
                    String pm25 = it.getPm25();
                    Float maxValue = null;
                    if (pm25 != null) {
                        // A non-numeric PM2.5 string throws and aborts the mapping.
                        maxValue = Float.parseFloat(pm25);
                    }

                    // There is one raw string per record, blank when PM2.5 is missing, so index x
                    // always finds its record's label.
                    rawValues.add(it.getPm25() != null ? it.getPm25() : "");
                    Drawable icon;
                    BarEntry entry;
                    if (maxValue != null) {
                        float level = pm25Level((float)maxValue);
                        entry = new BarEntry((float)index, level);
                        // Local data takes precedence over covered when choosing the icon.
                        if (it.isLocalData()) {
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_cloud_off_19dp);
                        } else if (it.isCovered()) {
                            icon = ContextCompat.getDrawable(context, R.drawable.warning_triangle);
                        } else {
                            icon = null;
                        }

                        entry.setIcon(icon);
                        valueList.add(entry);
                        // Each colour list stays parallel to its entry list, and missing values
                        // take the colour for 0.
                        colorList.add(colorFor(polluterType, (float)maxValue));
                    } else {
                        emptyColorList.add(colorFor(polluterType, 0.0F));
                        entry = new BarEntry((float)index, 0.0F);
                        if (it.isLocalData()) {
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_cloud_off_19dp);
                        } else if (it.isCovered()) {
                            icon = ContextCompat.getDrawable(context, R.drawable.warning_triangle);
                        } else {
                            icon = null;
                        }

                        entry.setIcon(icon);
                        emptyList.add(entry);
                    }

                    // A missing publish time shows as "?".
                    String label = input.get(index).getPublishTime() != null ? input.get(index).getPublishTime() :"?";
                    labelList.add(label);
                    ++index;
                }

                List dataSetList = (List)(new ArrayList());
                BarDataSet dataSet = new BarDataSet((List)valueList, BarChartView.ChartDataType.PM25VALUE.name());
                dataSet.setColors(colorList);
                dataSet.setValueTextColors(colorList);
                // A shadow colour of 0 is fully transparent.
                dataSet.setBarShadowColor(0);
                dataSet.setValueFormatter(new ValueFormatter() {
                    public String getBarLabel(BarEntry barEntry) {
                        Intrinsics.checkNotNullParameter(barEntry, "barEntry");
                        // The label is the raw string, not the scaled height: "42" is drawn at
                        // (42−35)/19+2 ≈ 2.37 but reads 42.
                        return (String)rawValues.get((int)barEntry.getX());
                    }
                });
                dataSet.setIconsOffset(new MPPointF(0.0F, this.iconOffsetY));
                dataSet.setDrawIcons(true);
                ExtraValueBarDataSet emptyValueDataSet = new ExtraValueBarDataSet((List)emptyList, BarChartView.ChartDataType.EMPTY.name());
                emptyValueDataSet.setExtraValue(0.0F);
                emptyValueDataSet.setColors(emptyColorList);
                emptyValueDataSet.setValueTextColors(emptyColorList);
                emptyValueDataSet.setBarShadowColor(0);

                emptyValueDataSet.setValueFormatter(new ValueFormatter() {
                    public String getBarLabel(BarEntry barEntry) {
                        Intrinsics.checkNotNullParameter(barEntry, "barEntry");
                        // Empty bars get blank labels, since rawValues holds "" at their indices.
                        return (String)rawValues.get((int)barEntry.getX());
                    }
                });
                emptyValueDataSet.setIconsOffset(new MPPointF(0.0F, this.iconOffsetY));
                emptyValueDataSet.setDrawIcons(true);
                BarDataSet barDataSet = dataSet;
                // The valued set comes first and the empty set second in the BarData.
                dataSetList.add(barDataSet);
                ExtraValueBarDataSet emptyDataSet = emptyValueDataSet;
                dataSetList.add(emptyDataSet);
                BarData barData = new BarData((List)dataSetList);
                return new MainHistoryBarData(barData, labelList);
            } else {
                return null;
            }
        }
    }

}
