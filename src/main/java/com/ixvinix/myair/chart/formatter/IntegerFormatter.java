/*
 * Formats axis values as whole numbers with grouping separators.
 */
package com.ixvinix.myair.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public final class IntegerFormatter extends ValueFormatter {

    private DecimalFormat format;

    public IntegerFormatter() {
        // No fraction digits, in the default locale's grouping: 1234567.4 becomes "1,234,567", and
        // halves round to even, so 2.5 becomes "2".
        format = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format((double) value);
    }
}
