/*
 * Mutable holder for one point of a trend chart: a date, an average, and a lower and an upper
 * value, all kept as strings.
 */
package com.ixvinix.myair.service.model;

public final class TrendChartData {
    /**
     * Every field stays null until its setter runs. No parsing or range check is done, so lower
     * need not be below upper.
     */
    private String average;

    private String date;

    private String lower;

    private String upper;

    public final String getAverage() {
        return this.average;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getLower() {
        return this.lower;
    }

    public final String getUpper() {
        return this.upper;
    }

    public final void setAverage(String str) {
        this.average = str;
    }

    public final void setDate(String str) {
        this.date = str;
    }

    public final void setLower(String str) {
        this.lower = str;
    }

    public final void setUpper(String str) {
        this.upper = str;
    }
}
