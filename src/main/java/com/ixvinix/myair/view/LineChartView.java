/*
 * Wraps an MPAndroidChart line chart in an inflated layout and styles it once at construction:
 * bottom x-axis labels at whole-number steps, a hidden left axis pinned at zero, no legend,
 * description or right axis, and a caret image as the highlight marker. setChartData takes the
 * data with an optional highlight point, and the view, as its own selection listener, restores
 * that point whenever the chart reports that nothing is selected.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.FSize;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.LineChartBinding;

public final class LineChartView extends RelativeLayout
        implements OnChartValueSelectedListener {

    private final LineChartBinding binding;
    /**
     * Point last given to setChartData; both must be non-null for a highlight to be drawn or
     * restored.
     */
    private Float highlightX, highlightY;

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating with attachToParent true makes the chart layout a child of this view before
        // setupChart reads binding.lineChart.
        binding = LineChartBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true
        );

        setupChart();
    }

    private void setupChart() {
        binding.lineChart.getDescription().setEnabled(false);
        binding.lineChart.setNoDataText(getContext().getString(R.string.no_chart_data));
        binding.lineChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.no_chart_data_text_color));
        binding.lineChart.setTouchEnabled(true);
        binding.lineChart.setDragEnabled(true);
        binding.lineChart.setScaleEnabled(false);

        final XAxis xAxis = binding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.line_chart_axis_color));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.line_chart_axis_color));
        xAxis.setGranularity(1f);

        final YAxis leftAxis = binding.lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // A zero minimum with the zero line drawn gives the lines a visible baseline even though
        // the axis line and labels are hidden.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawLabels(false);

        binding.lineChart.getAxisRight().setEnabled(false);
        binding.lineChart.getLegend().setEnabled(false);

        // Only read the marker image's size, without decoding the bitmap
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeResource(getResources(), R.drawable.caret_down_blue, options);
        final int imgHeight = options.outHeight;
        final int imgWidth = options.outWidth;

        final MarkerImage marker = new MarkerImage(getContext(), R.drawable.caret_down_blue);
        marker.setSize(new FSize(imgWidth, imgHeight));
        // Centres the caret on the point and puts its bottom edge 20 px above it; imgWidth / 2 is
        // integer division, so a 24 x 16 image gives an offset of (-12, -36), and a 25-wide one
        // also gives -12.
        marker.setOffset(-(float) (imgWidth / 2), -20f - imgHeight);

        binding.lineChart.setMarker(marker);

        binding.lineChart.setOnChartValueSelectedListener(this);
    }

    public final void clearChart() {
        binding.lineChart.clear();
    }

    public final void setChartData(LineData chartData, Float highlightX, Float highlightY) {
        // The point is stored before the null check, so a null chartData still replaces the point
        // that onNothingSelected restores.
        this.highlightX = highlightX;
        this.highlightY = highlightY;
        if (chartData != null) {
            binding.lineChart.setData(chartData);

            if (highlightX != null && highlightY != null) {
                // The third argument is the data set index, so the marker goes on the chart's
                // second data set.
                Highlight highlight = new Highlight(highlightX, highlightY, 1);
                binding.lineChart.highlightValue(highlight);
            }

            binding.lineChart.postInvalidate();
        }
    }

    @Override
    public void onValueSelected(Entry value, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
        // Re-applies the stored highlight when a tap clears the selection, so the user cannot
        // dismiss the marker.
        if (highlightX != null && highlightY != null) {
            Highlight highlight = new Highlight(this.highlightX, this.highlightY, 1);
            binding.lineChart.highlightValue(highlight);
        }
    }

    public enum ChartMode {
        PERCENTAGE,
        HIGHLIGHT
    }

}
