/*
 * Records one uploaded reading: a value and a date as strings, a trigger string, a polluter type,
 * an int uid, and coordinates held as nullable Double. Accessors pass values straight through;
 * only setPolluterType checks its input.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LastUploadDateDetail {

    public final String getDate() {
        return date;
    }

    public final Double getLat() {
        return lat;
    }

    public final Double getLng() {
        return lng;
    }

    public final String getPolluterType() {
        return polluterType;
    }

    public final String getTrigger() {
        return trigger;
    }

    public final int getUid() {
        return uid;
    }

    public final String getValue() {
        return value;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }

    public final void setPolluterType(String polluterType) {
        // Null throws NullPointerException, so polluterType stays non-null when set through this
        // method.
        Intrinsics.checkNotNullParameter(polluterType, "<set-?>");
        this.polluterType = polluterType;
    }

    public final void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    private int uid;

    private String value;

    private String date;

    private String trigger;

    /**
     * Boxed Double rather than double, so lat and lng can hold null and both start null; a caller
     * that unboxes getLat() or getLng() to double gets a NullPointerException in that case.
     */
    private Double lat;

    private Double lng;

    /**
     * Defaults to "pm25", so a record whose type is never set reports that type.
     */
    private String polluterType = "pm25";

    public LastUploadDateDetail() {
    }

    public static final String TABLE_NAME = "LastUploadData";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
