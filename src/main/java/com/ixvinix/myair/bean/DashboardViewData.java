/*
 * Describes one dashboard card for a station: its id and type, display texts, a start and an end
 * value, an indicator colour, flags for stale and ready data, and an optional error message
 * resource. All fields are final and are set once by the main constructor, which the mask
 * constructor also calls after substituting defaults. isLoading derives the loading state from
 * isDataReady and errorMsgRes, and equals and hashCode cover all twelve fields in constructor
 * order.
 */
package com.ixvinix.myair.bean;

import com.ixvinix.myair.pollutant.SensorListMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardViewData {
    private final String comment;
    /**
     * Boxed so that null can mean no message; isLoading treats any non-null value as a reason to
     * leave the loading state.
     */
    private final Integer errorMsgRes;
    /**
     * Boxed and may be null through the main constructor, while the mask constructor defaults both
     * the start and the end value to 0f.
     */
    private final Float endValue;
    private final boolean isDataReady;
    private final boolean isDataStale;
    /**
     * Boxed so that null means no colour was given.
     */
    private final Integer indicatorColor;
    private final String stationId;
    private final String stationName;
    private final SensorListMode stationType;
    private final Float startValue;
    private final String time;
    private final String title;

    public DashboardViewData(String stationId, SensorListMode stationType, String stationName, String title, Float startValue, Float endValue, String comment, String time, Integer indicatorColor, boolean isDataStale, boolean isDataReady, Integer errorMsgRes) {
        // stationId and stationType must be non-null or construction throws; every other reference
        // argument may be null.
        Intrinsics.checkNotNullParameter(stationId, "stationId");
        Intrinsics.checkNotNullParameter(stationType, "stationType");
        this.stationId = stationId;
        this.stationType = stationType;
        this.stationName = stationName;
        this.title = title;
        this.startValue = startValue;
        this.endValue = endValue;
        this.comment = comment;
        this.time = time;
        this.indicatorColor = indicatorColor;
        this.isDataStale = isDataStale;
        this.isDataReady = isDataReady;
        this.errorMsgRes = errorMsgRes;
    }

    public final String getComment() {
        return this.comment;
    }

    public final Float getEndValue() {
        return this.endValue;
    }

    public final Integer getErrorMsgRes() {
        return this.errorMsgRes;
    }

    public final Integer getIndicatorColor() {
        return this.indicatorColor;
    }

    public final Float getStartValue() {
        return this.startValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DashboardViewData) {
            DashboardViewData dashboardViewData = (DashboardViewData) obj;
            // The boxed and object fields go through Intrinsics.areEqual, so a null matches only a
            // null, and Float fields use Float.equals, under which NaN equals NaN.
            if (Intrinsics.areEqual(this.stationId, dashboardViewData.stationId) && Intrinsics.areEqual(this.stationType, dashboardViewData.stationType) && Intrinsics.areEqual(this.stationName, dashboardViewData.stationName) && Intrinsics.areEqual(this.title, dashboardViewData.title) && Intrinsics.areEqual(this.startValue, dashboardViewData.startValue) && Intrinsics.areEqual(this.endValue, dashboardViewData.endValue) && Intrinsics.areEqual(this.comment, dashboardViewData.comment) && Intrinsics.areEqual(this.time, dashboardViewData.time) && Intrinsics.areEqual(this.indicatorColor, dashboardViewData.indicatorColor) && this.isDataStale == dashboardViewData.isDataStale && this.isDataReady == dashboardViewData.isDataReady && Intrinsics.areEqual(this.errorMsgRes, dashboardViewData.errorMsgRes)) {
                return true;
            }
        }
        return false;
    }

    public final String getStationId() {
        return this.stationId;
    }

    public final String getStationName() {
        return this.stationName;
    }

    public final SensorListMode getStationType() {
        return this.stationType;
    }

    @Override
    public int hashCode() {
        String stationId = this.stationId;
        // stationId is hashed first; a null field adds 0, and each step multiplies the running sum
        // by 31.
        int result = (stationId != null ? stationId.hashCode() : 0) * 31;
        SensorListMode stationType = this.stationType;
        result = (result + (stationType != null ? stationType.hashCode() : 0)) * 31;
        String stationName = this.stationName;
        result = (result + (stationName != null ? stationName.hashCode() : 0)) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        Float startValue = this.startValue;
        result = (result + (startValue != null ? startValue.hashCode() : 0)) * 31;
        Float endValue = this.endValue;
        result = (result + (endValue != null ? endValue.hashCode() : 0)) * 31;
        String comment = this.comment;
        result = (result + (comment != null ? comment.hashCode() : 0)) * 31;
        String time = this.time;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        Integer indicatorColor = this.indicatorColor;
        result = (result + (indicatorColor != null ? indicatorColor.hashCode() : 0)) * 31;
        // Each boolean adds 1 or 0 before the next multiplication by 31.
        result = (result + (this.isDataStale ? 1 : 0)) * 31;
        result = (result + (this.isDataReady ? 1 : 0)) * 31;
        Integer errorMsgRes = this.errorMsgRes;
        return result + (errorMsgRes != null ? errorMsgRes.hashCode() : 0);
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isDataReady() {
        return this.isDataReady;
    }

    /** A card still waiting for its data with no message to show instead (the ring shows the loading view). */
    public final boolean isLoading() {
        // Example: not ready with errorMsgRes null gives true; not ready with a message id gives
        // false; ready gives false whatever errorMsgRes holds.
        return !this.isDataReady && this.errorMsgRes == null;
    }

    public final boolean isDataStale() {
        return this.isDataStale;
    }

    @Override
    public String toString() {
        return "DashboardViewData(stationId=" + this.stationId + ", stationType=" + this.stationType + ", stationName=" + this.stationName + ", title=" + this.title + ", startValue=" + this.startValue + ", endValue=" + this.endValue + ", comment=" + this.comment + ", time=" + this.time + ", indicatorColor=" + this.indicatorColor + ", isDataStale=" + this.isDataStale + ", isDataReady=" + this.isDataReady + ", errorMsgRes=" + this.errorMsgRes + ")";
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DashboardViewData(String stationId, SensorListMode stationType, String stationName, String title, Float startValue, Float endValue, String comment, String time, Integer indicatorColor, boolean isDataStale, boolean isDataReady, Integer errorMsgRes, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 512 and 1024 are never tested, so stationId, stationType and both flags
        // always come from the arguments. Example: mask 48 (16 + 32) sets startValue and endValue
        // to 0f, and mask 2048 sets errorMsgRes to null.
        this(stationId, stationType, (mask & 4) != 0 ? null : stationName, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? Float.valueOf(0.0f) : startValue, (mask & 32) != 0 ? Float.valueOf(0.0f) : endValue, (mask & 64) != 0 ? null : comment, (mask & 128) != 0 ? null : time, (mask & 256) != 0 ? null : indicatorColor, isDataStale, isDataReady, (mask & 2048) != 0 ? null : errorMsgRes);
    }
}
