/*
 * Turns an axis position into a date label by taking the ISO-8601 UTC timestamp string at that
 * index and reformatting it with the output pattern in the default time zone. The label list can
 * be swapped later through setLabels, and a null list, an out-of-range position or an unparsable
 * entry yields an empty string.
 */
package com.ixvinix.myair.chart.formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LabelDateFormatter extends ValueFormatter {

    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat isoFormat;
    private List<String> labels;

    public LabelDateFormatter(List<String> labels, String outputFormat) {
        this.labels = labels;
        dateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // Default-argument bridge: bit 2 of the mask selects the "MM/dd" output format.
    public LabelDateFormatter(List labels, String outputFormat, int mask, DefaultConstructorMarker marker) {
        this(labels, (mask & 2) != 0 ? "MM/dd" : outputFormat);
    }

    public final void setLabels(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        String label = "";
        if (labels != null) {
            // Positions at or past the end give "" before any rounding.
            if (value >= labels.size())
                return "";
            try {
                // Rounds, then clamps into the list: with three labels 1.6 reads index 2 and -0.7
                // reads index 0; with an empty list the clamp gives -1, get throws and the catch
                // returns "".
                final String labelStr = labels.get(Math.min(Math.max(Math.round(value), 0), labels.size() - 1));
                final Date date = isoFormat.parse(labelStr);
                label = dateFormat.format(date);
            } catch (Exception e) {
                label = "";
            }
        }
        return label;
    }
}
