/*
 * Holds automatic detection settings for a morning and a night period: a flag and a detection rate
 * for each, plus a manual flag and a uid, all read and written through plain accessors. The
 * constructors set only the four period values. The no-argument constructor gives false, false, 15
 * and 15. The mask constructor substitutes those same defaults bit by bit. isManual and uid are
 * never set by a constructor, so they start as false and 0 until their setters run.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 檔案名稱：AutoDetectInfo
 * 描述：自動感測資訊
 */
public final class AutoDetectInfo {

    /**
     * 檔案名稱：AutoDetectInfo
     * 描述：自動感測資訊Table name
     */
    public static final String TABLE_NAME = "AutoDetectInfo";

    /**
     * Holds no state; it is built once with a null marker and adds nothing beyond TABLE_NAME being
     * reachable as a static constant.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 是否手動 (true為手動，false為自動）
     */
    private boolean isManual;
    /**
     * 早晨時段是否自動感測（default為false）
     */
    private boolean isMorningAutoDetect;
    /**
     * 夜間時段是否自動感測（default為false）
     */
    private boolean isNightAutoDetect;
    /**
     * 早晨時段感測頻率（default=15）
     */
    private int morningDetectRate;
    private int uid;
    /**
     * Night-period rate; like morningDetectRate, it is 15 after the no-argument constructor and
     * after any mask with bit 8 set.
     */
    private int nightDetectRate;

    public final int getMorningDetectRate() {
        return this.morningDetectRate;
    }

    public final int getNightDetectRate() {
        return this.nightDetectRate;
    }

    public final int getUid() {
        return this.uid;
    }

    public final boolean isManual() {
        return this.isManual;
    }

    public final boolean isMorningAutoDetect() {
        return this.isMorningAutoDetect;
    }

    public final boolean isNightAutoDetect() {
        return this.isNightAutoDetect;
    }

    public final void setManual(boolean isManual) {
        this.isManual = isManual;
    }

    public final void setMorningAutoDetect(boolean isMorningAutoDetect) {
        this.isMorningAutoDetect = isMorningAutoDetect;
    }

    public final void setMorningDetectRate(int morningDetectRate) {
        this.morningDetectRate = morningDetectRate;
    }

    public final void setNightAutoDetect(boolean isNightAutoDetect) {
        this.isNightAutoDetect = isNightAutoDetect;
    }

    public final void setNightDetectRate(int nightDetectRate) {
        this.nightDetectRate = nightDetectRate;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public AutoDetectInfo(boolean isMorningAutoDetect, boolean isNightAutoDetect, int morningDetectRate,
            int nightDetectRate) {
        super();
        this.isMorningAutoDetect = isMorningAutoDetect;
        this.isNightAutoDetect = isNightAutoDetect;
        this.morningDetectRate = morningDetectRate;
        this.nightDetectRate = nightDetectRate;
    }

    // 依 defaultsMask 的位元套用各參數的預設值
    public AutoDetectInfo(boolean isMorningAutoDetect, boolean isNightAutoDetect, int morningDetectRate,
            int nightDetectRate, int defaultsMask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with its default. For example, mask 5 (bits 1 and 4)
        // gives isMorningAutoDetect false and morningDetectRate 15, while the two night values
        // pass through unchanged. Mask 15 yields the same object as the no-argument constructor.
        this((defaultsMask & 1) != 0 ? false : isMorningAutoDetect,
                (defaultsMask & 2) != 0 ? false : isNightAutoDetect,
                (defaultsMask & 4) != 0 ? 15 : morningDetectRate,
                (defaultsMask & 8) != 0 ? 15 : nightDetectRate);
    }

    /**
     * Defaults: both periods off and both rates 15.
     */
    public AutoDetectInfo() {
        this(false, false, 15, 15);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
