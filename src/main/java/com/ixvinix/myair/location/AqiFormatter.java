package com.ixvinix.myair.location;

import java.text.DecimalFormat;

import com.ixvinix.myair.data.airquality.TitleFormatter;

/**
 * Formats pollutant titles and values by pollutant type string ("pm25", "o3"...). Implemented by
 * AqiValueFormatter, and by RoundingValueFormatter on top of another formatter.
 */
public abstract class AqiFormatter {
    /** The title formatter for the type, e.g. PM2.5 with a lowered "2.5". */
    public abstract TitleFormatter formatterFor(String type);

    /** The name the map screen's station chips use for formatterFor. */
    public final TitleFormatter byType(String type) {
        // final, so subclasses change this result only by overriding formatterFor.
        return formatterFor(type);
    }

    /**
     * Subclasses supply both methods. AqiValueFormatter formats through decimalFormatFor.
     */
    public abstract String formatValue(String type, float value);

    public abstract DecimalFormat decimalFormatFor(String type);
}
