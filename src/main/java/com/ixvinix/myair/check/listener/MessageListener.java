/*
 * Callbacks for cancel, a one-string result and a two-message failure; by default onFailure()
 * calls onCancel and onError passes both messages to onFailure.
 */
package com.ixvinix.myair.check.listener;

public interface MessageListener {
    void onCancel();
    void onSuccess(String result);

    void onFailure(String firstMessage, String secondMessage);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        onCancel();
    }

    default void onError(String firstMessage, String secondMessage) {
        onFailure(firstMessage, secondMessage);
    }
}
