package com.ixvinix.myair.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.model.StationHistoryBarData;
import com.ixvinix.myair.chartdata.HistoryChartMapper;
import com.ixvinix.myair.chartdata.HistoryChartMapper.HistoryChartData;
import com.ixvinix.myair.pollutant.AggregationPeriod;
import com.ixvinix.myair.service.model.HistoryAirData;
import com.ixvinix.myair.view.SimpleDrawTextView;
import com.ixvinix.myair.view.StationHistoryBarChartView;
import com.ixvinix.myair.view.StationHistoryMarkerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Station history as the dashboard joins it: HistoryChartMapper turns the station's history rows
 * into one bar per row, coloured by the pollutant repository, and StationHistoryBarChartView shows
 * them and marks the highest bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StationHistoryChartTest {

    @Test
    public void historyRowsBecomeColouredBarsAndTheHighestIsMarked() {
        // The colour repository here records every value it is asked for, so the test can check
        // exactly what the mapper passes to it.
        Pm25Colours colours = new Pm25Colours();
        // The four rows cover a number, a missing value, unreadable text and a value in the excess
        // colour, one hour apart.
        List<HistoryAirData> rows = Arrays.asList(
                new HistoryAirData("2026-12-12T10:00:00Z", "12.5"),
                new HistoryAirData("2026-12-12T11:00:00Z", null),
                new HistoryAirData("2026-12-12T12:00:00Z", "n/a"),
                new HistoryAirData("2026-12-12T13:00:00Z", "48"));

        StationHistoryBarData data = new HistoryChartMapper(colours)
                .map(new HistoryChartData(AggregationPeriod.Hourly, "pm25", rows));

        // One bar per row at its index; missing and unreadable values become the no-value bar.
        StationHistoryBarData.HistoryBarDataSet set = (StationHistoryBarData.HistoryBarDataSet) data.getDataSetByIndex(0);
        assertEquals(4, set.getEntryCount());
        float noValue = StationHistoryBarData.getNoValue();
        float[] ys = {12.5f, noValue, noValue, 48f};
        for (int i = 0; i < ys.length; i++) {
            assertEquals(i, set.getEntryForIndex(i).getX(), 0f);
            assertEquals(ys[i], set.getEntryForIndex(i).getY(), 0f);
        }
        // The repository is asked with each bar's value and its colour paints that bar.
        assertEquals(Arrays.asList(12.5f, noValue, noValue, 48f), colours.asked);
        // Both no-value bars take the good colour, the same as 12.5; only 48 gets the excess
        // colour.
        int good = Color.parseColor(Pm25Colours.GOOD);
        int excess = Color.parseColor(Pm25Colours.EXCESS);
        assertEquals(Arrays.asList(good, good, good, excess), set.getColors());
        assertEquals(AggregationPeriod.Hourly, data.getTimeType());
        assertEquals("pm25", data.getPolluterType());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StationHistoryBarChartView view = new StationHistoryBarChartView(activity, null);
        // A fixed 1080 by 600 size gives the view a height to split between the date line and the
        // chart.
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 600));
        // Run the layout pass and any posted work before the chart is filled.
        shadowOf(Looper.getMainLooper()).idle();
        view.updateChart(data, null, false);
        // The date line is written during highlightMax in the default zone; Asia/Taipei is UTC+8,
        // so 13:00Z reads 21:00.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
        try {
            view.highlightMax();
        } finally {
            // Restored even when highlightMax throws, so later tests keep the JVM default zone.
            TimeZone.setDefault(zone);
        }

        CustomBarChart chart = view.findViewById(R.id.barChart);
        // The value axis is fixed at zero below; above it keeps 10% of the data range (-1 to 48).
        assertEquals(0f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(48f + 4.9f, chart.getAxisLeft().getAxisMaximum(), 1e-3f);
        // The highest bar is 48 at index 3, so that bar is the highlighted one.
        assertEquals(3f, chart.getHighlighted()[0].getX(), 0f);
        // The publish time shows in local time, on its own line above the bars, which get the rest of the height.
        assertEquals("2026/12/12 21:00", ((SimpleDrawTextView) view.findViewById(R.id.tvDateTime)).getText());
        assertTrue("bars are laid out under the date line", chart.getHeight() > 0);
        // The marker's value label has a size when the marker measures itself with no bounds.
        StationHistoryMarkerView marker = new StationHistoryMarkerView(activity);
        marker.refreshContent(set.getEntryForIndex(3), null);
        View label = marker.findViewById(R.id.tvLabel);
        assertEquals("48", ((SimpleDrawTextView) label).getText());
        assertTrue("the marker's value label is laid out", label.getWidth() > 0 && label.getHeight() > 0);

        // No input gives no chart data, not an empty chart.
        assertNull(new HistoryChartMapper(colours).map(null));
    }
}
