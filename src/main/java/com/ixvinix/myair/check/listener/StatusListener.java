/*
 * Cancel, success and two-value failure callbacks; onFailure() runs onCancel, and onError passes
 * value1 and value2 on to onFailure.
 */
package com.ixvinix.myair.check.listener;

public interface StatusListener {
    void onCancel();
    void onSuccess(String value);

    void onFailure(String value1, String value2);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    default void onError(String value1, String value2) {
        onFailure(value1, value2);
    }
}
