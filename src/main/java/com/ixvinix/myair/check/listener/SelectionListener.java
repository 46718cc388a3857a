/*
 * One-value success, cancel and two-value failure callbacks; the no-argument onFailure delegates
 * to onCancel, and onError delegates to onFailure with the same two values.
 */
package com.ixvinix.myair.check.listener;

public interface SelectionListener {
    void onSuccess(String value);

    void onCancel();
    void onFailure(String firstValue, String secondValue);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    default void onError(String firstValue, String secondValue) {
        onFailure(firstValue, secondValue);
    }
}
