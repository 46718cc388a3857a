/*
 * Follows the comparison chart path: a Compare built from string triples goes through
 * CompareChartMapper.map into CompareLineData, whose LineData is then handed to LineChartView. The
 * first test checks the percentile curve set, the single-point tier set, the marker point and the
 * percentage, then clears the chart's highlight and calls onNothingSelected to see the view
 * restore the tier highlight. The second covers a row set with no upper-case flag and a null
 * Compare.
 */
package com.ixvinix.myair.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.model.CompareLineData;
import com.ixvinix.myair.chartdata.CompareChartMapper;
import com.ixvinix.myair.db.entity.Compare;
import com.ixvinix.myair.db.entity.CompareDetail;
import com.ixvinix.myair.db.entity.CompareInfo;
import com.ixvinix.myair.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Comparison curve (Compare → CompareChartMapper → LineChartView): the percentile curve, and a
 * second set holding the user's own tier, which the view keeps highlighted.
 */
@RunWith(RobolectricTestRunner.class)
public class ComparisonCurveTest {
    /**
     * Robolectric's application context, taken once per test instance.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a Compare from rows of {x, y, selfTier} strings, with pr as the detail's percentage;
     * everything stays a string, so parsing is left to the mapper.
     */
    private static Compare compare(String pr, String[][] points) {
        List<CompareInfo> infos = new ArrayList<>();
        for (String[] p : points) {
            CompareInfo info = new CompareInfo();
            info.setXValue(p[0]);
            info.setYValue(p[1]);
            info.setSelfTier(p[2]);
            infos.add(info);
        }
        CompareDetail detail = new CompareDetail();
        detail.setPr(pr);
        detail.setDataList(infos);
        Compare compare = new Compare();
        compare.setCompareDetail(detail);
        return compare;
    }

    @Test
    public void userTierIsMarkedOnTheCurve() {
        // Only the second point carries "Y", so (20, 30) is the tier and the marker; the third
        // point's null flag checks a missing flag is treated as not the tier.
        Compare input = compare("72", new String[][]{{"10", "5", "N"}, {"20", "30", "Y"}, {"30", "12", null}});

        CompareLineData result = new CompareChartMapper(context).map(input);

        LineData lineData = result.getLineData();
        // Set 0 is the full curve with all three points, set 1 holds only the flagged point.
        assertEquals(2, lineData.getDataSetCount());
        ILineDataSet curve = lineData.getDataSetByIndex(0);
        assertEquals(LineChartView.ChartMode.PERCENTAGE.name(), curve.getLabel());
        assertEquals(3, curve.getEntryCount());
        assertEquals(20f, curve.getEntryForIndex(1).getX(), 0f);
        assertEquals(30f, curve.getEntryForIndex(1).getY(), 0f);
        ILineDataSet tier = lineData.getDataSetByIndex(1);
        assertEquals(LineChartView.ChartMode.HIGHLIGHT.name(), tier.getLabel());
        assertEquals(1, tier.getEntryCount());
        assertEquals(20f, result.getXMarkerPoint(), 0f);
        assertEquals(30f, result.getYMarkerPoint(), 0f);
        assertEquals("72", result.getComparePercentage());

        LineChartView view = new LineChartView(context, null);
        view.setChartData(lineData, result.getXMarkerPoint(), result.getYMarkerPoint());
        CustomLineChart chart = view.findViewById(R.id.line_chart);
        assertEquals(lineData, chart.getData());
        // A tap that clears the selection puts the tier highlight back on set 1.
        chart.highlightValue(null);
        // Called directly, as the chart's listener would be on a cleared selection, so the test
        // does not depend on touch handling.
        view.onNothingSelected();
        Highlight highlight = chart.getHighlighted()[0];
        assertEquals(20f, highlight.getX(), 0f);
        // Data set index 1 is the tier set and x 20 is the flagged point.
        assertEquals(1, highlight.getDataSetIndex());
    }

    @Test
    public void withoutAFlaggedTierOnlyTheCurveIsBuilt() {
        // The percentage is empty and the only point is flagged with a lower-case "y".
        CompareLineData result = new CompareChartMapper(context).map(compare("", new String[][]{{"1", "2", "y"}}));
        // Only an upper-case "Y" flags the user's tier.
        assertEquals(1, result.getLineData().getDataSetCount());
        // With no tier the marker stays null rather than zero.
        assertNull(result.getXMarkerPoint());
        assertEquals("", result.getComparePercentage());
        // A null Compare maps to null, not to empty chart data.
        assertNull(new CompareChartMapper(context).map(null));
    }
}
