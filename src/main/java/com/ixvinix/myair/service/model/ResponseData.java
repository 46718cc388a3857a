/*
 * Base for the service response models. It carries the status fields that every subclass shares.
 * isSuccess turns those fields into one verdict, and because it is final, every subclass inherits
 * it unchanged.
 */
package com.ixvinix.myair.service.model;

import com.ixvinix.myair.config.ResultCodes;

import kotlin.jvm.internal.Intrinsics;

public class ResponseData {
    private String description;
    private String errorCode;
    private Integer httpStatusCode;
    private String returnCode;

    public final String getDescription() {
        return this.description;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final Integer getHttpStatusCode() {
        return this.httpStatusCode;
    }

    public final String getReturnCode() {
        return this.returnCode;
    }

    /**
     * Success needs both a null or empty errorCode and a returnCode equal to the ResultCodes
     * success code, compared with a null-safe equals. httpStatusCode and description play no part.
     * For example, errorCode "" with the success code gives true, while errorCode "E1" gives false
     * whatever returnCode holds.
     */
    public final boolean isSuccess() {
        String errorCode = this.errorCode;
        if (errorCode == null || errorCode.length() == 0) {
            String returnCode = this.returnCode;
            ResultCodes instance = ResultCodes.INSTANCE;
            if (Intrinsics.areEqual(returnCode, instance.getSuccessCode())) {
                return true;
            }
        }
        return false;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setHttpStatusCode(Integer httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public final void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
