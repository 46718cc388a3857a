/*
 * Holds an average value and a suggestion text for one pollutant type, identified by a uid.
 * polluterType starts as "pm25" and its setter rejects null, so it is never null. averageValue and
 * suggestion start null and accept null.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 檔案名稱：AverageValueDetail
 * 描述：平均值詳細
 */
public final class AverageValueDetail {

    /**
     * Table name constant for this record, reachable without an instance.
     */
    public static final String TABLE_NAME = "AverageValue";

    public static final Companion Companion = new Companion(null);
    /**
     * 平均值
     */
    private String averageValue;
    /**
     * 建議
     */
    private String suggestion;
    private int uid;
    /**
     * 汙染物類型
     */
    private String polluterType;

    public final String getAverageValue() {
        return this.averageValue;
    }

    public final String getPolluterType() {
        return this.polluterType;
    }

    public final String getSuggestion() {
        return this.suggestion;
    }

    public final int getUid() {
        return this.uid;
    }

    public final void setAverageValue(String averageValue) {
        this.averageValue = averageValue;
    }

    public final void setPolluterType(String polluterType) {
        // Throws at once when given null, which keeps the non-null guarantee that the constructor
        // establishes.
        Intrinsics.checkNotNullParameter(polluterType, "<set-?>");
        this.polluterType = polluterType;
    }

    public final void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public AverageValueDetail() {
        super();
        this.polluterType = "pm25";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
