/*
 * Holds one measurement record: air readings, the location fix with its accuracy, the cover state,
 * and metadata such as sequence number, trigger, time zone and version. Nearly every field is a
 * nullable object or string with a plain setter. utcTime is the exception: it starts as "" and its
 * setter rejects null. isCover is a primitive and starts false. The class is Serializable and
 * declares no serialVersionUID, so Java computes one from the class shape, and adding or removing
 * fields changes it.
 */
package com.ixvinix.myair.db.entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 檔案名稱：BleMeasurementData
 * 描述：測量資料
 */
public final class BleMeasurementData implements Serializable {

    /**
     * 檔案名稱：BleMeasurementData
     * 描述：測量資料Table name
     */
    public static final String TABLE_NAME = "BleMeasurementData";

    /**
     * Static, so it is not part of any serialized instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * 精確度
     */
    private Float accuracy;
    /**
     * 精度類型
     */
    private String accuracyType;
    /**
     * 海拔
     */
    private Double altitude;
    /**
     * 海拔精度
     */
    private Float altitudeAccuracy;
    /**
     * 濕度
     */
    private String humidity;

    /**
     * 緯度
     */
    private Double latitude;
    /**
     * 經度
     */
    private Double longitude;

    /**
     * Kept as text and reached through getPM25 and setPM25, the accessor names code elsewhere has
     * to use.
     */
    private String pM25;

    /**
     * 是否蓋蓋
     */
    private boolean isCover;
    /**
     * Kept as text with no conversion; it is null until set.
     */
    private String power;

    /**
     * 量測序號
     */
    private String seqNum;
    /**
     * 氣溫
     */
    private String temperature;
    /**
     * 時區
     */
    private String timeZone;

    /**
     * 觸發Event
     */
    private String trigger;
    /**
     * 每次測量當下的時間（UTC time）
     */
    private String utcTime = "";
    /**
     * Kept as text; it is null until set.
     */
    private String version;

    public final Float getAccuracy() {
        return this.accuracy;
    }

    public final String getAccuracyType() {
        return this.accuracyType;
    }

    public final Double getAltitude() {
        return this.altitude;
    }

    public final Float getAltitudeAccuracy() {
        return this.altitudeAccuracy;
    }

    public final String getHumidity() {
        return this.humidity;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    /**
     * Accessor named PM25 for the pM25 field; it returns null if setPM25 was never called.
     */
    public final String getPM25() {
        return this.pM25;
    }

    public final String getPower() {
        return this.power;
    }

    public final String getSeqNum() {
        return this.seqNum;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final String getTrigger() {
        return this.trigger;
    }

    public final String getUtcTime() {
        return this.utcTime;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * Primitive flag, so it reads false until setCover(true) is called.
     */
    public final boolean isCover() {
        return this.isCover;
    }

    public final void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public final void setAccuracyType(String accuracyType) {
        this.accuracyType = accuracyType;
    }

    public final void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public final void setAltitudeAccuracy(Float altitudeAccuracy) {
        this.altitudeAccuracy = altitudeAccuracy;
    }

    public final void setCover(boolean isCover) {
        this.isCover = isCover;
    }

    public final void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setPM25(String pm25) {
        this.pM25 = pm25;
    }

    public final void setPower(String power) {
        this.power = power;
    }

    public final void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public final void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public final void setUtcTime(String utcTime) {
        // Rejects null so that utcTime stays non-null; it is "" until a measurement time is set.
        Intrinsics.checkNotNullParameter(utcTime, "<set-?>");
        this.utcTime = utcTime;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
