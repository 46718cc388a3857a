/*
 * Stores one saved location: latitude, longitude, an address and a date, all as strings, plus an
 * int uid. Getters and setters copy references only, with no parsing of coordinates or dates.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyLocation {

    public final String getAddress() {
        return address;
    }

    public final String getDate() {
        return date;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final int getUid() {
        return uid;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public MyLocation() {
    }

    public static final String TABLE_NAME = "MyLocation";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Coordinates stay text, so a value like "25.03" must be parsed by the caller, and a null or
     * non-numeric value reaches the caller unchanged.
     */
    private String latitude;
    private String longitude;
    private String address;
    /**
     * No format is enforced on date; whatever string is set is returned as is.
     */
    private String date;
    private int uid;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
