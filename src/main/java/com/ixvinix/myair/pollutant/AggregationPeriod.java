package com.ixvinix.myair.pollutant;

/**
 * Time span for grouping measurements, either hourly or daily.
 */
public enum AggregationPeriod {
    Hourly,
    Daily
}
