/*
 * Holds a member's profile as twelve String fields and an int uid, each with a plain getter and
 * setter. Nothing is parsed or validated, so setters accept null, empty or malformed text
 * unchanged and getters hand it back as given. The companion object has no members, and TABLE_NAME
 * is a fixed string.
 */
package com.ixvinix.myair.db.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 收集會員資料
 */

public final class MemberInfo {

    public final String getAccount() {
        return account;
    }

    public final String getAllergy() {
        return allergy;
    }

    public final String getBindDevice() {
        return bindDevice;
    }

    public final String getBirthYear() {
        return birthYear;
    }

    public final String getCounty() {
        return county;
    }

    public final String getEmail() {
        return email;
    }

    public final String getGender() {
        return gender;
    }

    public final String getLowStorey() {
        return lowStorey;
    }

    public final String getMemberId() {
        return memberId;
    }

    public final String getMotorcycle() {
        return motorcycle;
    }

    public final String getNickName() {
        return nickName;
    }

    public final String getSite() {
        return site;
    }

    public final int getUid() {
        return uid;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public final void setBindDevice(String bindDevice) {
        this.bindDevice = bindDevice;
    }

    public final void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public final void setCounty(String county) {
        this.county = county;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setLowStorey(String lowStorey) {
        this.lowStorey = lowStorey;
    }

    public final void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public final void setMotorcycle(String motorcycle) {
        this.motorcycle = motorcycle;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setSite(String site) {
        this.site = site;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    private String email;
    /**
     * Birth year is kept as text; nothing here checks that it is numeric, so any arithmetic on it
     * needs parsing plus handling of null or bad input.
     */
    private String birthYear;
    private String gender;
    /**
     * The only primitive field, so it reads 0 rather than null on a fresh instance, while every
     * other field starts null.
     */
    private int uid;
    private String county;
    private String bindDevice;
    private String site;
    private String account;
    private String nickName;
    private String memberId;
    /**
     * lowStorey, motorcycle and allergy are free-form strings as well; no yes/no convention is
     * enforced here, unlike the "Y" comparison used for MainHistoryDetail's covered flag.
     */
    private String lowStorey;
    private String motorcycle;
    private String allergy;

    public MemberInfo() {
    }

    public static final String TABLE_NAME = "MemberInfo";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
