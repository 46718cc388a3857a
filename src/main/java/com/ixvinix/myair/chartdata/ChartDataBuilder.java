/*
 * Turns a RunChart into MPAndroidChart combined data for the DAY, WEEK and MONTH granularities.
 * map calls buildChartData once per granularity. Each call picks that granularity's CycleType and
 * walks its points in order. A point with all three values feeds three line series (upper, lower,
 * average); a point missing any value becomes a placeholder bar with a warning icon. The
 * create*Set helpers only style the collected entries, and series with no entries are left out, so
 * the chart receives only data that has points.
 */
package com.ixvinix.myair.chartdata;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.dataset.ExtraValueBarDataSet;
import com.ixvinix.myair.chart.model.CombinedHistoryData;
import com.ixvinix.myair.service.model.CycleType;
import com.ixvinix.myair.service.model.RunChart;
import com.ixvinix.myair.service.model.TrendChartData;
import com.ixvinix.myair.view.CombinedChartView;
import com.ixvinix.myair.viewmodel.RecordFragmentViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds only the Context used for colors and drawables, so one instance can map any number of
 * RunCharts.
 */
public final class ChartDataBuilder implements Mapper<RunChart, List<CombinedHistoryData>> {
    private final Context context;


    public ChartDataBuilder(Context context) {
        this.context = context;
    }

    /**
     * Styles the upper-value series as a filled area with an invisible outline: color 0 has zero
     * alpha and the line width is 0, so only the fill shows. It is the only line series with
     * highlighting on, and both highlight indicator lines are off, so a tap selects a point
     * without drawing crosshairs.
     */
    private LineDataSet createMaxLineSet(ArrayList<Entry> arrayList) {
        LineDataSet lineDataSet = new LineDataSet(arrayList, CombinedChartView.SeriesType.MAX.name());
        lineDataSet.setDrawIcons(false);
        lineDataSet.setColor(0);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(0.0f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(9.0f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1.0f);
        lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
        lineDataSet.setFormSize(15.0f);
        lineDataSet.setHighLightColor(-1);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        // Drawable fills are used only on API 18 and newer; older devices get a plain fill color
        // instead.
        if (Utils.getSDKInt() >= 18) {
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(this.context, R.drawable.fade_orange));
        } else {
            lineDataSet.setFillColor(-16777216);
        }
        return lineDataSet;
    }

