/*
 * Cancel, one-value success and two-value failure callbacks; onFailure() falls back to onCancel,
 * and onError hands its two values to onFailure in order.
 */
package com.ixvinix.myair.check.listener;

public interface NavigationListener {
    void onCancel();
    void onSuccess(String value);

    void onFailure(String firstValue, String secondValue);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    default void onError(String firstValue, String secondValue) {
        onFailure(firstValue, secondValue);
    }
}
