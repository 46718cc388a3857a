/*
 * Holds a count of days and a ratio, both as unparsed strings, plus an int uid; accessors only
 * read and write the fields.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExcessDaysDetail {

    public final String getDays() {
        return days;
    }

    public final String getRatio() {
        return ratio;
    }

    public final int getUid() {
        return uid;
    }

    public final void setDays(String days) {
        this.days = days;
    }

    public final void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * After the no-argument constructor, ratio and days start null and uid starts at 0; nothing
     * here converts ratio to a number.
     */
    private String ratio;
    private int uid;
    private String days;

    public ExcessDaysDetail() {
    }

    public static final String TABLE_NAME = "ExcessDays";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
