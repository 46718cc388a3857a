/*
 * One chart point: a date, a cycle type, and average, upper and lower values, all stored as
 * strings, plus an int uid. Accessors pass values through with no conversion, so nothing here
 * checks that lower is not above upper or that average lies between them.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RunChartDetail {

    public final String getAverage() {
        return average;
    }

    public final String getCycleType() {
        return cycleType;
    }

    public final String getDate() {
        return date;
    }

    public final String getLower() {
        return lower;
    }

    public final int getUid() {
        return uid;
    }

    public final String getUpper() {
        return upper;
    }

    public final void setAverage(String average) {
        this.average = average;
    }

    public final void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setLower(String lower) {
        this.lower = lower;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setUpper(String upper) {
        this.upper = upper;
    }

    /**
     * cycleType is free text; no set of allowed values is checked here.
     */
    private String cycleType;
    private String upper;
    private String lower;
    private String date;
    private int uid;
    /**
     * Like upper and lower, average must be parsed before any math; a null or "" value would make
     * Float.parseFloat throw.
     */
    private String average;

    public RunChartDetail() {
    }

    public static final String TABLE_NAME = "RunChart";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
