/*
 * Follows my-record rows through MainHistoryChartMapper into MainHistoryBarData and then into
 * BarChartView. Rows with a PM2.5 reading go into the PM25VALUE set at their row index, their
 * reading turned into a 0–5 level; rows without one go into the EMPTY set at height 0. The
 * Pm25Colours double records each value it is asked to colour, which lets the tests check the
 * mapper colours by the raw reading. The other tests trace the level bands point by point and show
 * that null or empty input yields null.
 */
package com.ixvinix.myair.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.extensions.AxisRangeKt;
import com.ixvinix.myair.chart.model.MainHistoryBarData;
import com.ixvinix.myair.chartdata.MainHistoryChartMapper;
import com.ixvinix.myair.db.entity.MainHistoryDetail;
import com.ixvinix.myair.view.BarChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/**
 * My-record history bars (rows → MainHistoryChartMapper → BarChartView): PM2.5 on the banded
 * 0–5 level scale, bars coloured by the pollutant repository, value-less rows as empty bars.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecordHistoryChartTest {
    /**
     * Builds one pm25 row; covered becomes the "Y"/"N" string the entity stores and local sets its
     * local-data flag. Null pm25 and publishTime give a value-less row.
     */
    private static MainHistoryDetail row(String pm25, String publishTime, boolean covered, boolean local) {
        MainHistoryDetail row = new MainHistoryDetail();
        row.setPolluterType("pm25");
        row.setPm25(pm25);
        row.setPublishTime(publishTime);
        row.setCovered(covered ? "Y" : "N");
        row.setLocalData(local);
        return row;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowsBecomeColouredLevelBarsOnTheChart() {
        // A fresh double per test keeps its asked list to this mapper's calls.
        Pm25Colours colours = new Pm25Colours();
        // Row 0 is a covered reading of 25, row 1 has no reading and is local only, row 2 reads
        // 600, above the top of the scale.
        List<MainHistoryDetail> rows = Arrays.asList(
                row("25", "2026-12-01T12:00:00Z", true, false),
                row(null, null, false, true),
                row("600", "2026-12-03T12:00:00Z", false, false));

        MainHistoryBarData result = new MainHistoryChartMapper(context, colours).map(rows);

        BarData barData = result.getBarData();
        assertEquals(2, barData.getDataSetCount());
        IBarDataSet values = barData.getDataSetByIndex(0);
        assertEquals(BarChartView.ChartDataType.PM25VALUE.name(), values.getLabel());
        // Two entries, because row 1 has no reading and goes to the empty set instead.
        assertEquals(2, values.getEntryCount());
        BarEntry first = values.getEntryForIndex(0);
        assertEquals(0f, first.getX(), 0f);
        // 25 lies between the limits 15 (level 1) and 35 (level 2): 1 + (25 − 15) / (35 − 15) =
        // 1.5.
        assertEquals(1.5f, first.getY(), 1e-6f);
        assertNotNull("covered reading carries the warning icon", first.getIcon());
        // 600 is past the top of the scale: the bar stops at level 5.
        assertEquals(2f, values.getEntryForIndex(1).getX(), 0f);
        assertEquals(5f, values.getEntryForIndex(1).getY(), 1e-6f);
        // Neither covered nor local, so this bar gets no icon.
        assertNull(values.getEntryForIndex(1).getIcon());
        // Colours are asked for the reading itself, not its level: 600 is an excess.
        assertEquals(Color.parseColor(Pm25Colours.GOOD), values.getColor(0));
        assertEquals(Color.parseColor(Pm25Colours.EXCESS), values.getColor(1));
        // The value text takes the same colour as its bar.
        assertEquals(Color.parseColor(Pm25Colours.EXCESS), values.getValueTextColor(1));
        // The bar label is the raw reading.
        assertEquals("600", values.getValueFormatter().getBarLabel(values.getEntryForIndex(1)));

        IBarDataSet empty = barData.getDataSetByIndex(1);
        assertEquals(BarChartView.ChartDataType.EMPTY.name(), empty.getLabel());
        assertEquals(1, empty.getEntryCount());
        // The empty bar keeps its row index, 1, so bars stay aligned with the one-per-row x
        // labels.
        assertEquals(1f, empty.getEntryForIndex(0).getX(), 0f);
        assertEquals(0f, empty.getEntryForIndex(0).getY(), 0f);
        assertNotNull("local-only row carries the cloud icon", empty.getEntryForIndex(0).getIcon());
        // The empty row's colour was asked for with 0, which the double reports as GOOD.
        assertEquals(Color.parseColor(Pm25Colours.GOOD), empty.getColor(0));
        // Values asked in row order; the value-less row is asked with 0.
        assertEquals(Arrays.asList(25f, 0f, 600f), colours.asked);
        // A missing publish time becomes "?", keeping exactly one label per row.
        assertEquals(Arrays.asList("2026-12-01T12:00:00Z", "?", "2026-12-03T12:00:00Z"), result.getXAxisLabels());

        BarChartView view = new BarChartView(context, null);
        view.setChartData(barData, result.getXAxisLabels());
        CustomBarChart chart = view.findViewById(R.id.bar_chart);
        // Measuring and laying out at 1080×600 gives the chart a content area before its axes and
        // formatter are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        // assertSame shows the view hands the mapper's BarData object itself to the chart.
        assertSame(barData, chart.getData());
        // The level scale is fixed at 0..5, whatever the readings.
        assertEquals(5f, AxisRangeKt.getAxisRange(chart, YAxis.AxisDependency.LEFT), 0f);
        // x runs over the three rows plus half a bar on each side.
        assertEquals(-0.425f, chart.getXChartMin(), 1e-6f);
        // −0.425 and 2.425 are 0 − 0.425 and 2 + 0.425, where 0.425 is half of a 0.85 bar width.
        assertEquals(2.425f, chart.getXChartMax(), 1e-6f);
        // The formatter turns x index 2 into the third row's label, shown as month/day.
        assertEquals("12/03", chart.getXAxis().getValueFormatter().getFormattedValue(2f));
    }

    @Test
    public void levelBandsAreLinearBetweenThePm25Limits() {
        // Pairs of {reading, expected level}; limits 0, 15, 35, 54, 250, 500 map to levels 0–5
        // with straight lines between, so 152, halfway from 54 to 250, is 3.5, and 900 is capped
        // at 5.
        float[][] cases = {{0f, 0f}, {15f, 1f}, {25f, 1.5f}, {35f, 2f}, {54f, 3f}, {152f, 3.5f}, {250f, 4f}, {500f, 5f}, {900f, 5f}};
        List<MainHistoryDetail> rows = new ArrayList<>();
        for (float[] c : cases) {
            // String.valueOf(float) yields "15.0" and the like, so the mapper has to parse decimal
            // strings.
            rows.add(row(String.valueOf(c[0]), "t", false, false));
        }
        IBarDataSet values = new MainHistoryChartMapper(context, new Pm25Colours()).map(rows).getBarData().getDataSetByIndex(0);
        for (int i = 0; i < cases.length; i++) {
            assertEquals("level of " + cases[i][0], cases[i][1], values.getEntryForIndex(i).getY(), 1e-5f);
        }
    }

    @Test
    public void noRowsGiveNoChart() {
        MainHistoryChartMapper mapper = new MainHistoryChartMapper(context, new Pm25Colours());
        // Null and an empty list both give null rather than an empty chart.
        assertNull(mapper.map(null));
        assertNull(mapper.map(Collections.<MainHistoryDetail>emptyList()));
    }
}
