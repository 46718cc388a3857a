/*
 * Holds an int uid, a non-null string pr and an optional list of CompareInfo rows; the companion
 * object has no members and TABLE_NAME is a fixed string.
 */
package com.ixvinix.myair.db.entity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompareDetail {

    public final String getPr() {
        return pr;
    }

    public final int getUid() {
        return uid;
    }

    public final void setPr(String pr) {
        // Throws NullPointerException for null, so pr stays non-null whenever it is changed
        // through this setter.
        Intrinsics.checkNotNullParameter(pr, "<set-?>");
        this.pr = pr;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    private int uid;
    /**
     * Starts as the empty string rather than null, so getPr returns "" until a value is set.
     */
    private String pr = "";

    /**
     * Has no default, so getDataList returns null until setDataList runs.
     */
    private List<CompareInfo> dataList;

    public CompareDetail() {
    }

    public final List<CompareInfo> getDataList() {
        return dataList;
    }

    public final void setDataList(List<CompareInfo> dataList) {
        this.dataList = dataList;
    }

    public static final String TABLE_NAME = "CompareDetail";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
