/*
 * One history entry: a publish time and a pm25 reading as strings, a covered flag stored as text,
 * a polluter type and a local-data flag. isCovered turns the text flag into a boolean; the other
 * accessors pass values straight through.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainHistoryDetail {

    public final String getCovered() {
        return covered;
    }

    public final String getPm25() {
        return pm25;
    }

    public final String getPolluterType() {
        return polluterType;
    }

    public final String getPublishTime() {
        return publishTime;
    }

    public final int getUid() {
        return uid;
    }

    public final boolean isCovered() {
        // True only for the exact string "Y"; "y", "N" or any other text gives false, and areEqual
        // handles a null covered without throwing.
        return Intrinsics.areEqual("Y", covered);
    }

    public final boolean isLocalData() {
        return isLocalData;
    }

    public final void setCovered(String covered) {
        Intrinsics.checkNotNullParameter(covered, "<set-?>");
        this.covered = covered;
    }

    public final void setLocalData(boolean localData) {
        isLocalData = localData;
    }

    public final void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public final void setPolluterType(String polluterType) {
        Intrinsics.checkNotNullParameter(polluterType, "<set-?>");
        this.polluterType = polluterType;
    }

    public final void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    private int uid;

    private String publishTime;

    private String pm25;

    /**
     * Starts at "N", so isCovered returns false until setCovered("Y") is called.
     */
    private String covered = "N";

    private String polluterType = "pm25";

    /**
     * Plain boolean that starts false and has no JSON annotation; only setLocalData changes it.
     */
    private boolean isLocalData;

    public MainHistoryDetail() {
    }

    public static final String TABLE_NAME = "MainHistory";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
