/*
 * Collects the fields of a contact-us submission: device details, the user's contact details and
 * the question itself. Six fields are public and must be assigned before they are read: osVersion,
 * osType, phoneModel, category, question and appVersion. Their getters throw while the field is
 * null, and their setters reject null. The other seven fields are private and nullable, with no
 * checks when they are set or read.
 */
package com.ixvinix.myair.service.model;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsData {
    private String connectType;
    private String firmwareVersion;
    private String modelName;
    private String productID;
    /**
     * Like the other private fields, name, email and phone may be null and are returned as stored,
     * so readers must check them.
     */
    private String name;

    /**
     * Public, so code can assign it directly and skip the null check in setOsVersion; assigning
     * null directly makes getOsVersion throw again.
     */
    public String osVersion;

    public String osType;

    private String email;

    public String phoneModel;

    public String category;

    public String question;

    public String appVersion;

    private String phone;

    /**
     * Reads the field once into a local and returns it when it is non-null. Otherwise it throws
     * UninitializedPropertyAccessException naming the field. The other five public fields use the
     * same pattern.
     */
    public final String getAppVersion() {
        String appVersion = this.appVersion;
        if (appVersion != null) {
            return appVersion;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appVersion");
        // Never reached, because the call above always throws; it only gives the method a
        // terminating statement.
        throw null;
    }

    public final String getCategory() {
        String category = this.category;
        if (category != null) {
            return category;
        }
        Intrinsics.throwUninitializedPropertyAccessException("category");
        throw null;
    }

    public final String getConnectType() {
        return this.connectType;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOsType() {
        String osType = this.osType;
        if (osType != null) {
            return osType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("osType");
        throw null;
    }

    public final String getOsVersion() {
        String osVersion = this.osVersion;
        if (osVersion != null) {
            return osVersion;
        }
        Intrinsics.throwUninitializedPropertyAccessException("osVersion");
        throw null;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPhoneModel() {
        String phoneModel = this.phoneModel;
        if (phoneModel != null) {
            return phoneModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneModel");
        throw null;
    }

    public final String getProductID() {
        return this.productID;
    }

    public final String getQuestion() {
        String question = this.question;
        if (question != null) {
            return question;
        }
        Intrinsics.throwUninitializedPropertyAccessException("question");
        throw null;
    }

    public final void setAppVersion(String appVersion) {
        // Rejects null, so after this call getAppVersion returns the value instead of throwing,
        // unless the public field is later set to null directly.
        Intrinsics.checkNotNullParameter(appVersion, "<set-?>");
        this.appVersion = appVersion;
    }

    public final void setCategory(String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    /**
     * Unlike the six guarded setters, this setter and the other private-field setters store null
     * without complaint.
     */
    public final void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public final void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOsType(String osType) {
        Intrinsics.checkNotNullParameter(osType, "<set-?>");
        this.osType = osType;
    }

    public final void setOsVersion(String osVersion) {
        Intrinsics.checkNotNullParameter(osVersion, "<set-?>");
        this.osVersion = osVersion;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPhoneModel(String phoneModel) {
        Intrinsics.checkNotNullParameter(phoneModel, "<set-?>");
        this.phoneModel = phoneModel;
    }

    public final void setProductID(String productID) {
        this.productID = productID;
    }

    public final void setQuestion(String question) {
        Intrinsics.checkNotNullParameter(question, "<set-?>");
        this.question = question;
    }
}
