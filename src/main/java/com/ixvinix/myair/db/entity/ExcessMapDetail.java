/*
 * One map point: a value, latitude and longitude as strings, a publish time and an int uid. Plain
 * getters and setters move values in and out with no parsing or range checks, so callers convert
 * coordinates themselves.
 */
package com.ixvinix.myair.db.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExcessMapDetail {

    public final String getLat() {
        return lat;
    }

    public final String getLng() {
        return lng;
    }

    public final String getPublishtime() {
        return publishtime;
    }

    public final int getUid() {
        return uid;
    }

    public final String getValue() {
        return value;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLng(String lng) {
        this.lng = lng;
    }

    public final void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    private String value;
    private String lat;
    private String lng;
    private int uid;
    /**
     * The JSON key is "publishTime" while the field and its accessors spell it publishtime; this
     * annotation is what lets Gson bridge the two spellings.
     */
    @SerializedName("publishTime")
    private String publishtime;

    public ExcessMapDetail() {
    }

    /**
     * This constant is named TABLE_EXCESSMAP, not TABLE_NAME as in the sibling classes.
     */
    public static final String TABLE_EXCESSMAP = "ExcessMap";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
