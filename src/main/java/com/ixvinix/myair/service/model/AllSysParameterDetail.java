/*
 * Carries system parameters keyed by dotted names. Gson maps each quoted key onto a Java field,
 * giving URL strings, a status string, a nested UploadTime, a caller id and a list of
 * SysParameterLight entries. Every field is null until deserialization or a setter fills it. The
 * accessors neither check nor copy anything, so callers must null-check each value they read.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.db.entity.SysParameterLight;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AllSysParameterDetail {

    @SerializedName("myAir.QNA.URL")
    private String qnaUrl;
    @SerializedName("myAir.TERMS.URL")
    private String termsUrl;
    @SerializedName("myAir.PRIVACY.URL")
    private String privacyUrl;
    @SerializedName("myAir.PRODUCT.URL")
    private String productUrl;
    @SerializedName("myAir.YOUTUBE.URL")
    private String youtubeUrl;
    @SerializedName("myAir.APP.verify.status")
    private String status;
    /**
     * Deserialized as a nested UploadTime object rather than a string, so the JSON value under
     * this key has to be an object whose members match that class.
     */
    @SerializedName("myAir.API.upload.time")
    private UploadTime uploadTime;

    @SerializedName("myAir.API.URL")
    private String url;

    @SerializedName("myAir.API.MC.CallerId")
    private String callerId;

    @SerializedName("myAir.BIND_VIDEO.URL")
    private String bindVideoUrl;

    @SerializedName("myAir.UNBIND_VIDEO.URL")
    private String unbindVideoUrl;

    /**
     * Gson fills this with an ArrayList of SysParameterLight built from the JSON array under this
     * key.
     */
    @SerializedName("myAir.API.device.light")
    private ArrayList<SysParameterLight> deviceLight;

    public final String getBindVideoUrl() {
        return this.bindVideoUrl;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this object.
     */
    public final ArrayList<SysParameterLight> getDeviceLight() {
        return this.deviceLight;
    }

    public final String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public final String getProductUrl() {
        return this.productUrl;
    }

    public final String getQnaUrl() {
        return this.qnaUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTermsUrl() {
        return this.termsUrl;
    }

    public final String getUnbindVideoUrl() {
        return this.unbindVideoUrl;
    }

    public final UploadTime getUploadTime() {
        return this.uploadTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getYoutubeUrl() {
        return this.youtubeUrl;
    }

    public final void setBindVideoUrl(String bindVideoUrl) {
        this.bindVideoUrl = bindVideoUrl;
    }

    public final void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public final void setDeviceLight(ArrayList<SysParameterLight> deviceLight) {
        this.deviceLight = deviceLight;
    }

    public final void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public final void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public final void setQnaUrl(String qnaUrl) {
        this.qnaUrl = qnaUrl;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public final void setUnbindVideoUrl(String unbindVideoUrl) {
        this.unbindVideoUrl = unbindVideoUrl;
    }

    public final void setUploadTime(UploadTime uploadTime) {
        this.uploadTime = uploadTime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }
}
