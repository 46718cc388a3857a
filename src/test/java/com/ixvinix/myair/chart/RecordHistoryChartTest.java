/*
 * Drives CombinedChartView attached to a real Robolectric activity. tenDayChart feeds it MAX, MIN
 * and AVERAGE line sets plus RawEntry rows for ten days, and the tests read the chart's axis
 * maximum, x range, viewport scale and centre, the max/min/avg TextViews and the highlight marker
 * sets. After setting data and after touches the tests idle the main looper so posted work runs
 * before asserting. One test drags by one slot and expects the read-out to move to the previous
 * day; another passes empty data and expects no chart and dashes.
 */
package com.ixvinix.myair.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.model.CombinedHistoryData.RawEntry;
import com.ixvinix.myair.view.CombinedChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Record history chart (CombinedChartView with its CustomCombinedChart): the upper/lower band and
 * average of ten days, a 7-slot window scrolled to the newest day, and the max/min/avg read-out
 * of the day in the centre, coloured by the pollutant repository.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordHistoryChartTest {

    /**
     * The label is the SeriesType name, the same string the tests later pass to getDataSetByLabel
     * to find the marker sets.
     */
    private static LineDataSet set(List<Entry> entries, CombinedChartView.SeriesType type) {
        return new LineDataSet(entries, type.name());
    }

    /**
     * Setting the view as the content of a set-up activity at 1080×900 gives the chart a real
     * size, and idling lets that layout pass run; the viewport numbers below depend on it.
     */
    private static CombinedChartView attachedChartView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CombinedChartView view = new CombinedChartView(activity, null);
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 900));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Ten days: upper 30+i, lower i, average 20+i; the view centres the newest day. */
    private static CombinedChartView tenDayChart(Pm25Colours colours) {
        List<Entry> upper = new ArrayList<>();
        List<Entry> lower = new ArrayList<>();
        List<Entry> average = new ArrayList<>();
        List<RawEntry> items = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            upper.add(new Entry(i, 30 + i));
            lower.add(new Entry(i, i));
            average.add(new Entry(i, 20 + i));
            // Each RawEntry carries its day's upper, lower and average as strings; these are what
            // the read-out shows, so day 9 gives "39", "9" and "29".
            items.add(new RawEntry(RawEntry.EntryType.LINE, i, i, String.valueOf(30 + i), String.valueOf(i), String.valueOf(20 + i)));
            dates.add("2026-12-0" + i + "T12:00:00Z");
        }
        LineData lineData = new LineData();
        lineData.addDataSet(set(upper, CombinedChartView.SeriesType.MAX));
        lineData.addDataSet(set(lower, CombinedChartView.SeriesType.MIN));
        lineData.addDataSet(set(average, CombinedChartView.SeriesType.AVERAGE));
        CombinedData data = new CombinedData();
        data.setData(lineData);
        CombinedChartView view = attachedChartView();
        // Set before the data, so the repository is in place when the read-out is filled.
        view.setPolluterLightUtil(colours);

        // 0 and 39 are the value range given to the view; 39 is the largest upper value, 30 + 9.
        view.setChartData("pm25", data, items, 0f, 39f, dates);
        // Three seconds of idle time let the posted work from setChartData complete before the
        // tests read the chart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return view;
    }

    @Test
    public void newestDayIsCentredAndReadOut() {
        Pm25Colours colours = new Pm25Colours();
        CombinedChartView view = tenDayChart(colours);

        CustomCombinedChart chart = view.getCombinedChart();
        // 10% headroom above the given maximum.
        assertEquals(39f * 1.1f, chart.getAxisLeft().getAxisMaximum(), 1e-4f);
        // Half a window of room at each end lets the newest day sit in the centre.
        assertEquals(-3.5f, chart.getXChartMin(), 1e-6f);
        assertEquals(12.5f, chart.getXChartMax(), 1e-6f);
        // Seven slots in view, the newest day (x = 9) in the middle of the content.
        assertEquals(16f / 7f, chart.getViewPortHandler().getScaleX(), 1e-4f);
        MPPointF centre = chart.getViewPortHandler().getContentCenter();
        // Converting the content centre back to data x gives the day sitting in the middle.
        assertEquals(9.0, chart.getValuesByTouchPoint(centre.x, centre.y, YAxis.AxisDependency.LEFT).x, 0.01);
        TextView max = view.findViewById(R.id.tvCombinedChartMaxValue);
        TextView min = view.findViewById(R.id.tvCombinedChartMinValue);
        TextView avg = view.findViewById(R.id.tvCombinedChartAvgValue);
        assertEquals("39", max.getText().toString());
        assertEquals("9", min.getText().toString());
        assertEquals("29", avg.getText().toString());
        // 39 is above the double's limit of 35 so it is EXCESS, while 9 is GOOD.
        assertEquals(Color.parseColor(Pm25Colours.EXCESS), max.getCurrentTextColor());
        assertEquals(Color.parseColor(Pm25Colours.GOOD), min.getCurrentTextColor());
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewCombinedChartHighlight).getVisibility());
        ILineDataSet maxMarker = chart.getLineData().getDataSetByLabel(CombinedChartView.SeriesType.HIGHLIGHT_MAX.name(), false);
        assertNotNull(maxMarker);
        // The HIGHLIGHT_MAX marker is a one-point set at the centred day and its upper value.
        assertEquals(9f, maxMarker.getEntryForIndex(0).getX(), 0f);
        assertEquals(39f, maxMarker.getEntryForIndex(0).getY(), 0f);
    }

    @Test
    public void draggingOneSlotReadsOutThePreviousDay() {
        CombinedChartView view = tenDayChart(new Pm25Colours());
        CustomCombinedChart chart = view.getCombinedChart();
        // Seven days fit across the content, so one slot is a seventh of its width.
        float slot = chart.getViewPortHandler().contentWidth() / 7f;
        float y = chart.getViewPortHandler().getContentCenter().y;

        // A slow drag of one slot to the right, so no fling follows and the listener refreshes at once.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 500f + slot / 2f, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, 500f + slot, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 500f + slot, y, 0));
        // One second of idle lets the listener's refresh run before reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Dragging right by one slot moves the view one day back, to x = 8, so the read-out shows
        // 38 and 8.
        assertEquals("38", ((TextView) view.findViewById(R.id.tvCombinedChartMaxValue)).getText().toString());
        assertEquals("8", ((TextView) view.findViewById(R.id.tvCombinedChartMinValue)).getText().toString());
        MPPointF centre = chart.getViewPortHandler().getContentCenter();
        assertEquals(8.0, chart.getValuesByTouchPoint(centre.x, centre.y, YAxis.AxisDependency.LEFT).x, 0.01);
        ILineDataSet minMarker = chart.getLineData().getDataSetByLabel(CombinedChartView.SeriesType.HIGHLIGHT_MIN.name(), false);
        assertEquals(8f, minMarker.getEntryForIndex(0).getX(), 0f);
    }

    @Test
    public void emptyDataShowsNoChartAndDashes() {
        CombinedChartView view = attachedChartView();
        view.setPolluterLightUtil(new Pm25Colours());

        // Empty data comes with a null range and null dates, which the view has to accept.
        view.setChartData("pm25", new CombinedData(), new ArrayList<RawEntry>(), null, null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The chart is left with no data, the read-out shows "--" and the highlight view is
        // hidden.
        assertNull(view.getCombinedChart().getData());
        assertEquals("--", ((TextView) view.findViewById(R.id.tvCombinedChartMaxValue)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.viewCombinedChartHighlight).getVisibility());
    }
}
