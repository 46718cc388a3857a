/*
 * Labels time-axis positions from a list of ISO-8601 UTC timestamp strings, printing hour and
 * minute and adding month/day only when the day changes. It remembers the last date it formatted,
 * so each label depends on the previous call and comes out as intended only when labels are
 * requested in ascending order.
 */
package com.ixvinix.myair.chart.formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeAxisFormatter extends ValueFormatter {

    private final SimpleDateFormat dayTimeFormat;
    private final SimpleDateFormat timeFormat;
    private final SimpleDateFormat isoFormat;
    private Date lastDate;
    private List<String> times;

    public TimeAxisFormatter(List<String> times) {
        this.times = times;
        dayTimeFormat = new SimpleDateFormat("HH:mm\nMM/dd", Locale.getDefault());
        // The trailing line break keeps this format two lines tall, like dayTimeFormat.
        timeFormat = new SimpleDateFormat("HH:mm\n", Locale.getDefault());
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public String getFormattedValue(float value) {
        try {
            // The position is truncated, so 3.9 reads index 3; a null list, an index out of range
            // or a bad string falls into the catch and returns "" without updating lastDate.
            final String timeStr = times.get((int) value);
            Date date = isoFormat.parse(timeStr);
            SimpleDateFormat sdf;
            // Time only when the previous label was on the same calendar day in the default zone
            // and not later; the first call, a new day or a step backwards prints the date as
            // well.
            if (isSameDay(lastDate, date) && !date.before(lastDate)) {
                sdf = timeFormat;
            } else {
                sdf = dayTimeFormat;
            }
            lastDate = date;
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    private boolean isSameDay(Date date1, Date date2) {
        if (date1 == null) {
            return false;
        } else {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(date1);
            cal2.setTime(date2);
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        }
    }
}