    /**
     * Styles the lower-value series, also with an invisible outline. buildChartData adds it after
     * the max set, so its nearly opaque fill (alpha 200 of 255) lies over the lower part of the
     * max set's fill, leaving mostly the band between lower and upper colored.
     */
    private LineDataSet createMinLineSet(ArrayList<Entry> arrayList) {
        LineDataSet lineDataSet = new LineDataSet(arrayList, CombinedChartView.SeriesType.MIN.name());
        lineDataSet.setDrawIcons(false);
        lineDataSet.setColor(0);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(0.0f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(-1);
        lineDataSet.setFillAlpha(200);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(-1);
        return lineDataSet;
    }

    /**
     * The average is the only visible line: dashed 20 on and 5 off, with no fill, circles, values
     * or highlight.
     */
    private LineDataSet createAverageLineSet(ArrayList<Entry> arrayList) {
        LineDataSet lineDataSet = new LineDataSet(arrayList, CombinedChartView.SeriesType.AVERAGE.name());
        lineDataSet.enableDashedLine(20.0f, 5.0f, 0.0f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(ViewCompat.MEASURED_STATE_MASK);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFormLineWidth(1.0f);
        lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
        lineDataSet.setFormSize(15.0f);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(-1);
        return lineDataSet;
    }

    /**
     * Styles the placeholder bars for points with a missing value. Their y is 0, so what shows is
     * mainly the warning icon, offset 10 units upward. Value text is hidden twice, by
     * setDrawValues(false) and by a zero-alpha text color.
     */
    private BarDataSet createEmptyBarSet(ArrayList<BarEntry> arrayList) {
        ExtraValueBarDataSet extraValueBarDataSet = new ExtraValueBarDataSet(arrayList, CombinedChartView.SeriesType.EMPTY.name());
        extraValueBarDataSet.setColor(ContextCompat.getColor(this.context, R.color.chart_empty_bar_color));
        extraValueBarDataSet.setBarShadowColor(ContextCompat.getColor(this.context, R.color.chart_empty_shadow_color));
        extraValueBarDataSet.setExtraValue(0.45f);
        extraValueBarDataSet.setValueTextColor(0);
        extraValueBarDataSet.setDrawIcons(true);
        extraValueBarDataSet.setIconsOffset(new MPPointF(0.0f, -10.0f));
        extraValueBarDataSet.setDrawValues(false);
        extraValueBarDataSet.setHighlightEnabled(false);
        return extraValueBarDataSet;
    }

    /**
     * Builds the chart for one granularity. Only the first CycleType whose name matches the
     * granularity, ignoring case, is used. With no data or no match, every list stays empty and
     * the result holds an empty CombinedData.
     */
    private CombinedHistoryData buildChartData(RunChart runChart, RecordFragmentViewModel.Granularity granularity) {
        // Working lists: arrayList2 upper entries, arrayList3 average, arrayList4 lower,
        // arrayList5 placeholder bars, arrayList6 one raw entry per point, arrayList7 one date
        // label per point.
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        ArrayList arrayList7 = new ArrayList();

        CycleType next = null;
        if (runChart.getData() != null) {
            ArrayList data = runChart.getData();
            Intrinsics.checkNotNull(data);
            Iterator it = data.iterator();
            // The else branch resets next to null, so a non-matching last element is not taken as
            // a match.
            while (true) {
                if (it.hasNext()) {
                    next = (CycleType) it.next();
                    if (StringsKt.equals(next.getCycleType(), granularity.name(), true)) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
        }
        // valueOf ends as the x of the highest upper value and valueOf2 as that value. Both stay
        // null if no point has all three values.
        Float valueOf = null;
        Float valueOf2 = null;

        ArrayList data2 = next != null ? next.getDataList() : null;
        if (data2 != null) {
            Intrinsics.checkNotNull(data2);
            int size = data2.size();
            // A point's x is its index in the data list, so bars, lines and labels share one x
            // axis even when some points are missing.
            for (int i2 = 0; i2 < size; i2++) {
                Float valueOf3 = Float.valueOf((float) i2);
                // Points with a missing value are drawn as empty bars with a warning icon
                if (next.getDataList() == null || next.getDataList().get(i2).getUpper() == null || next.getDataList().get(i2).getLower() == null || next.getDataList().get(i2).getAverage() == null) {
                    arrayList6.add(new CombinedHistoryData.RawEntry(CombinedHistoryData.RawEntry.EntryType.BAR, arrayList5.size(), valueOf3.floatValue(), null, null, null));
                    BarEntry barEntry = new BarEntry(valueOf3.floatValue(), 0.0f);
                    barEntry.setIcon(ContextCompat.getDrawable(this.context, R.drawable.warning_triangle));
                    arrayList5.add(barEntry);
                } else {
                    // Each string must parse as a float; a non-numeric value throws
                    // NumberFormatException and ends the whole build.
                    String str = (String) next.getDataList().get(i2).getUpper();
                    Intrinsics.checkNotNull(str);
                    Float valueOf4 = Float.valueOf(Float.parseFloat(str));
                    String str2 = (String) next.getDataList().get(i2).getLower();
                    Intrinsics.checkNotNull(str2);
                    Float valueOf5 = Float.valueOf(Float.parseFloat(str2));
                    String str3 = (String) next.getDataList().get(i2).getAverage();
                    Intrinsics.checkNotNull(str3);
                    Float valueOf6 = Float.valueOf(Float.parseFloat(str3));
                    CombinedHistoryData.RawEntry.EntryType entryType = CombinedHistoryData.RawEntry.EntryType.LINE;
                    int size2 = arrayList2.size();
                    String str4 = (String) next.getDataList().get(i2).getUpper();
                    String str5 = (String) next.getDataList().get(i2).getLower();
                    String str6 = (String) next.getDataList().get(i2).getAverage();
                    // Upper, lower and average lists grow together, so the index stored here,
                    // taken from arrayList2, is valid in all three.
                    arrayList6.add(new CombinedHistoryData.RawEntry(entryType, size2, valueOf3.floatValue(), str4, str5, str6));
                    arrayList2.add(new Entry(valueOf3.floatValue(), valueOf4.floatValue()));
                    arrayList4.add(new Entry(valueOf3.floatValue(), valueOf5.floatValue()));
                    arrayList3.add(new Entry(valueOf3.floatValue(), valueOf6.floatValue()));
                    // Strict less-than keeps the first of equal maxima: uppers "3", "7", "7" give
                    // valueOf2 = 7.0 and valueOf = 1.0.
                    if (valueOf2 == null || valueOf2.floatValue() < valueOf4.floatValue()) {
                        valueOf2 = valueOf4;
                        valueOf = valueOf3;
                    }
                }
                ArrayList dataList = next.getDataList();
                Intrinsics.checkNotNull(dataList);
                // Null or empty dates become a single space, keeping exactly one label per point
                // aligned with its x.
                if (TextUtils.isEmpty((CharSequence) ((TrendChartData) dataList.get(i2)).getDate())) {
                    arrayList7.add(" ");
                } else {
                    ArrayList dataList2 = next.getDataList();
                    Intrinsics.checkNotNull(dataList2);
                    arrayList7.add((String) ((TrendChartData) dataList2.get(i2)).getDate());
                }
            }
        }
        // Series with no entries are skipped. Max is added before min, so min's fill is drawn over
        // max's fill.
        LineDataSet createMaxLineSet = createMaxLineSet(arrayList2);
        LineDataSet createMinLineSet = createMinLineSet(arrayList4);
        LineDataSet createAverageLineSet = createAverageLineSet(arrayList3);
        LineData lineData = new LineData();
        if (createMaxLineSet.getEntryCount() > 0) {
            lineData.addDataSet(createMaxLineSet);
        }
        if (createMinLineSet.getEntryCount() > 0) {
            lineData.addDataSet(createMinLineSet);
        }
        if (createAverageLineSet.getEntryCount() > 0) {
            lineData.addDataSet(createAverageLineSet);
        }
        BarData barData = new BarData();
        BarDataSet createEmptyBarSet = createEmptyBarSet(arrayList5);
        if (createEmptyBarSet.getEntryCount() > 0) {
            barData.addDataSet(createEmptyBarSet);
            barData.setBarWidth(0.01f);
        }
        CombinedData combinedData = new CombinedData();
        // CombinedData gets only parts with entries: a granularity whose points all miss values
        // yields bars only, and an empty one yields neither.
        if (lineData.getEntryCount() > 0) {
            combinedData.setData(lineData);
        }
        if (barData.getEntryCount() > 0) {
            combinedData.setData(barData);
        }
        return new CombinedHistoryData(combinedData, arrayList6, arrayList7, valueOf, valueOf2, null, 32, null);

    }

    /**
     * Null input gives null. Otherwise the list always holds three results, DAY, WEEK and MONTH at
     * positions 0, 1 and 2, even when a granularity has no data.
     */
    @Override
    public List<CombinedHistoryData> map(RunChart runChart) {
        if (runChart == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        CombinedHistoryData buildChartData = buildChartData(runChart, RecordFragmentViewModel.Granularity.DAY);
        CombinedHistoryData buildChartData2 = buildChartData(runChart, RecordFragmentViewModel.Granularity.WEEK);
        CombinedHistoryData buildChartData3 = buildChartData(runChart, RecordFragmentViewModel.Granularity.MONTH);
        arrayList.add(buildChartData);
        arrayList.add(buildChartData2);
        arrayList.add(buildChartData3);
        return arrayList;
    }
}
