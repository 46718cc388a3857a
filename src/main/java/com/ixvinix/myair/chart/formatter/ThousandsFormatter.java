package com.ixvinix.myair.chart.formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public final class ThousandsFormatter extends ValueFormatter {

    private DecimalFormat format;

    public ThousandsFormatter() {
        // Groups thousands and keeps at most one decimal, so 12345.67 prints as "12,345.7".
        format = new DecimalFormat("###,###,###,##0.#");
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format((double) value);
    }
}
