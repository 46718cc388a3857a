package com.ixvinix.myair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.BarChartViewBinding;
import com.ixvinix.myair.chart.CustomBarChart;
import com.ixvinix.myair.chart.axis.BarFillStyle;
import com.ixvinix.myair.chart.axis.CustomBarRenderer;
import com.ixvinix.myair.chart.formatter.LabelDateFormatter;

import java.util.ArrayList;

/**
 * My-record history bars on the banded 0–5 level scale (see MainHistoryChartMapper), seven bars in
 * view, scrolled to the newest one; the x labels are the bars' publish dates.
 */
public final class BarChartView extends RelativeLayout {
    private final BarChartViewBinding binding;
    /**
     * Number of bars in view at once.
     */
    private final float visibleBars = 7.0F;

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = BarChartViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.setupChart();
    }

    private void setupChart() {
        CustomBarChart chart = this.binding.chart;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText(this.getContext().getString(R.string.no_chart_data));
        chart.setNoDataTextColor(ContextCompat.getColor(this.getContext(), R.color.no_chart_data_text_color));
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // Scaling is off, so the seven-bar window stays fixed and dragging only scrolls it.
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setRenderer(new CustomBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), BarFillStyle.Solid, false));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(this.getContext(), R.color.line_chart_axis_color));
        // Granularity 1 keeps the x labels on whole bar indices, never between bars.
        xAxis.setGranularity(1.0F);

        // Levels run from 0 to 5, one grid line per level band.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0.0F);
        leftAxis.setAxisMaximum(5.0F);
        // Forcing six labels over 0 to 5 puts grid lines exactly on the whole levels 0, 1, 2, 3, 4
        // and 5.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        chart.getAxisRight().setEnabled(false);
    }

    /**
     * Null data clears the chart and shows the no-data text.
     */
    public final void setChartData(BarData barData, ArrayList<String> xAxisLabels) {
        CustomBarChart chart = this.binding.chart;
        if (barData == null) {
            // Clearing drops the data, so the chart shows the no-data text set in setupChart.
            chart.clear();
            return;
        }
        chart.getXAxis().setValueFormatter(new LabelDateFormatter(xAxisLabels, null, 2, null));
        chart.setData(barData);
        // This must follow setData, because the visible range is worked out from the x range of
        // the current data.
        chart.setVisibleXRange(this.visibleBars, this.visibleBars);
        // Scrolls to the last x value, so the newest bar sits at the right edge.
        chart.moveViewToX(barData.getXMax());
        chart.invalidate();
    }

    /**
     * Data set labels: valued bars and the zero-height bars of entries without a value.
     */
    public enum ChartDataType {
        PM25VALUE,
        EMPTY
    }
}
