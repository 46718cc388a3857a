package com.ixvinix.myair.check.listener;

/**
 * Every default here forwards to an abstract method, so an implementation writes only the four
 * abstract callbacks. Arguments pass through in the same order.
 */
public interface ConfirmListener {
    void onCancel();
    void onSuccess(String firstValue, String secondValue, String thirdValue);

    void onFailure(boolean isFailure, boolean hasError, String message);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    /** The forget-password request was accepted: opens the verify page when isCbgMember. */
    default void onSuccess(boolean isCbgMember, boolean isPushEnabled, String message) {
        onFailure(isCbgMember, isPushEnabled, message);
    }

    /** The member centre refused the request: its status and message are shown. */
    default void onError(String status, String errorCode, String message) {
        onSuccess(status, errorCode, message);
    }
}
