/*
 * Mutable pair of string values, day and night; both fields start null and change only through the
 * setters.
 */
package com.ixvinix.myair.service.model;

public final class UploadTime {
    private String day;

    private String night;

    public final String getDay() {
        return this.day;
    }

    public final String getNight() {
        return this.night;
    }

    public final void setDay(String str) {
        this.day = str;
    }

    public final void setNight(String str) {
        this.night = str;
    }
}
