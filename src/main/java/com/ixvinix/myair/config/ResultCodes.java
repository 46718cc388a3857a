/*
 * Two fixed result code strings, one for success and one for failure, readable as static constants
 * or through getters on INSTANCE; compare them with equals because they are strings.
 */
package com.ixvinix.myair.config;

public final class ResultCodes {
    public static final String successCode = "0000";
    public static final String failureCode = "0001";

    public static final ResultCodes INSTANCE = new ResultCodes();

    private ResultCodes() {
        // singleton
    }

    public final String getFailureCode() {
        return failureCode;
    }

    public final String getSuccessCode() {
        return successCode;
    }
}
