package com.ixvinix.myair.check.listener;

public interface ProgressListener {
    void onToggle(boolean isVisible);

    void onSuccess(int code, String result, String extra1, String extra2);

    void onCancel();

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    /** The member check answered: true routes through the identity check. */
    default void onSuccess(boolean isCarrierCustomer) {
        onToggle(isCarrierCustomer);
    }

    default void onError(int code, String status, String errorCode, String message) {
        // The values map by position: status arrives as result, errorCode as extra1 and message as
        // extra2.
        onSuccess(code, status, errorCode, message);
    }
}
