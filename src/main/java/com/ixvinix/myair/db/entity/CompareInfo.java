/*
 * One comparison point: x and y values kept as strings, a self tier string, an int uid and an int
 * compareDetailId. Gson maps the JSON keys "x" and "y" onto the renamed fields, and every accessor
 * just stores or returns its value.
 */
package com.ixvinix.myair.db.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompareInfo {

    public final int getCompareDetailId() {
        return compareDetailId;
    }

    public final String getSelfTier() {
        return selfTier;
    }

    public final int getUid() {
        return uid;
    }

    public final String getXValue() {
        return xValue;
    }

    public final String getYValue() {
        return yValue;
    }

    public final void setCompareDetailId(int compareDetailId) {
        this.compareDetailId = compareDetailId;
    }

    public final void setSelfTier(String selfTier) {
        this.selfTier = selfTier;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setXValue(String xValue) {
        this.xValue = xValue;
    }

    public final void setYValue(String yValue) {
        this.yValue = yValue;
    }

    /**
     * Primitive int, so it reads 0 until set; it has no annotation, so its JSON key is the field
     * name compareDetailId.
     */
    private int compareDetailId;
    private int uid;
    /**
     * Kept as text and never parsed here, so a value of "12.5" stays the string "12.5" and callers
     * do any conversion.
     */
    @SerializedName("x")
    private String xValue;
    @SerializedName("y")
    private String yValue;
    private String selfTier;

    public CompareInfo() {
    }

    public static final String TABLE_NAME = "CompareInfo";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
