/*
 * Describes one reading at a location: latitude, longitude, publish time and value, all kept as
 * strings with no parsing or validation.
 */
package com.ixvinix.myair.service.model;

public final class ExcessData {
    /**
     * The coordinates are strings, so any numeric use needs parsing, and a null or malformed value
     * only shows up at that point.
     */
    private String lat;
    private String lng;
    private String publishTime;
    private String value;

    public final String getLat() {
        return this.lat;
    }

    public final String getLng() {
        return this.lng;
    }

    public final String getPublishTime() {
        return this.publishTime;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLng(String lng) {
        this.lng = lng;
    }

    public final void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
