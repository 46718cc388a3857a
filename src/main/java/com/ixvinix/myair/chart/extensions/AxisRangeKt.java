/*
 * Reads the numeric span of a chart's left or right Y axis.
 */
package com.ixvinix.myair.chart.extensions;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public final class AxisRangeKt {

    public static final <T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> float getAxisRange(BarLineChartBase<T> chart, YAxis.AxisDependency axis) {
        // Any dependency other than LEFT, including null, selects the right axis; the public
        // mAxisRange field is read as it stands, with no recalculation first.
        return (axis == YAxis.AxisDependency.LEFT ? chart.getAxisLeft() : chart.getAxisRight()).mAxisRange;
    }
}
