/*
 * Formats pollutant values for display and picks a title formatter for a pollutant type. The six
 * title formatters are fixed at construction, and formatterFor matches the type against the API
 * names of five pollutant types, falling back to the sixth. Every type shares one number format.
 */
package com.ixvinix.myair.location;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import com.ixvinix.myair.data.airquality.TitleFormatter;
import com.ixvinix.myair.pollutant.PollutantType;

/**
 * Picks the title formatter by pollutant type (pm25, pm10, o3, so2, no2; any other type gets the
 * other formatter) and formats values with up to two decimals.
 */
public final class AqiValueFormatter extends AqiFormatter {
    private final TitleFormatter pm25Formatter;
    private final TitleFormatter pm10Formatter;
    private final TitleFormatter o3Formatter;
    private final TitleFormatter so2Formatter;
    private final TitleFormatter no2Formatter;
    private final TitleFormatter otherFormatter;
    private final DecimalFormat valueFormat;

    public AqiValueFormatter(TitleFormatter pm25Formatter, TitleFormatter pm10Formatter, TitleFormatter o3Formatter,
                             TitleFormatter so2Formatter, TitleFormatter no2Formatter, TitleFormatter otherFormatter) {
        this.pm25Formatter = pm25Formatter;
        this.pm10Formatter = pm10Formatter;
        this.o3Formatter = o3Formatter;
        this.so2Formatter = so2Formatter;
        this.no2Formatter = no2Formatter;
        this.otherFormatter = otherFormatter;
        // No grouping and at most two decimals, with trailing zeros dropped: 12.0 gives "12" and
        // 3.456 gives "3.46".
        this.valueFormat = new DecimalFormat("###0.##");
        // HALF_UP rounds a halfway case upward, so 0.125 gives 0.13, where the default HALF_EVEN
        // would give 0.12.
        this.valueFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public TitleFormatter formatterFor(String type) {
        // Each check calls equals on the API name, so a null type matches none of them and gets
        // otherFormatter.
        if (PollutantType.PM25.getApiName().equals(type)) {
            return pm25Formatter;
        } else if (PollutantType.PM10.getApiName().equals(type)) {
            return pm10Formatter;
        } else if (PollutantType.O3.getApiName().equals(type)) {
            return o3Formatter;
        } else if (PollutantType.SO2.getApiName().equals(type)) {
            return so2Formatter;
        } else if (PollutantType.NO2.getApiName().equals(type)) {
            return no2Formatter;
        }
        return otherFormatter;
    }

    @Override
    public String formatValue(String type, float value) {
        return decimalFormatFor(type).format(value);
    }

    @Override
    public DecimalFormat decimalFormatFor(String type) {
        // The type is ignored, and every pollutant gets the same format.
        return valueFormat;
    }
}
