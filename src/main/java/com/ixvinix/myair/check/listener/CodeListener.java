/*
 * Result callbacks keyed by an int request code; the one-argument onSuccess passes a null result,
 * and the two-argument onFailure drops its message.
 */
package com.ixvinix.myair.check.listener;

public interface CodeListener {
    void onSuccess(int request, String result);
    void onFailure(int request);

    // AccountService's names for the callbacks above.
    default void onSuccess(int request) {
        onSuccess(request, null);
    }

    default void onFailure(int request, String message) {
        onFailure(request);
    }
}
