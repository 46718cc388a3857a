/*
 * Callbacks for cancel, two-string success and three-string failure; the defaults send no-argument
 * onFailure to onCancel and pass onError's three strings unchanged to onFailure.
 */
package com.ixvinix.myair.check.listener;

public interface DetailListener {
    void onCancel();
    void onSuccess(String firstValue, String secondValue);

    void onFailure(String firstValue, String secondValue, String thirdValue);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    default void onError(String firstValue, String secondValue, String thirdValue) {
        onFailure(firstValue, secondValue, thirdValue);
    }
}
