/*
 * Wraps a CustomBarChart of a station's history, with a date text under it. setChartData shows
 * placeholder data and can start an endless Y-phase animation, kept in loadingAnimator.
 * updateChart shows loaded data with a one-off grow animation, and both methods first stop any
 * running loop. highlightMax picks the tallest bar of the first data set, highlights it, fills the
 * shared marker and shows the bar's publish time. The loop is cancelled on detach and started
 * again on reattach while it is still held.
 */
package com.ixvinix.myair.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ViewStationHistoryBarChartBinding;
import com.ixvinix.myair.chart.CustomBarChart;
import com.ixvinix.myair.chart.axis.BarFillStyle;
import com.ixvinix.myair.chart.axis.CustomBarRenderer;
import com.ixvinix.myair.chart.extensions.ChartAnimatorKt;
import com.ixvinix.myair.chart.model.StationHistoryBarData;
import com.ixvinix.myair.location.DateUtil;

import java.text.DecimalFormat;

/**
 * A station's history bars, each coloured by its level. While loading the bars grow and shrink
 * without end; highlightMax marks the highest bar with its value and shows its publish time.
 */
public final class StationHistoryBarChartView extends RelativeLayout {
    private final ViewStationHistoryBarChartBinding binding;
    private final StationHistoryMarkerView marker;
    /**
     * Non-null only while placeholder bars pulse; stopLoading clears it.
     */
    private ObjectAnimator loadingAnimator;

    public StationHistoryBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationHistoryBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = ViewStationHistoryBarChartBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.marker = new StationHistoryMarkerView(context);
        this.setupChart();
    }

    /**
     * Bars are drawn solid by CustomBarRenderer and the marker shows highlighted values. Labels,
     * grid lines and the legend are hidden, and the left axis starts at zero so bars rise from a
     * common baseline.
     */
    private void setupChart() {
        CustomBarChart chart = this.binding.barChart;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText(this.getContext().getString(R.string.no_chart_data));
        chart.setNoDataTextColor(ContextCompat.getColor(this.getContext(), R.color.no_chart_data_text_color));
        chart.setScaleEnabled(false);
        chart.setRenderer(new CustomBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), BarFillStyle.Solid, false));
        chart.setMarker(this.marker);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        chart.getAxisLeft().setAxisMinimum(0.0F);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setEnabled(false);
    }

    private void stopLoading() {
        if (this.loadingAnimator != null) {
            this.loadingAnimator.cancel();
            this.loadingAnimator = null;
        }
        // Setting the phase to 1 draws the bars at full height, since a cancelled loop can stop
        // with the bars partly shrunk.
        this.binding.barChart.getAnimator().setPhaseY(1.0F);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is kept while the view is detached, so a view reattached during loading
        // resumes the loop; isStarted prevents a second start.
        if (this.loadingAnimator != null && !this.loadingAnimator.isStarted()) {
            this.loadingAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.loadingAnimator != null) {
            // Cancelled without clearing the field, so onAttachedToWindow can start it again.
            this.loadingAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Placeholder bars while the history loads; with animate they pulse until the next call.
     */
    public final void setChartData(StationHistoryBarData chartData, boolean animate) {
        stopLoading();
        CustomBarChart chart = this.binding.barChart;
        // Clears the time an earlier highlightMax may have shown.
        this.binding.tvDateTime.setText("");
        chart.setData(chartData);
        if (animate && chartData != null) {
            // Each animation frame redraws the chart at the animator's current Y phase.
            this.loadingAnimator = ChartAnimatorKt.infinitelyAnimateY(chart.getAnimator(), 1000L, Easing.Linear, animation -> chart.postInvalidate());
        }
        chart.invalidate();
    }

    /**
     * The loaded history; valueFormat formats the marker's value when given.
     */
    public final void updateChart(StationHistoryBarData chartData, DecimalFormat valueFormat, boolean animate) {
        stopLoading();
        if (valueFormat != null) {
            this.marker.setValueFormat(valueFormat);
        }
        CustomBarChart chart = this.binding.barChart;
        chart.setData(chartData);
        if (animate && chartData != null) {
            // Both axes grow in over 600 ms.
            chart.animateXY(600, 600);
        }
        chart.invalidate();
    }

    /**
     * Highlights the first of the highest bars and shows its publish time.
     */
    public final void highlightMax() {
        StationHistoryBarData data = (StationHistoryBarData) this.binding.barChart.getData();
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        StationHistoryBarData.HistoryEntry max = null;
        // Only the first data set is scanned. The strict comparison keeps the earliest bar on
        // ties, so Y values 3, 7, 7 highlight the second entry.
        for (int i = 0; i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            StationHistoryBarData.HistoryEntry entry = (StationHistoryBarData.HistoryEntry) data.getDataSetByIndex(0).getEntryForIndex(i);
            if (max == null || entry.getY() > max.getY()) {
                max = entry;
            }
        }
        if (max == null) {
            return;
        }
        this.binding.barChart.highlightValue(new Highlight(max.getX(), max.getY(), 0));
        this.marker.refreshContent(max, null);
        // With no publish time, the date text is left empty.
        this.binding.tvDateTime.setText(max.getPublishTime() != null ? DateUtil.instance.reformatUtc(max.getPublishTime()) : "");
    }
}
