/*
 * Turns a comparison record into line chart data. Each item of the detail's data list becomes an
 * entry built from its parsed x and y strings, plus a label from its x value. Items whose self
 * tier is exactly "Y" are also collected into a separate highlight set. The result carries a
 * styled cubic line set, the highlight set when any point qualifies, the labels, the last
 * highlighted coordinates and the pr text.
 */
package com.ixvinix.myair.chartdata;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.model.CompareLineData;
import com.ixvinix.myair.db.entity.Compare;
import com.ixvinix.myair.db.entity.CompareDetail;
import com.ixvinix.myair.db.entity.CompareInfo;
import com.ixvinix.myair.view.LineChartView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompareChartMapper implements Mapper<Compare, CompareLineData> {

    private final Context context;

    public CompareChartMapper(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public CompareLineData map(Compare input) {
        // A null record gives null rather than empty chart data.
        if (input == null) {
            return null;
        }

        List valuesOfLineChart = new ArrayList();
        List valuesOfHighlightPoint = new ArrayList();
        ArrayList labels = new ArrayList();
        // Both stay null when no item is flagged. With several flagged items, all go into the
        // highlight set, but these keep the last one's coordinates.
        Float xOfHighlightPoint = null;
        Float yOfHighlightPoint = null;
        String pR = "";

        int n;
        // A missing detail or data list still yields a line data set, just an empty one, along
        // with empty labels and pR.
        if (input.getCompareDetail() != null) {
            CompareDetail detail = input.getCompareDetail();
            Intrinsics.checkNotNull(detail);
            if (detail.getDataList() != null) {

                detail = input.getCompareDetail();
                Intrinsics.checkNotNull(detail);
                if (!TextUtils.isEmpty(detail.getPr())) {
                    detail = input.getCompareDetail();
                    Intrinsics.checkNotNull(detail);
                    pR = detail.getPr();
                }

                detail = input.getCompareDetail();
                Intrinsics.checkNotNull(detail);
                List dataList = detail.getDataList();
                Intrinsics.checkNotNull(dataList);
                // The size is read once, while the detail and list are fetched again through the
                // getter for each field.
                n = dataList.size();

                for(int i = 0; i < n; ++i) {
                    detail = input.getCompareDetail();
                    Intrinsics.checkNotNull(detail);
                    dataList = detail.getDataList();
                    Intrinsics.checkNotNull(dataList);
                    String text = ((CompareInfo)dataList.get(i)).getYValue();
                    Intrinsics.checkNotNull(text);
                    // A null or non-numeric x or y string throws, aborting the whole mapping
                    // rather than skipping the item.
                    float numberY = Float.parseFloat(text);
                    detail = input.getCompareDetail();
                    Intrinsics.checkNotNull(detail);
                    dataList = detail.getDataList();
                    Intrinsics.checkNotNull(dataList);
                    text = ((CompareInfo)dataList.get(i)).getXValue();
                    Intrinsics.checkNotNull(text);
                    float numberX = Float.parseFloat(text);
                    valuesOfLineChart.add(new Entry(numberX, numberY));
                    detail = input.getCompareDetail();
                    Intrinsics.checkNotNull(detail);
                    dataList = detail.getDataList();
                    Intrinsics.checkNotNull(dataList);
                    if (((CompareInfo)dataList.get(i)).getSelfTier() != null) {
                        detail = input.getCompareDetail();
                        Intrinsics.checkNotNull(detail);
                        dataList = detail.getDataList();
                        Intrinsics.checkNotNull(dataList);
                        String selfTier = ((CompareInfo)dataList.get(i)).getSelfTier();
                        // The comparison is case-sensitive, so "y" does not mark a point.
                        if (StringsKt.equals(selfTier, "Y", false)) {
                            valuesOfHighlightPoint.add(new Entry(numberX, numberY));
                            xOfHighlightPoint = numberX;
                            yOfHighlightPoint = numberY;
                        }
                    }

                    dataList = labels;
                    // Labels come from the float's string form, so an x of 3 becomes "3.0".
                    String label = String.valueOf(numberX);
                    dataList.add(label);
                }
            }
        }

        // The set's label is the ChartMode constant name.
        LineDataSet lineDataSet = new LineDataSet((List)valuesOfLineChart, LineChartView.ChartMode.PERCENTAGE.name());
        LineDataSet dataSetOfLineChart = lineDataSet;
        LineDataSet set = dataSetOfLineChart;
        n = 2;
        lineDataSet.setLineWidth((float)n);
        n = 102;
        int color = Color.rgb(n, 185, 208);
        set.setColor(color);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setHighlightEnabled(false);
        n = Utils.getSDKInt();
        // On SDK 18 and above the fill uses the drawable resource; below that it falls back to a
        // plain fill colour.
        if (n >= 18) {
            dataSetOfLineChart.setFillDrawable(ContextCompat.getDrawable(this.context, R.drawable.fade_light_sky_blue));
        } else {
            set.setFillColor(ViewCompat.MEASURED_STATE_MASK);
        }
        LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
        set.setMode(mode);
        List dataSetList = new ArrayList();
        List dataSets = dataSetList;
        dataSets.add(set);
        // The highlight set is added only when a point was flagged, so the LineData holds one or
        // two sets, with the line set always first.
        if (valuesOfHighlightPoint.size() > 0) {
            lineDataSet = new LineDataSet((List)valuesOfHighlightPoint, LineChartView.ChartMode.HIGHLIGHT.name());
            LineDataSet dataSetOfHighlightPoint = lineDataSet;
            set = dataSetOfHighlightPoint;
            // The highlight set shows no values, circles or highlight indicator lines.
            set.setDrawValues(false);
            set.setDrawCircles(false);
            set.setDrawCircleHole(false);
            set.setDrawVerticalHighlightIndicator(false);
            set.setDrawHorizontalHighlightIndicator(false);
            dataSets.add(dataSetOfHighlightPoint);
        }

        return new CompareLineData(new LineData((List)dataSets), labels, xOfHighlightPoint, yOfHighlightPoint, pR);
    }
}
