/*
 * Records one allergy report: member id, time, PM2.5 and site as text, plus coordinates and an
 * allergy flag. The no-argument constructor leaves all seven fields null, which is why the
 * coordinates and the flag are boxed. There is no equals override, so two results are equal only
 * when they are the same object.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class AllergyResult {
    private String memberGuid;
    private String pm25;
    private String site;
    private String time;
    private Double latitude = null;
    private Double longitude = null;
    private Boolean isAllergic = null;

    public AllergyResult() {
    }

    public AllergyResult(String memberGuid, String time, String pm25, double latitude, double longitude, String site, boolean isAllergic) {
        // memberGuid and time must be non-null or the call throws; pm25 and site may be null.
        Intrinsics.checkNotNullParameter(memberGuid, "memberGuid");
        Intrinsics.checkNotNullParameter(time, "time");
        this.memberGuid = memberGuid;
        this.time = time;
        this.pm25 = pm25;
        this.latitude = Double.valueOf(latitude);
        this.longitude = Double.valueOf(longitude);
        this.site = site;
        this.isAllergic = Boolean.valueOf(isAllergic);
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getPm25() {
        return pm25;
    }

    public String getSite() {
        return site;
    }

    public String getTime() {
        return time;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Boolean getIsAllergic() {
        return isAllergic;
    }
}
