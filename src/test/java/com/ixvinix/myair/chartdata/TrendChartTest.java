package com.ixvinix.myair.chartdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.ixvinix.myair.chart.model.CombinedHistoryData;
import com.ixvinix.myair.chart.model.CombinedHistoryData.RawEntry;
import com.ixvinix.myair.db.entity.RunChartDetail;
import com.ixvinix.myair.service.model.RunChart;
import com.ixvinix.myair.view.CombinedChartView.SeriesType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The trend report's chart data as RecordFragmentViewModel builds it from the stored run-chart
 * rows: RunChartMapper groups them by cycle, ChartDataBuilder makes one combined chart per cycle
 * (upper/lower band and average lines, an empty bar for a row without values, the peak marker).
 */
@RunWith(RobolectricTestRunner.class)
public class TrendChartTest {

    /**
     * Values stay text as in the stored rows; null means the row has no value.
     */
    private static RunChartDetail row(String cycle, String date, String upper, String lower, String average) {
        RunChartDetail detail = new RunChartDetail();
        detail.setCycleType(cycle);
        detail.setDate(date);
        detail.setUpper(upper);
        detail.setLower(lower);
        detail.setAverage(average);
        return detail;
    }

    @Test
    public void rowsBecomeOneChartPerCycleWithEmptyBarsAndThePeak() {
        // Cycles are interleaved, so grouping must keep each cycle's own row order; YEAR is not a
        // chart cycle, and one DAY row has an empty date.
        List<RunChartDetail> rows = Arrays.asList(
                row("DAY", "2026-12-10", "30", "10", "20"),
                row("WEEK", "2026-W49", "44", "4", "24"),
                row("DAY", "2026-12-11", null, null, null),
                row("YEAR", "2026", "99", "1", "50"),
                row("DAY", "", "52", "12", "31"),
                row("DAY", "2026-12-13", "52", "2", "27"));

        RunChart runChart = new RunChartMapper().map(rows);
        List<CombinedHistoryData> charts = new ChartDataBuilder(RuntimeEnvironment.getApplication()).map(runChart);

        // DAY, WEEK, MONTH in that order; the unknown cycle is dropped
        assertEquals(3, charts.size());
        CombinedHistoryData day = charts.get(0);
        // An empty date is labelled with a single space, so there is still one label per row.
        assertEquals(Arrays.asList("2026-12-10", "2026-12-11", " ", "2026-12-13"), day.getXAxisLabels());

        // three rows with values are lines at their row index, the row without values an empty bar
        CombinedData data = day.getCombinedData();
        LineData lines = data.getLineData();
        // Three of the four DAY rows have values, so each line holds three points; its index 2 is
        // the last row, upper 52.
        assertEquals(3, lines.getDataSetByLabel(SeriesType.MAX.name(), false).getEntryCount());
        assertEquals(52f, lines.getDataSetByLabel(SeriesType.MAX.name(), false).getEntryForIndex(2).getY(), 0f);
        assertEquals(12f, lines.getDataSetByLabel(SeriesType.MIN.name(), false).getEntryForIndex(1).getY(), 0f);
        // Line points keep their row index, so the third point sits at x 3, leaving x 1 to the
        // empty bar.
        assertEquals(3f, lines.getDataSetByLabel(SeriesType.AVERAGE.name(), false).getEntryForIndex(2).getX(), 0f);
        assertEquals(1, data.getBarData().getDataSetByLabel(SeriesType.EMPTY.name(), false).getEntryCount());
        assertEquals(1f, data.getBarData().getDataSetByLabel(SeriesType.EMPTY.name(), false).getEntryForIndex(0).getX(), 0f);
        RawEntry empty = day.getRawEntries().get(1);
        assertEquals(RawEntry.EntryType.BAR, empty.getType());
        assertNull(empty.getUpper());

        // the highest upper value marks the peak; on a tie the first row wins
        assertEquals(2f, day.getXMarkerPoint(), 0f);
        // The marker's height is the shared upper value 52, which rows 2 and 3 both reach.
        assertEquals(52f, day.getYMarkerPoint(), 0f);

        assertEquals(Arrays.asList("2026-W49"), charts.get(1).getXAxisLabels());
        // a cycle without rows gives an empty chart without a peak
        CombinedHistoryData month = charts.get(2);
        // MONTH has no rows yet still gets a chart, so the list keeps the same three cycles in the
        // same order.
        assertEquals(0, month.getCombinedData().getDataSetCount());
        assertNull(month.getXMarkerPoint());
    }
}
